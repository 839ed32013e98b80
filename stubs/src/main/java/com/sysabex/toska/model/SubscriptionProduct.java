/*
 * Stand-in for the Toska CRM client library's model class SubscriptionProduct (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class SubscriptionProduct implements java.io.Serializable {

	private String description;

	public String getDescription() {
		return description;
	}
}
