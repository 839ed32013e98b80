/*
 * Serializable pair of an int result code and its text; the code is a primitive, so an unset
 * result reads as 0, while an unset description is null.
 */
package com.sysabex.abi.utils;

import java.io.Serializable;

/**
 * Result code and text that the web-service beans return.
 */
public class OperationResult implements Serializable {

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
