/*
 * Records one follow-up date of a given type for an order and a product, with its own id and
 * status; the accessors only store and return the values.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class FollowUpDate implements Serializable  {
	private static final long serialVersionUID = 4535573980509488568L;
	
	private Long followupDateId;
	private Long followupDateStatus;
	/**
	 * orderId and productId are nullable Long ids, and nothing here requires both of them to be
	 * set.
	 */
	private Long orderId;
	private Long productId;
	private Long followupDateTypeId;
	/**
	 * java.util.Date is mutable and is stored and returned by reference, so a caller that changes
	 * the returned Date changes this record.
	 */
	private Date followupDateValue;

	
	/**
	 * @return the followupDateTypeId
	 */
	public Long getFollowupDateTypeId() {
		return followupDateTypeId;
	}
	/**
	 * @param followupDateTypeId the followupDateTypeId to set
	 */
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
	
	public Date getFollowupDateValue() {
		return followupDateValue;
	}
	public void setFollowupDateValue(Date followupDateValue) {
		this.followupDateValue = followupDateValue;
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
	
	
	
}
