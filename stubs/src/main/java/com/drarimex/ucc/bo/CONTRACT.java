/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, CONTRACT, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

/**
 * Each list starts empty and grows only through its add method, which appends at the end and keeps
 * duplicates and nulls. Each getter returns a new array copy. The nested identifier and data
 * objects are held by reference and are null until set.
 */
public class CONTRACT implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private CONTRACT_IDENTIFIER _CONTRACT_IDENTIFIER;
	private String _EL_ACTION;
	private String _EL_STATUS;
	private String _EL_REASON_DESC;
	private BASE_ACCOUNT_IDENTIFIER _BASE_ACCOUNT_IDENTIFIER;
	private CO_BASIC_DATA _CO_BASIC_DATA;
	private CONTRACT_RESOURCE _CONTRACT_RESOURCE;
	private final java.util.List<LIST_SERVICE> _LIST_SERVICE = new java.util.ArrayList<LIST_SERVICE>();
	private final java.util.List<LIST_PP_REFILL> _LIST_PP_REFILL = new java.util.ArrayList<LIST_PP_REFILL>();
	private final java.util.List<LIST_FEE> _LIST_FEE = new java.util.ArrayList<LIST_FEE>();
	private final java.util.List<LIST_FILTER> _LIST_FILTER = new java.util.ArrayList<LIST_FILTER>();

	public CONTRACT_IDENTIFIER getCONTRACT_IDENTIFIER() {
		return _CONTRACT_IDENTIFIER;
	}

	public void setCONTRACT_IDENTIFIER(CONTRACT_IDENTIFIER value) {
		this._CONTRACT_IDENTIFIER = value;
	}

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

	public BASE_ACCOUNT_IDENTIFIER getBASE_ACCOUNT_IDENTIFIER() {
		return _BASE_ACCOUNT_IDENTIFIER;
	}

	public void setBASE_ACCOUNT_IDENTIFIER(BASE_ACCOUNT_IDENTIFIER value) {
		this._BASE_ACCOUNT_IDENTIFIER = value;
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

	public void addLIST_PP_REFILL(LIST_PP_REFILL value) {
		_LIST_PP_REFILL.add(value);
	}

	public LIST_PP_REFILL[] getLIST_PP_REFILL() {
		return _LIST_PP_REFILL.toArray(new LIST_PP_REFILL[_LIST_PP_REFILL.size()]);
	}

	public void addLIST_FEE(LIST_FEE value) {
		_LIST_FEE.add(value);
	}

	public LIST_FEE[] getLIST_FEE() {
		return _LIST_FEE.toArray(new LIST_FEE[_LIST_FEE.size()]);
	}

	public void addLIST_FILTER(LIST_FILTER value) {
		_LIST_FILTER.add(value);
	}

	public LIST_FILTER[] getLIST_FILTER() {
		return _LIST_FILTER.toArray(new LIST_FILTER[_LIST_FILTER.size()]);
	}
}
