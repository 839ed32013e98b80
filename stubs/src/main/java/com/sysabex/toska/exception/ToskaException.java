/*
 * Stand-in for the Toska CRM client library's ToskaException (outside code, not served anywhere):
 * the checked exception the CRM's EJBs throw, with a numeric error code.
 */
package com.sysabex.toska.exception;

public class ToskaException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	public ToskaException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public ToskaException(Exception cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		if (cause instanceof ToskaException) {
			this.errorCode = ((ToskaException) cause).getErrorCode();
		}
	}

	public int getErrorCode() {
		return errorCode;
	}
}
