/*
 * Stand-in for the TariffAPI's current tariff of a contract (outside code, served on the
 * ATOM/TariffAPI server).
 */
package com.ralvara.tariffapi.data.beans;

import java.io.Serializable;

public class CustomerTariff implements Serializable {

	private static final long serialVersionUID = 1L;

	private String offerId;
	private String offerName;
	private Integer tmCode;

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getOfferName() {
		return offerName;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public Integer getTmCode() {
		return tmCode;
	}

	public void setTmCode(Integer tmCode) {
		this.tmCode = tmCode;
	}
}
