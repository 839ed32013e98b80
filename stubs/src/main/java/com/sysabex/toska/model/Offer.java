/*
 * Stand-in for the Toska CRM client library's model class Offer (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Offer implements java.io.Serializable {

	private int campaignId;
	private boolean blockingOffer;

	public Offer() {
	}

	public int getCampaignId() {
		return campaignId;
	}

	public boolean isBlockingOffer() {
		return blockingOffer;
	}
}
