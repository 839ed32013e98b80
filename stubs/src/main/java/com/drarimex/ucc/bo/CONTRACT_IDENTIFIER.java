/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, CONTRACT_IDENTIFIER, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class CONTRACT_IDENTIFIER implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int _CONTRACT_ID;
	private String _MSISDN;

	public int getCONTRACT_ID() {
		return _CONTRACT_ID;
	}

	public void setCONTRACT_ID(int value) {
		this._CONTRACT_ID = value;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String value) {
		this._MSISDN = value;
	}
}
