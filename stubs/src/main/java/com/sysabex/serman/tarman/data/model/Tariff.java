/*
 * Stand-in for the TARMAN tariff manager's tariff (outside code, served on the ATOM server): one
 * tariff of the catalogue, its group, VPN status and flags. Its tmCode is the tariff id ABI keeps as
 * the rate plan id.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class Tariff implements Serializable {

	private static final long serialVersionUID = 1L;

	private int tmCode;
	private String description;
	private TariffGroup tariffGroup;
	private String vpnStatus;
	private boolean communityRequired;
	private boolean haveCompany;
	private boolean haveGroup;
	private boolean havingOffer;

	public int getTmCode() {
		return tmCode;
	}

	public void setTmCode(int tmCode) {
		this.tmCode = tmCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public TariffGroup getTariffGroup() {
		return tariffGroup;
	}

	public void setTariffGroup(TariffGroup tariffGroup) {
		this.tariffGroup = tariffGroup;
	}

	public String getVpnStatus() {
		return vpnStatus;
	}

	public void setVpnStatus(String vpnStatus) {
		this.vpnStatus = vpnStatus;
	}

	public boolean isCommunityRequired() {
		return communityRequired;
	}

	public void setCommunityRequired(boolean communityRequired) {
		this.communityRequired = communityRequired;
	}

	public boolean isHaveCompany() {
		return haveCompany;
	}

	public void setHaveCompany(boolean haveCompany) {
		this.haveCompany = haveCompany;
	}

	public boolean isHaveGroup() {
		return haveGroup;
	}

	public void setHaveGroup(boolean haveGroup) {
		this.haveGroup = haveGroup;
	}

	public boolean isHavingOffer() {
		return havingOffer;
	}

	public void setHavingOffer(boolean havingOffer) {
		this.havingOffer = havingOffer;
	}
}
