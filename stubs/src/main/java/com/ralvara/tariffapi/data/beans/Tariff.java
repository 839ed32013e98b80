/*
 * Stand-in for the TariffAPI's tariff (outside code, served on the ATOM/TariffAPI server): the
 * billing codes behind a tariff offer.
 */
package com.ralvara.tariffapi.data.beans;

import java.io.Serializable;

public class Tariff implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer tmCode;
	private Integer customerTmCode;
	private String prgCode;
	private Integer scCode;
	private String stype;
	private String vpnStatus;
	private boolean online;

	public Integer getTmCode() {
		return tmCode;
	}

	public void setTmCode(Integer tmCode) {
		this.tmCode = tmCode;
	}

	public Integer getCustomerTmCode() {
		return customerTmCode;
	}

	public void setCustomerTmCode(Integer customerTmCode) {
		this.customerTmCode = customerTmCode;
	}

	public String getPrgCode() {
		return prgCode;
	}

	public void setPrgCode(String prgCode) {
		this.prgCode = prgCode;
	}

	public Integer getScCode() {
		return scCode;
	}

	public void setScCode(Integer scCode) {
		this.scCode = scCode;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getVpnStatus() {
		return vpnStatus;
	}

	public void setVpnStatus(String vpnStatus) {
		this.vpnStatus = vpnStatus;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
