/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_PP_REFILL, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_PP_REFILL implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private float _ACC_REFILL_AMOUNT;
	private String _ACC_REFILL_CURRENCY;
	private String _ACC_REFILL_PROFILE;
	private String _ACC_REFILL_TYPE;

	public float getACC_REFILL_AMOUNT() {
		return _ACC_REFILL_AMOUNT;
	}

	public void setACC_REFILL_AMOUNT(float value) {
		this._ACC_REFILL_AMOUNT = value;
	}

	public String getACC_REFILL_CURRENCY() {
		return _ACC_REFILL_CURRENCY;
	}

	public void setACC_REFILL_CURRENCY(String value) {
		this._ACC_REFILL_CURRENCY = value;
	}

	public String getACC_REFILL_PROFILE() {
		return _ACC_REFILL_PROFILE;
	}

	public void setACC_REFILL_PROFILE(String value) {
		this._ACC_REFILL_PROFILE = value;
	}

	public String getACC_REFILL_TYPE() {
		return _ACC_REFILL_TYPE;
	}

	public void setACC_REFILL_TYPE(String value) {
		this._ACC_REFILL_TYPE = value;
	}
}
