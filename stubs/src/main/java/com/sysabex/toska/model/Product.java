/*
 * Stand-in for the Toska CRM client library's model class Product (outside code, not served anywhere): a customer's
 * product (nprd) with its type codes and status.
 */
package com.sysabex.toska.model;

public class Product implements java.io.Serializable {

	private long id;
	private Customer customer;
	private int type;
	private int baseType;
	private short status;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBaseType() {
		return baseType;
	}

	public void setBaseType(int baseType) {
		this.baseType = baseType;
	}

	public short getStatus() {
		return status;
	}

	public void setStatus(short status) {
		this.status = status;
	}
}
