package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * The tariff-management flow's answer to a tariff process call: the header transaction id it was
 * given (the padded product id) and its result (0 = success).
 */
public class OfferProvisioningCallBackServiceInput implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long transactionId;

	private int resultCode;

	private String resultDescription;

	public Long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultDescription() {
		return resultDescription;
	}

	public void setResultDescription(String resultDescription) {
		this.resultDescription = resultDescription;
	}
}
