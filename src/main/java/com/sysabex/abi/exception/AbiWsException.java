package com.sysabex.abi.exception;

/**
 * The exception the web-service beans hand to their callers: a numeric error code and a message.
 */
public class AbiWsException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	public AbiWsException(String message) {
		super(message);
	}

	public AbiWsException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
