/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_MSISDN_HISTORY, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_MSISDN_HISTORY implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _MSISDN;
	private String _ACTIVE_DATE;

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String value) {
		this._MSISDN = value;
	}

	public String getACTIVE_DATE() {
		return _ACTIVE_DATE;
	}

	public void setACTIVE_DATE(String value) {
		this._ACTIVE_DATE = value;
	}
}
