/*
 * Stand-in for the mobile VPN platform's user (outside code, served by the VPN server): one line in
 * a user group, with its VPN numbers and outgoing-call-screening lists.
 */
package com.sysabex.vpn.model;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String referenceId;
	private long stableKey;
	private String name;
	private String information;
	private int paymentType;
	private String serviceArea;
	private String serviceLocation;
	private UserGroup userGroup;
	private ArrayList vpnNumbers;
	private boolean outgoingCallScreening;
	private OcsSet ocsSet;

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public long getStableKey() {
		return stableKey;
	}

	public void setStableKey(long stableKey) {
		this.stableKey = stableKey;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setServiceArea(String serviceArea) {
		this.serviceArea = serviceArea;
	}

	public void setServiceLocation(String serviceLocation) {
		this.serviceLocation = serviceLocation;
	}

	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(UserGroup userGroup) {
		this.userGroup = userGroup;
	}

	public ArrayList getVpnNumbers() {
		return vpnNumbers;
	}

	public void setVpnNumbers(ArrayList vpnNumbers) {
		this.vpnNumbers = vpnNumbers;
	}

	public boolean isOutgoingCallScreening() {
		return outgoingCallScreening;
	}

	public void setOutgoingCallScreening(boolean outgoingCallScreening) {
		this.outgoingCallScreening = outgoingCallScreening;
	}

	public OcsSet getOcsSet() {
		return ocsSet;
	}

	public void setOcsSet(OcsSet ocsSet) {
		this.ocsSet = ocsSet;
	}
}
