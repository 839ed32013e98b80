/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_SERVICE_PARAMETER, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_SERVICE_PARAMETER implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _EL_ACTION;
	private int _PARAMETER_ID;
	private int _PRM_NO;
	private final java.util.List<LIST_PARAMETER_VALUE> _LIST_PARAMETER_VALUE = new java.util.ArrayList<LIST_PARAMETER_VALUE>();

	public String getEL_ACTION() {
		return _EL_ACTION;
	}

	public void setEL_ACTION(String value) {
		this._EL_ACTION = value;
	}

	public int getPARAMETER_ID() {
		return _PARAMETER_ID;
	}

	public void setPARAMETER_ID(int value) {
		this._PARAMETER_ID = value;
	}

	public int getPRM_NO() {
		return _PRM_NO;
	}

	public void setPRM_NO(int value) {
		this._PRM_NO = value;
	}

	public void addLIST_PARAMETER_VALUE(LIST_PARAMETER_VALUE value) {
		_LIST_PARAMETER_VALUE.add(value);
	}

	public LIST_PARAMETER_VALUE[] getLIST_PARAMETER_VALUE() {
		return _LIST_PARAMETER_VALUE.toArray(new LIST_PARAMETER_VALUE[_LIST_PARAMETER_VALUE.size()]);
	}

	/** Throws IndexOutOfBoundsException for an index outside the list. */
	public LIST_PARAMETER_VALUE getLIST_PARAMETER_VALUE(int index) {
		return _LIST_PARAMETER_VALUE.get(index);
	}
}
