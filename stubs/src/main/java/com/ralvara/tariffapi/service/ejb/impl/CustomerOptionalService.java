/*
 * Stand-in for the TariffAPI's optional service of a tariff order (outside code, the tariff-
 * management flow's message type).
 */
package com.ralvara.tariffapi.service.ejb.impl;

import java.io.Serializable;

public class CustomerOptionalService implements Serializable {

	private static final long serialVersionUID = 1L;

	private String offerId;
	private boolean contracted;
	private CustomerDiscountedMsisdnInformation customerDiscountedMsisdnInformation;

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setContracted(boolean contracted) {
		this.contracted = contracted;
	}

	public void setCustomerDiscountedMsisdnInformation(CustomerDiscountedMsisdnInformation customerDiscountedMsisdnInformation) {
		this.customerDiscountedMsisdnInformation = customerDiscountedMsisdnInformation;
	}
}
