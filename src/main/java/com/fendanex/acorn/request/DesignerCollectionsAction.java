/*
 * Loads every collection of one designer from the server and returns them as case entities, each
 * linked back to that designer. Nothing is written to the local repositories, and the result has
 * neither bundle nor key.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.db.Convert;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.thrift.DecoCollection;
import com.fendanex.acorn.thrift.FacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class DesignerCollectionsAction implements ThriftCall {
        private DesignerEntity designer;
    public DesignerCollectionsAction(DesignerEntity designer){
        this.designer=designer;
    }
        @Override
        public int getActionId() {
            return 2011;
        }
    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {
        List<DecoCollection> collections = iface.findCollectionsByDesignerId(designer.getId(), MLApplication.token);
        List<CaseEntity>cases=Convert.DecoCollection2Entity(collections);
        // Every case gets the same designer object that was passed to the constructor; the
        // designer's own works list is left unchanged.
        for (int i=0;i<cases.size();i++){
            cases.get(i).setDesigner(designer);
        }
        return new OperationResult(null, cases, null);
    }

    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
