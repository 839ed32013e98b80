/*
 * Stand-in for the mobile VPN platform's company (outside code, served by the VPN server): a
 * holding, or a company under a holding, with its reference id, TSP id, numbering plan and call-type
 * rule profile.
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class Company implements Serializable {

	private static final long serialVersionUID = 1L;

	private String referenceId;
	private long stableKey;
	private int tspId;
	private String customerIdentifier;
	private String name;
	private String CRM_companyShortDescription;
	private String language;
	private NumberingPlan numberingPlan;
	private CallTypeRuleProfile callTypeRuleProfile;
	private boolean outgoingCallScreening;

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

	public int getTspId() {
		return tspId;
	}

	public void setTspId(int tspId) {
		this.tspId = tspId;
	}

	public String getCustomerIdentifier() {
		return customerIdentifier;
	}

	public void setCustomerIdentifier(String customerIdentifier) {
		this.customerIdentifier = customerIdentifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCRM_companyShortDescription(String CRM_companyShortDescription) {
		this.CRM_companyShortDescription = CRM_companyShortDescription;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setNumberingPlan(NumberingPlan numberingPlan) {
		this.numberingPlan = numberingPlan;
	}

	public void setCallTypeRuleProfile(CallTypeRuleProfile callTypeRuleProfile) {
		this.callTypeRuleProfile = callTypeRuleProfile;
	}

	public boolean isOutgoingCallScreening() {
		return outgoingCallScreening;
	}
}
