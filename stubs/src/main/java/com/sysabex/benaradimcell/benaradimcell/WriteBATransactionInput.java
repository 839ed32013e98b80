/*
 * Stand-in for the BenAradimCell writeBATransaction input (outside SOAP data class).
 */
package com.sysabex.benaradimcell.benaradimcell;

/**
 * Input bean pairing a Header with four strings; every field has both a getter and a setter.
 */
public class WriteBATransactionInput {
	private String callingSMS;
	private String callMePerm;
	private Header header;
	private String msisdn;
	private String voiceMessage;

	public String getCallingSMS() { return callingSMS; }
	public void setCallingSMS(String callingSMS) { this.callingSMS = callingSMS; }
	public String getCallMePerm() { return callMePerm; }
	public void setCallMePerm(String callMePerm) { this.callMePerm = callMePerm; }
	public Header getHeader() { return header; }
	public void setHeader(Header header) { this.header = header; }
	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public String getVoiceMessage() { return voiceMessage; }
	public void setVoiceMessage(String voiceMessage) { this.voiceMessage = voiceMessage; }
}
