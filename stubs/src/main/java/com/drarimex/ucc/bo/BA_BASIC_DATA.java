/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, BA_BASIC_DATA, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class BA_BASIC_DATA implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _CS_LEVEL;
	private int _PARENT_BASE_ACCOUNT_ID;
	private String _PRG_CODE;
	private String _AREA_ID;
	private String _TRADE_CODE;
	private String _BILLCYCLE;
	private int _TMCODE;
	private String _DEALER_ID;

	public String getCS_LEVEL() {
		return _CS_LEVEL;
	}

	public void setCS_LEVEL(String value) {
		this._CS_LEVEL = value;
	}

	public int getPARENT_BASE_ACCOUNT_ID() {
		return _PARENT_BASE_ACCOUNT_ID;
	}

	public void setPARENT_BASE_ACCOUNT_ID(int value) {
		this._PARENT_BASE_ACCOUNT_ID = value;
	}

	public String getPRG_CODE() {
		return _PRG_CODE;
	}

	public void setPRG_CODE(String value) {
		this._PRG_CODE = value;
	}

	public String getAREA_ID() {
		return _AREA_ID;
	}

	public void setAREA_ID(String value) {
		this._AREA_ID = value;
	}

	public String getTRADE_CODE() {
		return _TRADE_CODE;
	}

	public void setTRADE_CODE(String value) {
		this._TRADE_CODE = value;
	}

	public String getBILLCYCLE() {
		return _BILLCYCLE;
	}

	public void setBILLCYCLE(String value) {
		this._BILLCYCLE = value;
	}

	public int getTMCODE() {
		return _TMCODE;
	}

	public void setTMCODE(int value) {
		this._TMCODE = value;
	}

	public String getDEALER_ID() {
		return _DEALER_ID;
	}

	public void setDEALER_ID(String value) {
		this._DEALER_ID = value;
	}
}
