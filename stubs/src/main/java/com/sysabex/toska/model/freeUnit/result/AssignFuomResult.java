/*
 * Stand-in for the Toska CRM client library's model class AssignFuomResult (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.freeUnit.result;

public class AssignFuomResult implements java.io.Serializable {

	private String errorCode;
	private String errorDesc;
	private String errorMessage;
	private int status;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getStatus() {
		return status;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
}
