/*
 * Runs an ActionOperator synchronously inside doRequest and delivers what it returns, with the
 * operator's action id as the operation id.
 */
package com.alverel.httpoperation.operation;

import com.alverel.httpoperation.BaseOperation;
import com.alverel.httpoperation.OperationListener;

public class OperationTask extends BaseOperation {
	
	private ActionOperator operator = null;
	
	public OperationTask(ActionOperator operator,OperationListener listener) {
		super(operator.getActionId(), null,listener);
		this.operator = operator;
	}

	@Override
	protected void doRequest() {
		deliverResult(operator.operate());
	}
}
