/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_FILTER, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_FILTER implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _EL_NAME;

	public String getEL_NAME() {
		return _EL_NAME;
	}

	public void setEL_NAME(String value) {
		this._EL_NAME = value;
	}
}
