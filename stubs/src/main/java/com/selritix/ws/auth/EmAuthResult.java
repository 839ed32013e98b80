/*
 * Stand-in for the Euro.message authentication result (outside SOAP data class).
 */
package com.selritix.ws.auth;

public class EmAuthResult {
	private String code;
	private String detailedMessage;
	private String serviceTicket;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getDetailedMessage() { return detailedMessage; }
	public void setDetailedMessage(String detailedMessage) { this.detailedMessage = detailedMessage; }
	public String getServiceTicket() { return serviceTicket; }
	public void setServiceTicket(String serviceTicket) { this.serviceTicket = serviceTicket; }
}
