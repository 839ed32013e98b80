/*
 * Stand-in for the Toska CRM client library's model class HobimRecord (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

import java.util.Date;

public class HobimRecord implements java.io.Serializable {

	private Integer channel;
	private Integer docType;
	private User entUser;
	private Integer fees;
	private String msisdn;
	private Date period4;
	private String postType;

	public HobimRecord() {
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public void setDocType(Integer docType) {
		this.docType = docType;
	}

	public void setEntUser(User entUser) {
		this.entUser = entUser;
	}

	public void setFees(Integer fees) {
		this.fees = fees;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setPeriod4(Date period4) {
		this.period4 = period4;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}

	public String getMsisdn() {
		return msisdn;
	}
}
