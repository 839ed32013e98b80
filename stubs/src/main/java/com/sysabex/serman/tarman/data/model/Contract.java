/*
 * Stand-in for the TARMAN tariff manager's contract reference (outside code, served on the ATOM
 * server): the billing contract id a request is about.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class Contract implements Serializable {

	private static final long serialVersionUID = 1L;

	private int coId;

	public int getCoId() {
		return coId;
	}

	public void setCoId(int coId) {
		this.coId = coId;
	}
}
