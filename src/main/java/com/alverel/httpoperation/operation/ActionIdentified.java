/*
 * Exposes the action id that an operation uses as its operation id.
 */
package com.alverel.httpoperation.operation;

public interface ActionIdentified {
	public int getActionId();
}
