/*
 * Stand-in for the BenAradimCell request header (outside SOAP data class).
 */
package com.sysabex.benaradimcell.benaradimcell;

/**
 * Request-header bean of six strings; only the transaction id can be read back.
 */
public class Header {
	private String application;
	private String channel;
	private String operationName;
	private String transactionDate;
	private String transactionId;
	private String userId;

	public void setApplication(String application) { this.application = application; }
	public void setChannel(String channel) { this.channel = channel; }
	public void setOperationName(String operationName) { this.operationName = operationName; }
	public void setTransactionDate(String transactionDate) { this.transactionDate = transactionDate; }
	public String getTransactionId() { return transactionId; }
	public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
	public void setUserId(String userId) { this.userId = userId; }
}
