/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_FEE, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_FEE implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _EL_ACTION;
	private int _FEE_SEQ;
	private int _EV_CODE;
	private float _FEE_AMOUNT;
	private String _FEE_GLCODE;
	private int _FEE_PERIODS;
	private String _FEE_REMARK;
	private String _FEE_USER;
	private String _FEE_VALID_FROM;

	public String getEL_ACTION() {
		return _EL_ACTION;
	}

	public void setEL_ACTION(String value) {
		this._EL_ACTION = value;
	}

	public int getFEE_SEQ() {
		return _FEE_SEQ;
	}

	public void setFEE_SEQ(int value) {
		this._FEE_SEQ = value;
	}

	public int getEV_CODE() {
		return _EV_CODE;
	}

	public void setEV_CODE(int value) {
		this._EV_CODE = value;
	}

	public float getFEE_AMOUNT() {
		return _FEE_AMOUNT;
	}

	public void setFEE_AMOUNT(float value) {
		this._FEE_AMOUNT = value;
	}

	public String getFEE_GLCODE() {
		return _FEE_GLCODE;
	}

	public void setFEE_GLCODE(String value) {
		this._FEE_GLCODE = value;
	}

	public int getFEE_PERIODS() {
		return _FEE_PERIODS;
	}

	public void setFEE_PERIODS(int value) {
		this._FEE_PERIODS = value;
	}

	public String getFEE_REMARK() {
		return _FEE_REMARK;
	}

	public void setFEE_REMARK(String value) {
		this._FEE_REMARK = value;
	}

	public String getFEE_USER() {
		return _FEE_USER;
	}

	public void setFEE_USER(String value) {
		this._FEE_USER = value;
	}

	public String getFEE_VALID_FROM() {
		return _FEE_VALID_FROM;
	}

	public void setFEE_VALID_FROM(String value) {
		this._FEE_VALID_FROM = value;
	}
}
