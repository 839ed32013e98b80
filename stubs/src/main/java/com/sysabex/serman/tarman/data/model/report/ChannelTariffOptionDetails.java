/*
 * Stand-in for the TARMAN report bean's option details of a tariff for a channel operation (outside
 * code, served on the ATOM server): one option group with its limit, bound services and discounted-
 * number packages.
 */
package com.sysabex.serman.tarman.data.model.report;

import java.io.Serializable;
import java.util.List;

public class ChannelTariffOptionDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private com.sysabex.serman.tarman.data.model.OptionTypeLimit optionTypeLimit;
	private List<com.sysabex.serman.tarman.data.model.BoundService> listBoundServices;
	private List<com.sysabex.serman.tarman.data.model.DiscountedMsisdnGroup> listDiscountedMsisdnGroups;

	public com.sysabex.serman.tarman.data.model.OptionTypeLimit getOptionTypeLimit() {
		return optionTypeLimit;
	}

	public void setOptionTypeLimit(com.sysabex.serman.tarman.data.model.OptionTypeLimit optionTypeLimit) {
		this.optionTypeLimit = optionTypeLimit;
	}

	public List<com.sysabex.serman.tarman.data.model.BoundService> getListBoundServices() {
		return listBoundServices;
	}

	public void setListBoundServices(List<com.sysabex.serman.tarman.data.model.BoundService> listBoundServices) {
		this.listBoundServices = listBoundServices;
	}

	public List<com.sysabex.serman.tarman.data.model.DiscountedMsisdnGroup> getListDiscountedMsisdnGroups() {
		return listDiscountedMsisdnGroups;
	}

	public void setListDiscountedMsisdnGroups(List<com.sysabex.serman.tarman.data.model.DiscountedMsisdnGroup> listDiscountedMsisdnGroups) {
		this.listDiscountedMsisdnGroups = listDiscountedMsisdnGroups;
	}
}
