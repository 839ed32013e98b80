/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, CO_BASIC_DATA, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class CO_BASIC_DATA implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private ACC_MARKET _ACC_MARKET;
	private int _TMCODE;
	private String _CO_STATUS;
	private int _EXTENDED_STATUS;
	private int _CSP_VALUE;
	private int _SUBSCRIPTION_TYPE;

	public ACC_MARKET getACC_MARKET() {
		return _ACC_MARKET;
	}

	public void setACC_MARKET(ACC_MARKET value) {
		this._ACC_MARKET = value;
	}

	public int getTMCODE() {
		return _TMCODE;
	}

	public void setTMCODE(int value) {
		this._TMCODE = value;
	}

	public String getCO_STATUS() {
		return _CO_STATUS;
	}

	public void setCO_STATUS(String value) {
		this._CO_STATUS = value;
	}

	public int getEXTENDED_STATUS() {
		return _EXTENDED_STATUS;
	}

	public void setEXTENDED_STATUS(int value) {
		this._EXTENDED_STATUS = value;
	}

	public int getCSP_VALUE() {
		return _CSP_VALUE;
	}

	public void setCSP_VALUE(int value) {
		this._CSP_VALUE = value;
	}

	public int getSUBSCRIPTION_TYPE() {
		return _SUBSCRIPTION_TYPE;
	}

	public void setSUBSCRIPTION_TYPE(int value) {
		this._SUBSCRIPTION_TYPE = value;
	}
}
