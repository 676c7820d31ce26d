/*
 * Uploads every locally recorded API and image access timing to the server in one call, then
 * deletes the records it sent. Action id 2014 identifies the call.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.db.ApiAccessStatusRepository;
import com.fendanex.acorn.db.Convert;
import com.fendanex.acorn.db.ImageAccessStatusRepository;
import com.fendanex.acorn.entity.ApiAccessStatus;
import com.fendanex.acorn.entity.ImageAccessStatus;
import com.fendanex.acorn.thrift.FacadeService;

import java.util.List;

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
        List<ApiAccessStatus> apiAccesses = apiAccessRepository.findAll();
        // Both lists are read before the upload so the same list objects can be passed to delete
        // afterwards. The call is made even when both lists are empty.
        List<ImageAccessStatus> imageAccesses = imageAccessRepository.findAll();
        // If this throws, the method exits before the deletes, so every record stays stored for
        // the next attempt.
        iface.uploadNetAccessStatistics(
                Convert.ApiAccessEntity2Thrift(apiAccesses)
                , Convert.ImageAccessEntity2Thrift(imageAccesses));
        // upload success: only what was sent goes, what was timed meanwhile waits for the next upload
        apiAccessRepository.delete(apiAccesses);
        imageAccessRepository.delete(imageAccesses);
        return new OperationResult();
    }

    /**
     * Returns null for every error code and adds no recovery of its own.
     */
    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
