/*
 * Stand-in for the Toska CRM client library's model class Status (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Status implements java.io.Serializable {

	private int statusCode;
	private String statusDesc;

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
