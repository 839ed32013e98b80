/*
 * Stand-in for the TARMAN tariff manager's tariff group (outside code, served on the ATOM server):
 * the group a tariff belongs to, with its customer age and sub-customer limits.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class TariffGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private int grpId;
	private String groupDesc;
	private int minCustomerAge;
	private int maxCustomerAge;
	private int subCustomerMinLimit;
	private int subCustomerMaxLimit;

	public int getGrpId() {
		return grpId;
	}

	public void setGrpId(int grpId) {
		this.grpId = grpId;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public int getMinCustomerAge() {
		return minCustomerAge;
	}

	public void setMinCustomerAge(int minCustomerAge) {
		this.minCustomerAge = minCustomerAge;
	}

	public int getMaxCustomerAge() {
		return maxCustomerAge;
	}

	public void setMaxCustomerAge(int maxCustomerAge) {
		this.maxCustomerAge = maxCustomerAge;
	}

	public int getSubCustomerMinLimit() {
		return subCustomerMinLimit;
	}

	public void setSubCustomerMinLimit(int subCustomerMinLimit) {
		this.subCustomerMinLimit = subCustomerMinLimit;
	}

	public int getSubCustomerMaxLimit() {
		return subCustomerMaxLimit;
	}

	public void setSubCustomerMaxLimit(int subCustomerMaxLimit) {
		this.subCustomerMaxLimit = subCustomerMaxLimit;
	}
}
