/*
 * Stand-in for the Euro.message member service's send result (outside SOAP data class).
 */
package com.selritix.ws.member;

public class EmMemberResult {
	private String code;
	private String detailedMessage;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getDetailedMessage() { return detailedMessage; }
	public void setDetailedMessage(String detailedMessage) { this.detailedMessage = detailedMessage; }
}
