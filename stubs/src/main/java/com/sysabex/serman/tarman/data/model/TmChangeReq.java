/*
 * Stand-in for the TARMAN tariff manager's tariff-change request record (outside code, served on the
 * ATOM server): P while it waits for the bill cycle, C once applied.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class TmChangeReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int coId;
	private String msisdn;
	private int fromTmCode;
	private int toTmCode;
	private String status;
	private String userName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCoId() {
		return coId;
	}

	public void setCoId(int coId) {
		this.coId = coId;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public int getFromTmCode() {
		return fromTmCode;
	}

	public void setFromTmCode(int fromTmCode) {
		this.fromTmCode = fromTmCode;
	}

	public int getToTmCode() {
		return toTmCode;
	}

	public void setToTmCode(int toTmCode) {
		this.toTmCode = toTmCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
