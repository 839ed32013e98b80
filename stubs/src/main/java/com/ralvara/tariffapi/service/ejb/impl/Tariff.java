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

	public void setTmCode(Integer tmCode) {
		this.tmCode = tmCode;
	}

	public void setCustomerTmCode(Integer customerTmCode) {
		this.customerTmCode = customerTmCode;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setPrgCode(String prgCode) {
		this.prgCode = prgCode;
	}

	public void setScCode(Integer scCode) {
		this.scCode = scCode;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public void setVpnStatus(String vpnStatus) {
		this.vpnStatus = vpnStatus;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
