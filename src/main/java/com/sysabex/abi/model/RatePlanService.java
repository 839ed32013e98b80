/*
 * Extends Service with rate-plan specific data: the option type, a campaign flag, a VPN status
 * string and a contracted flag. The copy constructor takes id, description and code from a plain
 * Service, and the added fields keep their defaults: false for the flags and null otherwise.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class RatePlanService extends Service implements Serializable {

	 private static final long   serialVersionUID = -4138667650302186185L;
	private RatePlanOptionType ratePlanOptionType;
	private boolean hasCampaign;
	private String vpnStatus;
	private boolean isContracted;
	
	public RatePlanOptionType getRatePlanOptionType() {
		return ratePlanOptionType;
	}



	public void setRatePlanOptionType(RatePlanOptionType ratePlanOptionType) {
		this.ratePlanOptionType = ratePlanOptionType;
	}



	public boolean isHasCampaign() {
		return hasCampaign;
	}



	public void setHasCampaign(boolean hasCampaign) {
		this.hasCampaign = hasCampaign;
	}



	/**
	 * Copies only id, description and code. Any other state of the given Service is not carried
	 * over.
	 */
	public RatePlanService(Service service){
		setId(service.getId());
		setDescription(service.getDescription());
		setCode(service.getCode());
	}
	
	public RatePlanService(){}



	/**
	 * @return the vpnStatus
	 */
	public String getVpnStatus() {
		return vpnStatus;
	}



	/**
	 * @param vpnStatus the vpnStatus to set
	 */
	public void setVpnStatus(String vpnStatus) {
		this.vpnStatus = vpnStatus;
	}



	/**
	 * @return the isContracted
	 */
	public boolean isContracted() {
		return isContracted;
	}



	/**
	 * @param isContracted the isContracted to set
	 */
	public void setContracted(boolean isContracted) {
		this.isContracted = isContracted;
	}

	
}
