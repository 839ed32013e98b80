/*
 * Stand-in for the Toska CRM client library's model class Invoice (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Invoice implements java.io.Serializable {

	private long id;
	private String complaint;
	private String legalFollowUpPaymentCheckDescription;
	private String msisdn;

	public long getId() {
		return id;
	}

	public void setComplaint(String complaint) {
		this.complaint = complaint;
	}

	public void setLegalFollowUpPaymentCheckDescription(String legalFollowUpPaymentCheckDescription) {
		this.legalFollowUpPaymentCheckDescription = legalFollowUpPaymentCheckDescription;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
