/*
 * Stand-in for the BenAradimCell notifySubscription input (outside SOAP data class).
 */
package com.sysabex.benaradimcell.benaradimcell;

/**
 * Input bean of nine strings; only action, msisdn, service code and transaction ID can be read
 * back.
 */
public class NotifySubscriptionInput {
	private String action;
	private String application;
	private String channel;
	private String msisdn;
	private String operationName;
	private String serviceCode;
	private String transactionDate;
	private String transactionID;
	private String userID;

	public String getAction() { return action; }
	public void setAction(String action) { this.action = action; }
	public void setApplication(String application) { this.application = application; }
	public void setChannel(String channel) { this.channel = channel; }
	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public void setOperationName(String operationName) { this.operationName = operationName; }
	public String getServiceCode() { return serviceCode; }
	public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
	public void setTransactionDate(String transactionDate) { this.transactionDate = transactionDate; }
	public String getTransactionID() { return transactionID; }
	public void setTransactionID(String transactionID) { this.transactionID = transactionID; }
	public void setUserID(String userID) { this.userID = userID; }
}
