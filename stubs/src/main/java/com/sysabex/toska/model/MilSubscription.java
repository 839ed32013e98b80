/*
 * Stand-in for the Toska CRM client library's model class MilSubscription (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

import java.util.Date;

public class MilSubscription implements java.io.Serializable {

	private Date applicationDate;
	private Integer campaignId;
	private String cardId;
	private String channelCreated;
	private String channelModified;
	private Long coID;
	private Long customerID;
	private String msisdn;
	private Integer paymentType;
	private String segmentType;
	private Date subscriptionStartDate;
	private String subscriptionStatus;
	private Reason unsubscriptionReason;
	private String userCreated;
	private String userModified;

	public MilSubscription() {
	}

	public void setApplicationDate(Date applicationDate) {
		this.applicationDate = applicationDate;
	}

	public void setCampaignId(Integer campaignId) {
		this.campaignId = campaignId;
	}

	/** Read by the CRM stand-in (standin.toska.MilIntegrationBean) to find a subscription by its card. */
	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setChannelCreated(String channelCreated) {
		this.channelCreated = channelCreated;
	}

	public void setChannelModified(String channelModified) {
		this.channelModified = channelModified;
	}

	public void setCoID(Long coID) {
		this.coID = coID;
	}

	public void setCustomerID(Long customerID) {
		this.customerID = customerID;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public void setSegmentType(String segmentType) {
		this.segmentType = segmentType;
	}

	public void setSubscriptionStartDate(Date subscriptionStartDate) {
		this.subscriptionStartDate = subscriptionStartDate;
	}

	public void setSubscriptionStatus(String subscriptionStatus) {
		this.subscriptionStatus = subscriptionStatus;
	}

	public void setUnsubscriptionReason(Reason unsubscriptionReason) {
		this.unsubscriptionReason = unsubscriptionReason;
	}

	public void setUserCreated(String userCreated) {
		this.userCreated = userCreated;
	}

	public void setUserModified(String userModified) {
		this.userModified = userModified;
	}

	public String getMsisdn() {
		return msisdn;
	}
}
