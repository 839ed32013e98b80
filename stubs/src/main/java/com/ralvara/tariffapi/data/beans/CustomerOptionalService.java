/*
 * Stand-in for the TariffAPI's optional service of a contract (outside code, served on the
 * ATOM/TariffAPI server), with the discounted numbers it carries.
 */
package com.ralvara.tariffapi.data.beans;

import java.io.Serializable;

public class CustomerOptionalService implements Serializable {

	private static final long serialVersionUID = 1L;

	private String offerId;
	private Integer sncode;
	private CustomerDiscountedMsisdnInformation customerDiscountedMsisdnInformation;

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public Integer getSncode() {
		return sncode;
	}

	public void setSncode(Integer sncode) {
		this.sncode = sncode;
	}

	public CustomerDiscountedMsisdnInformation getCustomerDiscountedMsisdnInformation() {
		return customerDiscountedMsisdnInformation;
	}

	public void setCustomerDiscountedMsisdnInformation(CustomerDiscountedMsisdnInformation customerDiscountedMsisdnInformation) {
		this.customerDiscountedMsisdnInformation = customerDiscountedMsisdnInformation;
	}
}
