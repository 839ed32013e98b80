/*
 * Stand-in for the TariffAPI's option offer of a tariff (outside code, served on the ATOM/TariffAPI
 * server).
 */
package com.ralvara.tariffapi.data.beans;

import java.io.Serializable;

public class OptionalService implements Serializable {

	private static final long serialVersionUID = 1L;

	private String offerId;

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}
}
