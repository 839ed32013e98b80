/*
 * Stand-in for the Toska CRM client library's model class Email (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Email extends AddressInfo {

	private String address;
	private Integer id;

	public String getAddress() {
		return address;
	}

	public Integer getId() {
		return id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
