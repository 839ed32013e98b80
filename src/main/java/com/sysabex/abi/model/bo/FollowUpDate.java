/*
 * One follow-up date entry, keyed by its own id and linked to an order and a product by id, with a
 * type id and a status. Order keeps an array of these. All fields are Long or String wrappers and
 * start null.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class FollowUpDate implements Serializable {

	private static final long serialVersionUID = 4535573980509488568L;

	private Long followupDateId;

	private Long followupDateStatus;

	private Long orderId;

	private Long productId;

	private Long followupDateTypeId;

	/**
	 * The date itself is kept as a String, so its format is whatever the setter was given; nothing
	 * here parses it.
	 */
	private String followupDateValue;

	public Long getFollowupDateTypeId() {
		return followupDateTypeId;
	}
	public void setFollowupDateTypeId(Long followupDateTypeId) {
		this.followupDateTypeId = followupDateTypeId;
	}
	public Long getFollowupDateId() {
		return followupDateId;
	}
	public void setFollowupDateId(Long followupDateId) {
		this.followupDateId = followupDateId;
	}
	public Long getFollowupDateStatus() {
		return followupDateStatus;
	}
	public void setFollowupDateStatus(Long followupDateStatus) {
		this.followupDateStatus = followupDateStatus;
	}
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public String getFollowupDateValue() {
		return followupDateValue;
	}
	public void setFollowupDateValue(String followupDateValue) {
		this.followupDateValue = followupDateValue;
	}
	

	
}
