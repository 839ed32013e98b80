/*
 * Describes a rate plan type by its int code, with a description, group, company and community
 * flags, a VPN status string and an optional TariffGroup. Identity is the code alone: equals and
 * hashCode ignore every other field. The VPN constants are the string values that vpnStatus is
 * expected to hold.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class RatePlanType implements Serializable {

	private static final long    serialVersionUID = -499714903487400345L;
	
	private int ratePlanCode;
	private String description;
	
	private boolean haveGroup;
	private boolean haveCompany;
	private String vpnStatus;
	private boolean communityRequired;
	private TariffGroup tariffGroup;

	
	/**
	 * String codes, not ints, because vpnStatus is a String; compare them with equals. Note that
	 * NON_VPN is "1" and VPN_PREREQUISITE is "2".
	 */
	public static final String VPN_UNRELATED = "0";
	public static final String VPN_PREREQUISITE = "2"; 
	public static final String NON_VPN = "1"; 
	
	public RatePlanType(){
	}
	
	public RatePlanType(int ratePlanCode){
		this.ratePlanCode = ratePlanCode;
	}
	
	
	public int getRatePlanCode() {
		return ratePlanCode;
	}

	public void setRatePlanCode(int ratePlanCode) {
		this.ratePlanCode = ratePlanCode;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	

	public boolean isHaveGroup() {
		return haveGroup;
	}

	public void setHaveGroup(boolean haveGroup) {
		this.haveGroup = haveGroup;
	}

	public boolean isHaveCompany() {
		return haveCompany;
	}

	public void setHaveCompany(boolean haveCompany) {
		this.haveCompany = haveCompany;
	}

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
	
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// getClass rather than instanceof, so a subclass instance never equals a plain
		// RatePlanType even with the same code.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RatePlanType ratePlanType = (RatePlanType) o;
		if (ratePlanCode != ratePlanType.ratePlanCode) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the code itself, consistent with equals; for example, code 42 hashes to 42.
	 */
	public int hashCode() {
		return ratePlanCode;
	}

	/**
	 * Leaves out haveGroup, haveCompany and tariffGroup. A null description prints as 'null'
	 * inside the quotes.
	 */
	public String toString() {
		return "RatePlanType{" + "ratePlanCode=" + ratePlanCode + ", description='" + description
				+ '\'' + ", vpnStatus=" + vpnStatus + ", communityRequired=" + communityRequired + '}';
	}

	public boolean isCommunityRequired() {
		return communityRequired;
	}

	public void setCommunityRequired(boolean communityRequired) {
		this.communityRequired = communityRequired;
	}

	public TariffGroup getTariffGroup() {
		return tariffGroup;
	}

	public void setTariffGroup(TariffGroup tariffGroup) {
		this.tariffGroup = tariffGroup;
	}
}
