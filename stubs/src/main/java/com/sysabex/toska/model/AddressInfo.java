/*
 * Stand-in for the Toska CRM client library's model class AddressInfo (outside code, not served anywhere): an address
 * (street, phone or e-mail) with the usages it serves.
 */
package com.sysabex.toska.model;

import java.util.HashMap;

public class AddressInfo implements java.io.Serializable {

	/** usage code -> AddressUsage */
	private HashMap addressUsages = new HashMap();

	public HashMap getAddressUsages() {
		return addressUsages;
	}
}
