/*
 * Stand-in for the CallGate operation result (outside SOAP data class).
 */
package com.ralvetro.callgatepackage.service.endpoint;

public class WsOperationResult {
	private String resultCode;
	private String resultDescription;

	public String getResultCode() { return resultCode; }
	public void setResultCode(String resultCode) { this.resultCode = resultCode; }
	public String getResultDescription() { return resultDescription; }
	public void setResultDescription(String resultDescription) { this.resultDescription = resultDescription; }
}
