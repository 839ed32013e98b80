/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_PARAMETER_VALUE, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_PARAMETER_VALUE implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _VALUE;
	private int _VALUE_SEQ;

	public String getVALUE() {
		return _VALUE;
	}

	public void setVALUE(String value) {
		this._VALUE = value;
	}

	public int getVALUE_SEQ() {
		return _VALUE_SEQ;
	}

	public void setVALUE_SEQ(int value) {
		this._VALUE_SEQ = value;
	}
}
