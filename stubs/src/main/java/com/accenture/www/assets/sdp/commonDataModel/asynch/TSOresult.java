/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSOresult implements java.io.Serializable {

	private String statusCode;
	private String errorCode;
	private String errorDescription;

	public TSOresult(String statusCode, String errorCode, String errorDescription) {
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

}
