/*
 * Stand-in for the Toska CRM client library's model class CometOffer (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.comet;

import com.sysabex.toska.model.DirectoryNumber;
import com.sysabex.toska.model.User;

public class CometOffer implements java.io.Serializable {

	private String campaignUserCode;
	private String customerId;
	private String entity;
	private String fFParams;
	private DirectoryNumber gsm;
	private User user;
	private String aEOfferID;
	private String campaignCode;
	private String channel;
	private String eventName;
	private String offerName;
	private String response;

	public CometOffer() {
	}

	public String getCampaignUserCode() {
		return campaignUserCode;
	}

	public void setCampaignUserCode(String campaignUserCode) {
		this.campaignUserCode = campaignUserCode;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getFFParams() {
		return fFParams;
	}

	public void setFFParams(String fFParams) {
		this.fFParams = fFParams;
	}

	public DirectoryNumber getGsm() {
		return gsm;
	}

	public void setGsm(DirectoryNumber gsm) {
		this.gsm = gsm;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setAEOfferID(String aEOfferID) {
		this.aEOfferID = aEOfferID;
	}

	public void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
