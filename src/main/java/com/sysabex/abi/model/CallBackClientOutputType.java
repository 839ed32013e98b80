package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * The answer to a provisioning callback: 0 when the product went on with its flow, negative when
 * the callback named no product ABI knows.
 */
public class CallBackClientOutputType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int resultCode;

	private String resultDescription;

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
