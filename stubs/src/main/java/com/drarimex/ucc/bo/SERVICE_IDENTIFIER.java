/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, SERVICE_IDENTIFIER, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class SERVICE_IDENTIFIER implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int _SNCODE;
	private int _SPCODE;
	private String _DESCRIPTION;

	public int getSNCODE() {
		return _SNCODE;
	}

	public void setSNCODE(int value) {
		this._SNCODE = value;
	}

	public int getSPCODE() {
		return _SPCODE;
	}

	public void setSPCODE(int value) {
		this._SPCODE = value;
	}

	public String getDESCRIPTION() {
		return _DESCRIPTION;
	}
}
