/*
 * Plain holder of a customer code and id; custId is a Long, so it may be null.
 */
package com.sysabex.abi.utils;

public class ProductIdInfo {

	private String custCode;

	private Long custId;

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public Long getCustId() {
		return custId;
	}

	public void setCustId(Long custId) {
		this.custId = custId;
	}
}
