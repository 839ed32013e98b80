/*
 * Stand-in for the Wholesale API request header (outside JAX-WS data class).
 */
package com.ralvetro.jaxwsclient.wholesaleapi;

public class HeaderType1 {
	private String application;
	private String operationName;
	private java.math.BigInteger transactionID;
	private String userID;

	public String getApplication() { return application; }
	public void setApplication(String application) { this.application = application; }
	public String getOperationName() { return operationName; }
	public void setOperationName(String operationName) { this.operationName = operationName; }
	public java.math.BigInteger getTransactionID() { return transactionID; }
	public void setTransactionID(java.math.BigInteger transactionID) { this.transactionID = transactionID; }
	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
}
