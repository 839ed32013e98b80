/*
 * Stand-in for the micropayment platform's fault (outside JAX-RPC exception class).
 */
package com.sysabex.mp.util;

public class MPException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int errCode;

	public MPException(int errCode, String message) {
		super(message);
		this.errCode = errCode;
	}

	public int getErrCode() {
		return errCode;
	}
}
