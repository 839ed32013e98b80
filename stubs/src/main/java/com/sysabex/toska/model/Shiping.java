/*
 * Stand-in for the Toska CRM client library's model class Shiping (outside code, not served anywhere): the SIM card
 * shipped for a line, by number, IMSI and SIM type.
 */
package com.sysabex.toska.model;

public class Shiping implements java.io.Serializable {

	private String simNo;
	private String imsi;
	private String simType;

	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getSimType() {
		return simType;
	}

	public void setSimType(String simType) {
		this.simType = simType;
	}
}
