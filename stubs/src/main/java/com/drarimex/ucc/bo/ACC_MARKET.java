/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, ACC_MARKET, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class ACC_MARKET implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _SERVICE_AREA;
	private String _SERVICE_LOCATION;

	public String getSERVICE_AREA() {
		return _SERVICE_AREA;
	}

	public void setSERVICE_AREA(String value) {
		this._SERVICE_AREA = value;
	}

	public String getSERVICE_LOCATION() {
		return _SERVICE_LOCATION;
	}

	public void setSERVICE_LOCATION(String value) {
		this._SERVICE_LOCATION = value;
	}
}
