/*
 * Reports an operation's outcome as a numeric code, a description and a string code.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class OperationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive int, so a new instance reads 0 before any setResultCode call, and an
	 * unset code looks the same as a code set to 0.
	 */
	private int resultCode;

	private String resultDescription;

	private String resultStringCode;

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

	public String getResultStringCode() {
		return resultStringCode;
	}

	public void setResultStringCode(String resultStringCode) {
		this.resultStringCode = resultStringCode;
	}
}
