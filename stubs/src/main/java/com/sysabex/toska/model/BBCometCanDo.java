/*
 * Stand-in for the Toska CRM client library's model class BBCometCanDo (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class BBCometCanDo implements java.io.Serializable {

	private String campaigncode;
	private String reason;
	private int status;
	private double totalfee;

	public String getCampaigncode() {
		return campaigncode;
	}

	public String getReason() {
		return reason;
	}

	public int getStatus() {
		return status;
	}

	public double getTotalfee() {
		return totalfee;
	}
}
