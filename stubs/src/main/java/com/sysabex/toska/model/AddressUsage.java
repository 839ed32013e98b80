/*
 * Stand-in for the Toska CRM client library's model class AddressUsage (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class AddressUsage implements java.io.Serializable {

	private int usage;

	public int getUsage() {
		return usage;
	}

	public void setUsage(int usage) {
		this.usage = usage;
	}
}
