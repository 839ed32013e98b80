/*
 * Stand-in for the Toska CRM client library's model class Phone (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Phone extends AddressInfo {

	private String phoneNumber;
	private int phoneType;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}
}
