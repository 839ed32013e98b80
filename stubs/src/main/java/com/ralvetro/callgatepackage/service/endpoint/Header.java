/*
 * Stand-in for the CallGate request header (outside SOAP data class).
 */
package com.ralvetro.callgatepackage.service.endpoint;

public class Header {
	private String application;
	private String operationName;
	private String transactionDate;
	private String transactionId;
	private String userId;

	public void setApplication(String application) { this.application = application; }
	public void setOperationName(String operationName) { this.operationName = operationName; }
	public void setTransactionDate(String transactionDate) { this.transactionDate = transactionDate; }
	public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
	public void setUserId(String userId) { this.userId = userId; }
}
