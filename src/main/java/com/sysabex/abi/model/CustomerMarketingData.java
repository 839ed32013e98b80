/*
 * Carries a customer's marketing counts (total, postpaid and prepaid product counts), keyed by its
 * own id and the customer id, with plain accessors.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class CustomerMarketingData implements Serializable {

	private static final long serialVersionUID = 4485093682850411090L;
	
	private Long customerMarketingId;	
	private Long customerId;	
	/**
	 * The counts are Long wrappers, so unset values are null, and nothing here keeps the total
	 * equal to postpaid plus prepaid, so callers must not assume that it is.
	 */
	private Long currentTotalProductCount;
	private Long postpaidProductCount;
	private Long  prepaidProductCount;
	
	public Long getCurrentTotalProductCount() {
		return currentTotalProductCount;
	}
	public void setCurrentTotalProductCount(Long currentTotalProductCount) {
		this.currentTotalProductCount = currentTotalProductCount;
	}
	public Long getCustomerId() {
		return customerId;
	}
	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}
	public Long getCustomerMarketingId() {
		return customerMarketingId;
	}
	public void setCustomerMarketingId(Long customerMarketingId) {
		this.customerMarketingId = customerMarketingId;
	}
	public Long getPostpaidProductCount() {
		return postpaidProductCount;
	}
	public void setPostpaidProductCount(Long postpaidProductCount) {
		this.postpaidProductCount = postpaidProductCount;
	}
	public Long getPrepaidProductCount() {
		return prepaidProductCount;
	}
	public void setPrepaidProductCount(Long prepaidProductCount) {
		this.prepaidProductCount = prepaidProductCount;
	}

	
}
