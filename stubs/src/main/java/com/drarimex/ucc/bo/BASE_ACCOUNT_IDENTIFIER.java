/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, BASE_ACCOUNT_IDENTIFIER, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class BASE_ACCOUNT_IDENTIFIER implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int _BASE_ACCOUNT_ID;
	private String _MSISDN;

	public int getBASE_ACCOUNT_ID() {
		return _BASE_ACCOUNT_ID;
	}

	public void setBASE_ACCOUNT_ID(int value) {
		this._BASE_ACCOUNT_ID = value;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String value) {
		this._MSISDN = value;
	}
}
