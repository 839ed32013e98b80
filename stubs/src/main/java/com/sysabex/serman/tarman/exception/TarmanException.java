/*
 * Stand-in for the TARMAN tariff manager's exception (outside code, served on the ATOM server): why
 * a tariff change was refused, with the manager's error code.
 */
package com.sysabex.serman.tarman.exception;

public class TarmanException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public TarmanException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
