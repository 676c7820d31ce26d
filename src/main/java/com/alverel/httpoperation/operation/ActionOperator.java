/*
 * A synchronous action that OperationTask runs, delivering the result it returns.
 */
package com.alverel.httpoperation.operation;

import com.alverel.httpoperation.OperationResult;

public interface ActionOperator extends ActionIdentified {
	OperationResult operate();
}
