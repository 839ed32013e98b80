/*
 * Maps each subscription state to a numeric status and a display text. Suspend and Inactive share
 * one text, so a text cannot be mapped back to one state.
 */
package com.sysabex.abi.process.step.wpbx.util;

import java.io.Serializable;

public enum SubscriptionStatusEnum implements Serializable {

	Active(1, "Açık"),
	Suspend(2, "Kapalı"),
	Inactive(3, "Kapalı"),
	Pending(4, "Bekleyen talep var");
	
	private final int status;
	private final String description;
	
	private SubscriptionStatusEnum(int status, String desc) {
		this.status = status;
		this.description = desc;
	}
	
	public int status() {
		return this.status;
	}
	
	public String description() {
		return description;
	}
}
