/*
 * Stand-in for the micropayment platform's answer (outside JAX-RPC data class).
 */
package com.sysabex.mp.util;

public class ServiceReturnType {
	private int errorCode;
	private String errorText;
	private int statusCode;

	public int getErrorCode() { return errorCode; }
	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
	public String getErrorText() { return errorText; }
	public void setErrorText(String errorText) { this.errorText = errorText; }
	public int getStatusCode() { return statusCode; }
	public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
}
