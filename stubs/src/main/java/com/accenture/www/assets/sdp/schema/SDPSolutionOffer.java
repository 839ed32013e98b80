/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.schema;

public class SDPSolutionOffer implements java.io.Serializable {

	private Long catalogOfferId;
	private String name;
	private Long statusId;

	public SDPSolutionOffer() {
	}

	public Long getCatalogOfferId() {
		return catalogOfferId;
	}

	public void setCatalogOfferId(Long catalogOfferId) {
		this.catalogOfferId = catalogOfferId;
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

}
