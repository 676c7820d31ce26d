/*
 * A single request on the facade service. handleNetException may return a replacement result for a
 * failure code, or null to keep the default reporting.
 */
package com.alverel.httpoperation.operation;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.fendanex.acorn.thrift.FacadeService;

import org.apache.thrift.TException;

public interface ThriftCall extends ActionIdentified {
	public OperationResult operate(FacadeService.Iface service, Bundle extras) throws TException;
	
	public OperationResult handleNetException(int errorCode, String reason,Bundle bundle);
}
