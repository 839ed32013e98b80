/*
 * Stand-in for the back office's change-bill-type flow (outside code): a plain data bean of its SOAP messages.
 */
package com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF;

public class OperationResult implements java.io.Serializable {

	private String statusCode;
	private String errorCode;
	private String errorDescription;

	public OperationResult(String statusCode, String errorCode, String errorDescription) {
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

}
