/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, MVPN, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class MVPN implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _EL_ACTION;
	private int _SERVICE_ID;
	private int _SPCODE;

	public String getEL_ACTION() {
		return _EL_ACTION;
	}

	public void setEL_ACTION(String value) {
		this._EL_ACTION = value;
	}

	public int getSERVICE_ID() {
		return _SERVICE_ID;
	}

	public void setSERVICE_ID(int value) {
		this._SERVICE_ID = value;
	}

	public int getSPCODE() {
		return _SPCODE;
	}

	public void setSPCODE(int value) {
		this._SPCODE = value;
	}
}
