/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_BASE_ACCOUNT, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_BASE_ACCOUNT implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private BASE_ACCOUNT_IDENTIFIER _BASE_ACCOUNT_IDENTIFIER;
	private final java.util.List<LIST_FEE> _LIST_FEE = new java.util.ArrayList<LIST_FEE>();

	public BASE_ACCOUNT_IDENTIFIER getBASE_ACCOUNT_IDENTIFIER() {
		return _BASE_ACCOUNT_IDENTIFIER;
	}

	public void setBASE_ACCOUNT_IDENTIFIER(BASE_ACCOUNT_IDENTIFIER value) {
		this._BASE_ACCOUNT_IDENTIFIER = value;
	}

	public void addLIST_FEE(LIST_FEE value) {
		_LIST_FEE.add(value);
	}

	public LIST_FEE[] getLIST_FEE() {
		return _LIST_FEE.toArray(new LIST_FEE[_LIST_FEE.size()]);
	}

	public int getLIST_FEECount() {
		return _LIST_FEE.size();
	}
}
