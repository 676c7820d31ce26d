/*
 * Fetches the server's configuration as a string-to-string map and returns it unchanged as the
 * result's third argument. The result has no bundle or list, and nothing is stored locally.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.thrift.FacadeService;

import java.util.Map;

import org.apache.thrift.TException;

public class ServerConfigAction implements ThriftCall {
    @Override
    public int getActionId() {
        return 2013;
    }

    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {
        // read server config
        Map<String, String> config = iface.retrieveServerConfig();
        return new OperationResult(null, null, config);
    }

    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
