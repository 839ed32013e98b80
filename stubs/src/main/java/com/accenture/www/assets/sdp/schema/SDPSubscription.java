/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.schema;

public class SDPSubscription implements java.io.Serializable {

	private Long id;
	private String name;
	private Long statusId;
	private SDPSubscriptionOffer subscriptionOffer;

	public SDPSubscription() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getStatusId() {
		return statusId;
	}

	public void setStatusId(Long statusId) {
		this.statusId = statusId;
	}

	public SDPSubscriptionOffer getSubscriptionOffer() {
		return subscriptionOffer;
	}

	public void setSubscriptionOffer(SDPSubscriptionOffer subscriptionOffer) {
		this.subscriptionOffer = subscriptionOffer;
	}

}
