/*
 * Serializable holder for one SIM card's number, type, version and IMSI, with plain accessors and
 * no checks.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class SimCard implements Serializable {

	private static final long serialVersionUID = 4968311587130868422L;

	private String simNo;

	private String simType;

	/**
	 * simVersion is an Integer, so it stays null until set; the other three fields are Strings.
	 */
	private Integer simVersion;

	private String imsi;

	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public String getSimType() {
		return simType;
	}

	public void setSimType(String simType) {
		this.simType = simType;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public Integer getSimVersion() {
		return simVersion;
	}

	public void setSimVersion(Integer simVersion) {
		this.simVersion = simVersion;
	}

}
