/*
 * Stand-in for the Toska CRM client library's DataAccessException (outside code, not served
 * anywhere): a data-layer failure with a numeric error code and a warning text.
 */
package com.sysabex.toska.dao;

public class DataAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String warningMessage;

	public DataAccessException() {
	}

	public DataAccessException(String message) {
		super(message);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}

	public String getMessage() {
		return warningMessage != null ? warningMessage : super.getMessage();
	}
}
