/*
 * Stand-in for the back office's change-bill-type flow (outside code): a plain data bean of its SOAP messages.
 */
package com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF;

public class BO_FL5001_ChangeBillType_EBFProcessRequestHeader implements java.io.Serializable {

	private String channel;
	private String transactionId;
	private String application;
	private String operationDate;
	private String operationName;
	private String userId;

	public BO_FL5001_ChangeBillType_EBFProcessRequestHeader(String channel, String transactionId, String application, String operationDate, String operationName, String userId) {
		this.channel = channel;
		this.transactionId = transactionId;
		this.application = application;
		this.operationDate = operationDate;
		this.operationName = operationName;
		this.userId = userId;
	}

	public String getTransactionId() {
		return transactionId;
	}

}
