package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.db.ApiAccessStatusRepository;
import com.fendanex.acorn.db.Convert;
import com.fendanex.acorn.db.ImageAccessStatusRepository;
import com.fendanex.acorn.thrift.FacadeService;

import org.apache.thrift.TException;

public class AccessStatisticsUploadAction implements ThriftCall {

    private ApiAccessStatusRepository apiAccessRepository = new ApiAccessStatusRepository();
    private ImageAccessStatusRepository imageAccessRepository = new ImageAccessStatusRepository();
    @Override
    public int getActionId() {
        return 2014;
    }

    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {

        // upload
        iface.uploadNetAccessStatistics(
                Convert.ApiAccessEntity2Thrift(apiAccessRepository.findAll())
                , Convert.ImageAccessEntity2Thrift(imageAccessRepository.findAll()));
        // upload success
        apiAccessRepository.deleteAll();
        imageAccessRepository.deleteAll();
        return new OperationResult();
    }

    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
