/*
 * Stand-in for the TariffAPI's tariff order bean (outside code, the tariff-management flow's message
 * type): the tariff a tariff order asks for.
 */
package com.ralvara.tariffapi.service.ejb.impl;

import java.io.Serializable;

public class Tariff implements Serializable {

	private static final long serialVersionUID = 1L;

	private String offerId;
	private Integer tmCode;
	private Integer customerTmCode;
	private int paymentType;
	private String prgCode;
	private Integer scCode;
	private String stype;
	private String vpnStatus;
	private boolean online;

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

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

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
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
