/*
 * Holds invoice settings for one record: channel, document type and fees as Integer values, a
 * postType string and the period4 date. All fields start null and are stored without checks.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class InvoiceDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer channel;

	private Integer docType;

	private Integer fees;

	/**
	 * The Date is handed out by reference, so changing the returned object outside this class
	 * alters the value stored here.
	 */
	private Date period4;

	private String postType;

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public Integer getDocType() {
		return docType;
	}

	public void setDocType(Integer docType) {
		this.docType = docType;
	}

	public Integer getFees() {
		return fees;
	}

	public void setFees(Integer fees) {
		this.fees = fees;
	}

	public Date getPeriod4() {
		return period4;
	}

	public void setPeriod4(Date period4) {
		this.period4 = period4;
	}

	public String getPostType() {
		return postType;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}
}
