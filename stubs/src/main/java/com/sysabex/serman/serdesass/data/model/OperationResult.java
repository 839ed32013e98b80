/*
 * Stand-in for the SERDESASS service-provisioning server's result model (outside code, served on
 * the TEA server): the result code and description its services answer with (0 means done).
 */
package com.sysabex.serman.serdesass.data.model;

import java.io.Serializable;

public class OperationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int resultCode;
	private String resultDescription;

	public OperationResult() {
	}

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

	public String toString() {
		return resultCode + ":" + resultDescription;
	}
}
