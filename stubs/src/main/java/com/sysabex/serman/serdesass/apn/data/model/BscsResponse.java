/*
 * Stand-in for the SERDESASS APN service's billing answer (outside code, served on the TEA
 * server): the error code (0 means done) and description of a billing-side APN request.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;

public class BscsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String errorDesc;

	public BscsResponse(int errorCode, String errorDesc) {
		this.errorCode = errorCode;
		this.errorDesc = errorDesc;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}
}
