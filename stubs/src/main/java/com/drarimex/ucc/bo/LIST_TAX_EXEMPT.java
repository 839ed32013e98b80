/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_TAX_EXEMPT, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_TAX_EXEMPT implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _EL_ACTION;
	private String _EL_STATUS;
	private int _CST_TAXTYPE_ID;
	private String _CST_REASON;
	private String _CST_EXPIRATION;
	private String _VALID_FROM;
	private float _TAX_LIMIT;

	public String getEL_ACTION() {
		return _EL_ACTION;
	}

	public void setEL_ACTION(String value) {
		this._EL_ACTION = value;
	}

	public String getEL_STATUS() {
		return _EL_STATUS;
	}

	public void setEL_STATUS(String value) {
		this._EL_STATUS = value;
	}

	public int getCST_TAXTYPE_ID() {
		return _CST_TAXTYPE_ID;
	}

	public void setCST_TAXTYPE_ID(int value) {
		this._CST_TAXTYPE_ID = value;
	}

	public String getCST_REASON() {
		return _CST_REASON;
	}

	public void setCST_REASON(String value) {
		this._CST_REASON = value;
	}

	public String getCST_EXPIRATION() {
		return _CST_EXPIRATION;
	}

	public void setCST_EXPIRATION(String value) {
		this._CST_EXPIRATION = value;
	}

	public String getVALID_FROM() {
		return _VALID_FROM;
	}

	public void setVALID_FROM(String value) {
		this._VALID_FROM = value;
	}

	public float getTAX_LIMIT() {
		return _TAX_LIMIT;
	}

	public void setTAX_LIMIT(float value) {
		this._TAX_LIMIT = value;
	}
}
