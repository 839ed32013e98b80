/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.schema;

public class SDPSubscriptionOffer implements java.io.Serializable {

	private Long catalogOfferId;

	public SDPSubscriptionOffer() {
	}

	public Long getCatalogOfferId() {
		return catalogOfferId;
	}

	public void setCatalogOfferId(Long catalogOfferId) {
		this.catalogOfferId = catalogOfferId;
	}

}
