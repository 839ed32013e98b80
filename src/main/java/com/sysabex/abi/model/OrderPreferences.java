/*
 * Four independent boolean flags for an order, named for sameness of address, product preferences,
 * rate plan and equipment, each read and written through getIs/setIs accessors.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class OrderPreferences implements Serializable {

	private static final long serialVersionUID = -2853962265229802188L;
	
	/**
	 * The flags are primitive booleans, so a new instance reports false for all four until they
	 * are set.
	 */
	private boolean isSameAddress;
	
	private boolean isSameProductPreferences;
	
	private boolean isSameRatePlan;
	
	private boolean isSameEquipment;
	
	public OrderPreferences () { }

	/**
	 * Named getIsSameAddress, not isSameAddress, so JavaBeans introspection sees a property called
	 * isSameAddress that matches setIsSameAddress.
	 */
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
