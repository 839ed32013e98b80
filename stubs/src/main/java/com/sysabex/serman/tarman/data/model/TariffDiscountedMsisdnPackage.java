/*
 * Stand-in for the TARMAN tariff manager's discounted-number package of a tariff (outside code,
 * served on the ATOM server).
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class TariffDiscountedMsisdnPackage implements Serializable {

	private static final long serialVersionUID = 1L;

	private DiscountedMsisdnPackage discountedMsisdnPackage;
	private boolean hasCampaign;
	private String ffShortDescription;

	public DiscountedMsisdnPackage getDiscountedMsisdnPackage() {
		return discountedMsisdnPackage;
	}

	public void setDiscountedMsisdnPackage(DiscountedMsisdnPackage discountedMsisdnPackage) {
		this.discountedMsisdnPackage = discountedMsisdnPackage;
	}

	public boolean isHasCampaign() {
		return hasCampaign;
	}

	public void setHasCampaign(boolean hasCampaign) {
		this.hasCampaign = hasCampaign;
	}

	public void setFfShortDescription(String ffShortDescription) {
		this.ffShortDescription = ffShortDescription;
	}
}
