/*
 * Stand-in for the VALID (CPCM) rule engine's result code and text (outside code, served on the VALID
 * server).
 */
package com.ralvetro.valid.core.model;

import java.io.Serializable;

public class OperationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int resultCode;
	private String resultDescription;

	public OperationResult(int resultCode, String resultDescription) {
		this.resultCode = resultCode;
		this.resultDescription = resultDescription;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDescription() {
		return resultDescription;
	}
}
