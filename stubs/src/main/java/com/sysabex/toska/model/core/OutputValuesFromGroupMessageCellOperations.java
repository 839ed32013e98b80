/*
 * Stand-in for the Toska CRM client library's model class OutputValuesFromGroupMessageCellOperations (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.core;

public class OutputValuesFromGroupMessageCellOperations implements java.io.Serializable {

	private String responseCode;
	private String responseDescription;
	private long statusCode;

	public OutputValuesFromGroupMessageCellOperations() {
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseDescription() {
		return responseDescription;
	}

	public void setResponseDescription(String responseDescription) {
		this.responseDescription = responseDescription;
	}

	public long getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(long statusCode) {
		this.statusCode = statusCode;
	}
}
