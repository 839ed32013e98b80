/*
 * Stand-in for the TARMAN tariff manager's tariff-change request record (outside code, served on the
 * ATOM server): P while it waits for the bill cycle, C once applied.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class TmChangeReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
