/*
 * Stand-in for the SFA subvention-control request (outside SOAP data class).
 */
package com.sysabex.crm.sfa.service.endpoints.subvention;

/**
 * Subvention-control request bean; offer list, system id and transaction date are write-only,
 * while the other fields can be read.
 */
public class SubventionControlForMsisdnRequest {
	private String msisdn;
	private SubventionControlForMsisdnRequestParams[] offerList;
	private String operationCode;
	private int systemId;
	private java.util.Calendar transactionDate;
	private long transactionId;
	private String userId;

	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public void setOfferList(SubventionControlForMsisdnRequestParams[] offerList) { this.offerList = offerList; }
	public String getOperationCode() { return operationCode; }
	public void setOperationCode(String operationCode) { this.operationCode = operationCode; }
	public void setSystemId(int systemId) { this.systemId = systemId; }
	public void setTransactionDate(java.util.Calendar transactionDate) { this.transactionDate = transactionDate; }
	public long getTransactionId() { return transactionId; }
	public void setTransactionId(long transactionId) { this.transactionId = transactionId; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
}
