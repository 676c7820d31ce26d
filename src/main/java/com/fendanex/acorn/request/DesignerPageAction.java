/*
 * Requests one page of designers from the server, using the page and size given at construction
 * plus the session token, and returns them converted to designer entities. The result has neither
 * bundle nor key, and nothing is cached locally.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.db.Convert;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.thrift.Designer;
import com.fendanex.acorn.thrift.FacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class DesignerPageAction implements ThriftCall {
    private int page;
    private int size;
    public DesignerPageAction(int page,int size){
        this.page=page;
        this.size=size;
    }
    @Override
    public int getActionId() {
        return 2023;
    }

    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {
        // page and size are passed through unchanged, so the page numbering is whatever the server
        // expects.
        List<Designer> designers = iface.retrieveDesigner(this.page,this.size,MLApplication.token);
        ArrayList<DesignerEntity>entities= Convert.Designer2Entity(designers);
        return new OperationResult(null, entities, null);
    }

    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
