/*
 * Serializable holder of four boolean flags saying whether an order reuses the same address,
 * product preferences, rate plan and equipment. Each flag starts as false and is set on its own,
 * with no link to the others. Each flag has a getIsSame/setIsSame pair of accessors.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class OrderPreferences implements Serializable{
	private static final long serialVersionUID = -2853962265229802188L;
	
	private boolean isSameAddress;
	private boolean isSameProductPreferences;
	private boolean isSameRatePlan;
	private boolean isSameEquipment;
	
	public boolean getIsSameAddress() {
		return isSameAddress;
	}
	public void setIsSameAddress(boolean isSameAddress) {
		this.isSameAddress = isSameAddress;
	}
	public boolean getIsSameEquipment() {
		return isSameEquipment;
	}
	public void setIsSameEquipment(boolean isSameEquipment) {
		this.isSameEquipment = isSameEquipment;
	}
	public boolean getIsSameProductPreferences() {
		return isSameProductPreferences;
	}
	public void setIsSameProductPreferences(boolean isSameProductPreferences) {
		this.isSameProductPreferences = isSameProductPreferences;
	}
	public boolean getIsSameRatePlan() {
		return isSameRatePlan;
	}
	public void setIsSameRatePlan(boolean isSameRatePlan) {
		this.isSameRatePlan = isSameRatePlan;
	}
}
