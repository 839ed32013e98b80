/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_SIM, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_SIM implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _SM_NUM;
	private String _IMSI;
	private String _SM_STATUS;

	public String getSM_NUM() {
		return _SM_NUM;
	}

	public void setSM_NUM(String value) {
		this._SM_NUM = value;
	}

	public String getIMSI() {
		return _IMSI;
	}

	public void setIMSI(String value) {
		this._IMSI = value;
	}

	public String getSM_STATUS() {
		return _SM_STATUS;
	}

	public void setSM_STATUS(String value) {
		this._SM_STATUS = value;
	}
}
