/*
 * Stand-in for the TARMAN tariff manager's advantage package (outside code, served on the ATOM
 * server): the community, optional services and option-campaign fields of a tariff change.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;
import java.util.List;

public class AdvantagePackage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Community community;
	private List<BoundService> optionalServices;
	private String rateType;
	private int oaCampaignId;
	private int oaChannelId;
	private int oaIslemTipi;
	private Long oaMsisdn;

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public List<BoundService> getOptionalServices() {
		return optionalServices;
	}

	public void setOptionalServices(List<BoundService> optionalServices) {
		this.optionalServices = optionalServices;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public void setOaCampaignId(int oaCampaignId) {
		this.oaCampaignId = oaCampaignId;
	}

	public void setOaChannelId(int oaChannelId) {
		this.oaChannelId = oaChannelId;
	}

	public void setOaIslemTipi(int oaIslemTipi) {
		this.oaIslemTipi = oaIslemTipi;
	}

	public void setOaMsisdn(Long oaMsisdn) {
		this.oaMsisdn = oaMsisdn;
	}
}
