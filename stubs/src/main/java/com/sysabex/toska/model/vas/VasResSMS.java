/*
 * Stand-in for the Toska CRM client library's model class VasResSMS (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.vas;

public class VasResSMS implements java.io.Serializable {

	private String messageCode;
	private String[] msisdn;
	private String password;
	private String sdate;
	private String[] smsText;
	private String username;
	private String variantId;

	public VasResSMS() {
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public void setMsisdn(String[] msisdn) {
		this.msisdn = msisdn;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public void setSmsText(String[] smsText) {
		this.smsText = smsText;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVariantId(String variantId) {
		this.variantId = variantId;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public String[] getMsisdn() {
		return msisdn;
	}

	public String[] getSmsText() {
		return smsText;
	}

	public String getUsername() {
		return username;
	}

	public String getVariantId() {
		return variantId;
	}
}
