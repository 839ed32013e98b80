/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, UCAPI_RESPONSE, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class UCAPI_RESPONSE implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final java.util.List<LIST_CONTRACT> _LIST_CONTRACT = new java.util.ArrayList<LIST_CONTRACT>();
	private final java.util.List<LIST_BASE_ACCOUNT> _LIST_BASE_ACCOUNT = new java.util.ArrayList<LIST_BASE_ACCOUNT>();

	public void addLIST_CONTRACT(LIST_CONTRACT value) {
		_LIST_CONTRACT.add(value);
	}

	/** Throws IndexOutOfBoundsException for an index outside the list. */
	public LIST_CONTRACT getLIST_CONTRACT(int index) {
		return _LIST_CONTRACT.get(index);
	}

	public int getLIST_CONTRACTCount() {
		return _LIST_CONTRACT.size();
	}

	public void addLIST_BASE_ACCOUNT(LIST_BASE_ACCOUNT value) {
		_LIST_BASE_ACCOUNT.add(value);
	}

	/** Throws IndexOutOfBoundsException for an index outside the list. */
	public LIST_BASE_ACCOUNT getLIST_BASE_ACCOUNT(int index) {
		return _LIST_BASE_ACCOUNT.get(index);
	}
}
