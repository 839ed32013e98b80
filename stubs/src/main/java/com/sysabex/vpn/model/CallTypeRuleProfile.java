/*
 * Stand-in for the mobile VPN platform's call-type rule profile of a holding (outside code, served
 * by the VPN server).
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class CallTypeRuleProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dialingPlanProfile;
	private String reservedNumberProfile;

	public void setDialingPlanProfile(String dialingPlanProfile) {
		this.dialingPlanProfile = dialingPlanProfile;
	}

	public void setReservedNumberProfile(String reservedNumberProfile) {
		this.reservedNumberProfile = reservedNumberProfile;
	}
}
