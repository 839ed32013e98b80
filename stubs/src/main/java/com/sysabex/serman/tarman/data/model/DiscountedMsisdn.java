/*
 * Stand-in for the TARMAN tariff manager's discounted number (outside code, served on the ATOM
 * server).
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class DiscountedMsisdn implements Serializable {

	private static final long serialVersionUID = 1L;

	private String no;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}
}
