/*
 * Serializable bean describing one SIM card: its number, type, version and IMSI, plus an Hlr
 * reference held as given.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class SimCard  implements Serializable {
	private static final long serialVersionUID = 4968311587130868422L;
	
	private String simNo;
	
	private String simType;
	
	private Integer simVersion;

	private String imsi;

	/**
	 * Serialized along with the card, so writing a SimCard with a non-null hlr fails with
	 * NotSerializableException unless Hlr is Serializable too.
	 */
	private Hlr hlr;
	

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

	public Hlr getHlr() {
		return hlr;
	}

	public void setHlr(Hlr hlr) {
		this.hlr = hlr;
	}
}
