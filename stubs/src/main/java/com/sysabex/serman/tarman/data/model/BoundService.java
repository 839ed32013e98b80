/*
 * Stand-in for the TARMAN tariff manager's service bound to a tariff (outside code, served on the
 * ATOM server): an optional service (SNCODE) with its option type and campaign flags.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class BoundService implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer sncode;
	private String description;
	private OptionType optionType;
	private String vpnStatus;
	private boolean hasCampaign;
	private boolean subscriptionCampaign;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSncode() {
		return sncode;
	}

	public void setSncode(Integer sncode) {
		this.sncode = sncode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public OptionType getOptionType() {
		return optionType;
	}

	public void setOptionType(OptionType optionType) {
		this.optionType = optionType;
	}

	public String getVpnStatus() {
		return vpnStatus;
	}

	public void setVpnStatus(String vpnStatus) {
		this.vpnStatus = vpnStatus;
	}

	public boolean isHasCampaign() {
		return hasCampaign;
	}

	public void setHasCampaign(boolean hasCampaign) {
		this.hasCampaign = hasCampaign;
	}

	public boolean isSubscriptionCampaign() {
		return subscriptionCampaign;
	}

	public void setSubscriptionCampaign(boolean subscriptionCampaign) {
		this.subscriptionCampaign = subscriptionCampaign;
	}
}
