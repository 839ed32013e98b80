/*
 * Stand-in for the mobile VPN platform's number plan item (outside code, served by the VPN server):
 * the attach code prefixed to a group's private numbers.
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class NumberingPlanItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numberPlanName;
	private int attachCode;

	public void setNumberPlanName(String numberPlanName) {
		this.numberPlanName = numberPlanName;
	}

	public int getAttachCode() {
		return attachCode;
	}
}
