/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_TICKLER, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_TICKLER implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _EL_ACTION;
	private String _TICKLER_CODE;
	private String _SHORT_DESC;
	private String _LONG_DESC;
	private String _FOLLOW_UP_USER;

	public String getEL_ACTION() {
		return _EL_ACTION;
	}

	public void setEL_ACTION(String value) {
		this._EL_ACTION = value;
	}

	public String getTICKLER_CODE() {
		return _TICKLER_CODE;
	}

	public void setTICKLER_CODE(String value) {
		this._TICKLER_CODE = value;
	}

	public String getSHORT_DESC() {
		return _SHORT_DESC;
	}

	public void setSHORT_DESC(String value) {
		this._SHORT_DESC = value;
	}

	public String getLONG_DESC() {
		return _LONG_DESC;
	}

	public void setLONG_DESC(String value) {
		this._LONG_DESC = value;
	}

	public String getFOLLOW_UP_USER() {
		return _FOLLOW_UP_USER;
	}

	public void setFOLLOW_UP_USER(String value) {
		this._FOLLOW_UP_USER = value;
	}
}
