/*
 * Stand-in for the SFA opportunity service's ordered-quantity update request (outside SOAP data class).
 */
package com.sysabex.crm.sfa.service.endpoints;

/**
 * Update request bean; only the ordered quantity and the boxed, possibly null sub-opportunity
 * detail number can be read back.
 */
public class OrderedQuantityUpdateRequest {
	private String operationCode;
	private int orderedQuantity;
	private Integer subOptyDetailNo;
	private int systemId;
	private java.util.Calendar transactionDate;
	private long transactionId;
	private String userId;

	public void setOperationCode(String operationCode) { this.operationCode = operationCode; }
	public int getOrderedQuantity() { return orderedQuantity; }
	public void setOrderedQuantity(int orderedQuantity) { this.orderedQuantity = orderedQuantity; }
	public Integer getSubOptyDetailNo() { return subOptyDetailNo; }
	public void setSubOptyDetailNo(Integer subOptyDetailNo) { this.subOptyDetailNo = subOptyDetailNo; }
	public void setSystemId(int systemId) { this.systemId = systemId; }
	public void setTransactionDate(java.util.Calendar transactionDate) { this.transactionDate = transactionDate; }
	public void setTransactionId(long transactionId) { this.transactionId = transactionId; }
	public void setUserId(String userId) { this.userId = userId; }
}
