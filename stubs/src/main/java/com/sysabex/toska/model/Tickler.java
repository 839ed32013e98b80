/*
 * Stand-in for the Toska CRM client library's model class Tickler (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

import java.util.Date;

public class Tickler implements java.io.Serializable {

	private Date createdDate;
	private String createdUser;
	private Date followUpDate;
	private String followUpUser;
	private String longDescription;
	private int priority;
	private String shortDescription;
	private String status;
	private String ticklerCode;

	public Tickler() {
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public void setFollowUpDate(Date followUpDate) {
		this.followUpDate = followUpDate;
	}

	public void setFollowUpUser(String followUpUser) {
		this.followUpUser = followUpUser;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTicklerCode(String ticklerCode) {
		this.ticklerCode = ticklerCode;
	}
}
