/*
 * Stand-in for the back office's change-bill-type flow (outside code): a plain data bean of its SOAP messages.
 */
package com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF;

public class BO_FL5001_ChangeBillType_EBFProcessResponse implements java.io.Serializable {

	private OperationResult operationResult;

	public BO_FL5001_ChangeBillType_EBFProcessResponse(OperationResult operationResult) {
		this.operationResult = operationResult;
	}

	public OperationResult getOperationResult() {
		return operationResult;
	}

}
