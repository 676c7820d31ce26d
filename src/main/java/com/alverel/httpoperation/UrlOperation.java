/*
 * Operation with a target URL whose execute checks the network first and turns network exceptions
 * into onNotOkay codes instead of onError.
 */
package com.alverel.httpoperation;

import android.os.Bundle;

import com.fendanex.acorn.device.ToastHelper;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class UrlOperation extends BaseOperation {
    
    protected String url;
    
    public UrlOperation(long operationId,
            String url,
            Class<? extends ResponseParser> parserClass,
            OperationListener listener) {
        super(operationId, parserClass, listener);
        this.url = url;
    } 
    
    @Override
    protected void execute() {
        // When ToastHelper.scanNet() returns false no request is made and the listener gets code
        // 9001 with 连接失败 (connection failed).
        if(!ToastHelper.scanNet()) {
            notifyFailureWithExtras(9001, "连接失败", extras);
            return;
        }
        try {
            doRequest();
        }catch (SocketTimeoutException e1) {
            e1.printStackTrace();
            notifyFailureWithExtras(9002, "请求超时", extras);
        }catch (SocketException e1) {
            e1.printStackTrace();
            notifyFailureWithExtras(9003, "请求超时", extras);
        }catch (ConnectTimeoutException e1) {
            e1.printStackTrace();
            notifyFailureWithExtras(9003, "请求超时", extras);
        }catch (IOException e) {
            e.printStackTrace();
            deliverIoError(e);
        }catch (Exception e) {
            e.printStackTrace();
            deliverError(e);
        }
    }
    
    /**
     * Skips the failure when no listener is attached.
     */
    protected  void notifyFailureWithExtras(int errCode,String info,Bundle extras) {
        if(getListener() != null) {
            notifyFailure(errCode,info);
        }
    }
}
