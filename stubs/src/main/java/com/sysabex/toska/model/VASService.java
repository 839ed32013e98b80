/*
 * Stand-in for the Toska CRM client library's model class VASService (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class VASService implements java.io.Serializable {

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
