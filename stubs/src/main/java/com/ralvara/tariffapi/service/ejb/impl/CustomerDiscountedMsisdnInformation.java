/*
 * Stand-in for the TariffAPI's discounted numbers of a tariff order (outside code, the tariff-
 * management flow's message type).
 */
package com.ralvara.tariffapi.service.ejb.impl;

import java.io.Serializable;

public class CustomerDiscountedMsisdnInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String[] discountedMsisdns;

	public void setDiscountedMsisdns(String[] discountedMsisdns) {
		this.discountedMsisdns = discountedMsisdns;
	}
}
