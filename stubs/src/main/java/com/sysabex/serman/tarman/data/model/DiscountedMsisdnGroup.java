/*
 * Stand-in for the TARMAN tariff manager's discounted-number group (outside code, served on the ATOM
 * server): the numbers entered for one discounted-number package.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;
import java.util.List;

public class DiscountedMsisdnGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private TariffDiscountedMsisdnPackage tariffDiscountedMsisdnPackage;
	private List<DiscountedMsisdn> discountedMsisdns;

	public TariffDiscountedMsisdnPackage getTariffDiscountedMsisdnPackage() {
		return tariffDiscountedMsisdnPackage;
	}

	public void setTariffDiscountedMsisdnPackage(TariffDiscountedMsisdnPackage tariffDiscountedMsisdnPackage) {
		this.tariffDiscountedMsisdnPackage = tariffDiscountedMsisdnPackage;
	}

	public List<DiscountedMsisdn> getDiscountedMsisdns() {
		return discountedMsisdns;
	}

	public void setDiscountedMsisdns(List<DiscountedMsisdn> discountedMsisdns) {
		this.discountedMsisdns = discountedMsisdns;
	}
}
