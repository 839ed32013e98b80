/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, BASE_ACCOUNT, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

/**
 * Each list starts empty, and each getter returns a new array copy, so changing that array leaves
 * the account unchanged. Only addLIST_FILTER takes an insert position, and ArrayList throws
 * IndexOutOfBoundsException for any index below 0 or above the list size.
 */
public class BASE_ACCOUNT implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private BASE_ACCOUNT_IDENTIFIER _BASE_ACCOUNT_IDENTIFIER;
	private String _EL_ACTION;
	private String _EL_STATUS;
	private BA_BASIC_DATA _BA_BASIC_DATA;
	private final java.util.List<LIST_ADDRESS> _LIST_ADDRESS = new java.util.ArrayList<LIST_ADDRESS>();
	private final java.util.List<LIST_FEE> _LIST_FEE = new java.util.ArrayList<LIST_FEE>();
	private final java.util.List<LIST_TICKLER> _LIST_TICKLER = new java.util.ArrayList<LIST_TICKLER>();
	private final java.util.List<LIST_TAX_EXEMPT> _LIST_TAX_EXEMPT = new java.util.ArrayList<LIST_TAX_EXEMPT>();
	private final java.util.List<LIST_FILTER> _LIST_FILTER = new java.util.ArrayList<LIST_FILTER>();

	public BASE_ACCOUNT_IDENTIFIER getBASE_ACCOUNT_IDENTIFIER() {
		return _BASE_ACCOUNT_IDENTIFIER;
	}

	public void setBASE_ACCOUNT_IDENTIFIER(BASE_ACCOUNT_IDENTIFIER value) {
		this._BASE_ACCOUNT_IDENTIFIER = value;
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

	public BA_BASIC_DATA getBA_BASIC_DATA() {
		return _BA_BASIC_DATA;
	}

	public void setBA_BASIC_DATA(BA_BASIC_DATA value) {
		this._BA_BASIC_DATA = value;
	}

	public void addLIST_ADDRESS(LIST_ADDRESS value) {
		_LIST_ADDRESS.add(value);
	}

	public LIST_ADDRESS[] getLIST_ADDRESS() {
		return _LIST_ADDRESS.toArray(new LIST_ADDRESS[_LIST_ADDRESS.size()]);
	}

	public void addLIST_FEE(LIST_FEE value) {
		_LIST_FEE.add(value);
	}

	public LIST_FEE[] getLIST_FEE() {
		return _LIST_FEE.toArray(new LIST_FEE[_LIST_FEE.size()]);
	}

	public void addLIST_TICKLER(LIST_TICKLER value) {
		_LIST_TICKLER.add(value);
	}

	public LIST_TICKLER[] getLIST_TICKLER() {
		return _LIST_TICKLER.toArray(new LIST_TICKLER[_LIST_TICKLER.size()]);
	}

	public void addLIST_TAX_EXEMPT(LIST_TAX_EXEMPT value) {
		_LIST_TAX_EXEMPT.add(value);
	}

	public LIST_TAX_EXEMPT[] getLIST_TAX_EXEMPT() {
		return _LIST_TAX_EXEMPT.toArray(new LIST_TAX_EXEMPT[_LIST_TAX_EXEMPT.size()]);
	}

	public void addLIST_FILTER(int index, LIST_FILTER value) {
		_LIST_FILTER.add(index, value);
	}

	public LIST_FILTER[] getLIST_FILTER() {
		return _LIST_FILTER.toArray(new LIST_FILTER[_LIST_FILTER.size()]);
	}
}
