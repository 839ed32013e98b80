/*
 * Stand-in for the Toska CRM client library's model class Customer (outside code, not served anywhere): a CRM customer
 * (ncst) with its products, identity documents and addresses.
 */
package com.sysabex.toska.model;

import java.util.HashMap;
import java.util.Vector;

public class Customer implements java.io.Serializable {

	private int id;
	private int type;
	private Vector products = new Vector();
	private Vector iDInfos = new Vector();
	/** address id -> AddressInfo */
	private HashMap addressInfos = new HashMap();

	public Customer() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Vector getProducts() {
		return products;
	}

	public Vector getIDInfos() {
		return iDInfos;
	}

	public void setIDInfos(Vector iDInfos) {
		this.iDInfos = iDInfos;
	}

	public HashMap getAddressInfos() {
		return addressInfos;
	}
}
