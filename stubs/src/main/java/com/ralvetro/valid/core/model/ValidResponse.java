/*
 * Stand-in for the VALID (CPCM) rule engine's answer (outside code, served on the VALID server):
 * whether the rule holds, with the result code and text.
 */
package com.ralvetro.valid.core.model;

import java.io.Serializable;

public class ValidResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean valid;
	private final OperationResult operationResult;

	public ValidResponse(boolean valid, OperationResult operationResult) {
		this.valid = valid;
		this.operationResult = operationResult;
	}

	public boolean isValid() {
		return valid;
	}

	public OperationResult getOperationResult() {
		return operationResult;
	}
}
