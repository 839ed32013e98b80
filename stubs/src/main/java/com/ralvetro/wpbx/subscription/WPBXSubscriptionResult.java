/*
 * Stand-in for the WPBX online-subscription answer (outside SOAP data class).
 */
package com.ralvetro.wpbx.subscription;

public class WPBXSubscriptionResult {
	private int errorCode;
	private String errorDesc;
	private int status;

	public int getErrorCode() { return errorCode; }
	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
	public String getErrorDesc() { return errorDesc; }
	public void setErrorDesc(String errorDesc) { this.errorDesc = errorDesc; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
}
