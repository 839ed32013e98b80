/*
 * Subscription status codes 1 to 4, each with a Turkish display text; Suspend and Inactive share
 * the same text.
 */
package com.sysabex.abi.utils.mobilImza;

import java.io.Serializable;

public enum SubscriptionStatusEnum implements Serializable{
	
	Active(1,"A\u00e7\u0131k"),
	Suspend(2,"Kapal\u0131"),
	/**
	 * Code 3 is the value MobilImzaCommonFunction treats as inactive.
	 */
	Inactive(3,"Kapal\u0131"),//not to change
	Pending(4,"Bekleyen talep var");
	
	

	private final int status;
	private final String description;

	SubscriptionStatusEnum(int status, String desc) {
		this.status = status;		
		this.description = desc;
	}

	public int status() {
		return status;
	}

	public String description() {
		return description;
	}

}
