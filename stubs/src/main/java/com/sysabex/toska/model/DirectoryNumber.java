/*
 * Stand-in for the Toska CRM client library's model class DirectoryNumber (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class DirectoryNumber implements java.io.Serializable {

	private String gsmNumber;

	public DirectoryNumber() {
	}

	public String getGsmNumber() {
		return gsmNumber;
	}

	public void setGsmNumber(String gsmNumber) {
		this.gsmNumber = gsmNumber;
	}
}
