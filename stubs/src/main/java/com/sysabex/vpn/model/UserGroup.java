/*
 * Stand-in for the mobile VPN platform's user group (outside code, served by the VPN server): a
 * company's group of VPN users, with its number plan item.
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class UserGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String referenceId;
	private String name;
	private Company company;
	private NumberingPlanItem numberPlanItem;

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public NumberingPlanItem getNumberPlanItem() {
		return numberPlanItem;
	}

	public void setNumberPlanItem(NumberingPlanItem numberPlanItem) {
		this.numberPlanItem = numberPlanItem;
	}
}
