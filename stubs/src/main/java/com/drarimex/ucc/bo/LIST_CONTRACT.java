/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_CONTRACT, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_CONTRACT implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private CONTRACT_IDENTIFIER _CONTRACT_IDENTIFIER;
	private CO_BASIC_DATA _CO_BASIC_DATA;
	private CONTRACT_RESOURCE _CONTRACT_RESOURCE;
	private final java.util.List<LIST_SERVICE> _LIST_SERVICE = new java.util.ArrayList<LIST_SERVICE>();
	private final java.util.List<LIST_MSISDN_HISTORY> _LIST_MSISDN_HISTORY = new java.util.ArrayList<LIST_MSISDN_HISTORY>();

	public CONTRACT_IDENTIFIER getCONTRACT_IDENTIFIER() {
		return _CONTRACT_IDENTIFIER;
	}

	public void setCONTRACT_IDENTIFIER(CONTRACT_IDENTIFIER value) {
		this._CONTRACT_IDENTIFIER = value;
	}

	public CO_BASIC_DATA getCO_BASIC_DATA() {
		return _CO_BASIC_DATA;
	}

	public void setCO_BASIC_DATA(CO_BASIC_DATA value) {
		this._CO_BASIC_DATA = value;
	}

	public CONTRACT_RESOURCE getCONTRACT_RESOURCE() {
		return _CONTRACT_RESOURCE;
	}

	public void setCONTRACT_RESOURCE(CONTRACT_RESOURCE value) {
		this._CONTRACT_RESOURCE = value;
	}

	public void addLIST_SERVICE(LIST_SERVICE value) {
		_LIST_SERVICE.add(value);
	}

	public LIST_SERVICE[] getLIST_SERVICE() {
		return _LIST_SERVICE.toArray(new LIST_SERVICE[_LIST_SERVICE.size()]);
	}

	public void setLIST_SERVICE(LIST_SERVICE[] values) {
		_LIST_SERVICE.clear();
		if (values != null) {
			java.util.Collections.addAll(_LIST_SERVICE, values);
		}
	}

	public void addLIST_MSISDN_HISTORY(LIST_MSISDN_HISTORY value) {
		_LIST_MSISDN_HISTORY.add(value);
	}

	/** Throws IndexOutOfBoundsException for an index outside the list. */
	public LIST_MSISDN_HISTORY getLIST_MSISDN_HISTORY(int index) {
		return _LIST_MSISDN_HISTORY.get(index);
	}

	public int getLIST_MSISDN_HISTORYCount() {
		return _LIST_MSISDN_HISTORY.size();
	}
}
