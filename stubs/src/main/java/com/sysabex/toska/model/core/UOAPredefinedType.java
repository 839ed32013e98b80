/*
 * Stand-in for the Toska CRM client library's model class UOAPredefinedType (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.core;

public class UOAPredefinedType implements java.io.Serializable {

	private String msisdnA;
	private String msisdnB;

	public String getMsisdnA() {
		return msisdnA;
	}

	public String getMsisdnB() {
		return msisdnB;
	}
}
