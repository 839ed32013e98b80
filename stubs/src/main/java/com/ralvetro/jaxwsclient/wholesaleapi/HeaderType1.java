/*
 * Stand-in for the Wholesale API request header (outside JAX-WS data class).
 */
package com.ralvetro.jaxwsclient.wholesaleapi;

public class HeaderType1 {
	private String application;
	private String operationName;
	private java.math.BigInteger transactionID;
	private String userID;

	public void setApplication(String application) { this.application = application; }
	public void setOperationName(String operationName) { this.operationName = operationName; }
	public void setTransactionID(java.math.BigInteger transactionID) { this.transactionID = transactionID; }
	public void setUserID(String userID) { this.userID = userID; }
}
