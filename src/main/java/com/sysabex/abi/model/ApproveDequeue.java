/*
 * A serializable bean of seven nullable fields holding one queue entry's number, customer, product
 * and product type, channel, login name and tax number; it has no logic, so each getter returns
 * what its setter last stored.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

/** A line taken off the approve queue, as it was put on it. */
public class ApproveDequeue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, while Product's gsmno is a Long in the web-service beans, so comparing the
	 * two needs a conversion rather than a plain equals.
	 */
	private String msisdn;

	private Long customerId;

	private Long productId;

	private Integer productType;

	private Integer channelTypeId;

	private String loginName;

	private String taxNo;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Integer getProductType() {
		return productType;
	}

	public void setProductType(Integer productType) {
		this.productType = productType;
	}

	public Integer getChannelTypeId() {
		return channelTypeId;
	}

	public void setChannelTypeId(Integer channelTypeId) {
		this.channelTypeId = channelTypeId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}
}
