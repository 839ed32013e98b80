/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, CONTRACT_RESOURCE, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class CONTRACT_RESOURCE implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final java.util.List<LIST_SIM> _LIST_SIM = new java.util.ArrayList<LIST_SIM>();

	public void addLIST_SIM(LIST_SIM value) {
		_LIST_SIM.add(value);
	}

	public LIST_SIM[] getLIST_SIM() {
		return _LIST_SIM.toArray(new LIST_SIM[_LIST_SIM.size()]);
	}
}
