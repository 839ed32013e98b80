/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_SERVICE, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_SERVICE implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _EL_ACTION;
	private String _EL_STATUS;
	private String _EL_REASON_DESC;
	private SERVICE_IDENTIFIER _SERVICE_IDENTIFIER;
	private OVW_ACCESS_FEE _OVW_ACCESS_FEE;
	private int _QUANTITY;
	private final java.util.List<LIST_SERVICE_PARAMETER> _LIST_SERVICE_PARAMETER = new java.util.ArrayList<LIST_SERVICE_PARAMETER>();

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

	public String getEL_REASON_DESC() {
		return _EL_REASON_DESC;
	}

	public void setEL_REASON_DESC(String value) {
		this._EL_REASON_DESC = value;
	}

	public SERVICE_IDENTIFIER getSERVICE_IDENTIFIER() {
		return _SERVICE_IDENTIFIER;
	}

	public void setSERVICE_IDENTIFIER(SERVICE_IDENTIFIER value) {
		this._SERVICE_IDENTIFIER = value;
	}

	public OVW_ACCESS_FEE getOVW_ACCESS_FEE() {
		return _OVW_ACCESS_FEE;
	}

	public void setOVW_ACCESS_FEE(OVW_ACCESS_FEE value) {
		this._OVW_ACCESS_FEE = value;
	}

	public int getQUANTITY() {
		return _QUANTITY;
	}

	public void setQUANTITY(int value) {
		this._QUANTITY = value;
	}

	public void addLIST_SERVICE_PARAMETER(LIST_SERVICE_PARAMETER value) {
		_LIST_SERVICE_PARAMETER.add(value);
	}

	public LIST_SERVICE_PARAMETER[] getLIST_SERVICE_PARAMETER() {
		return _LIST_SERVICE_PARAMETER.toArray(new LIST_SERVICE_PARAMETER[_LIST_SERVICE_PARAMETER.size()]);
	}
}
