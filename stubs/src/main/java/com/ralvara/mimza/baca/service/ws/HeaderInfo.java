/*
 * Stand-in for the BACA request header (outside JAX-WS data class).
 */
package com.ralvara.mimza.baca.service.ws;

public class HeaderInfo {
	private String applicationID;
	private String operationName;
	private String transactionDate;
	private String transactionID;
	private String userID;

	public void setApplicationID(String applicationID) { this.applicationID = applicationID; }
	public void setOperationName(String operationName) { this.operationName = operationName; }
	public void setTransactionDate(String transactionDate) { this.transactionDate = transactionDate; }
	public String getTransactionID() { return transactionID; }
	public void setTransactionID(String transactionID) { this.transactionID = transactionID; }
	public void setUserID(String userID) { this.userID = userID; }
}
