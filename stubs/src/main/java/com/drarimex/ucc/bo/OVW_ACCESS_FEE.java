/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, OVW_ACCESS_FEE, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class OVW_ACCESS_FEE implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private float _OVW_AMOUNT;
	private int _OVW_PERIOD;
	private String _OVW_TYPE;

	public float getOVW_AMOUNT() {
		return _OVW_AMOUNT;
	}

	public void setOVW_AMOUNT(float value) {
		this._OVW_AMOUNT = value;
	}

	public int getOVW_PERIOD() {
		return _OVW_PERIOD;
	}

	public void setOVW_PERIOD(int value) {
		this._OVW_PERIOD = value;
	}

	public String getOVW_TYPE() {
		return _OVW_TYPE;
	}

	public void setOVW_TYPE(String value) {
		this._OVW_TYPE = value;
	}
}
