/*
 * Stand-in for the Wholesale API operation result (outside JAX-WS data class); response code 0 is success.
 */
package com.ralvetro.jaxwsclient.wholesaleapi;

public class OperationResultType {
	private java.math.BigInteger responseCode;
	private String responseDes;

	public java.math.BigInteger getResponseCode() { return responseCode; }
	public void setResponseCode(java.math.BigInteger responseCode) { this.responseCode = responseCode; }
	public String getResponseDes() { return responseDes; }
	public void setResponseDes(String responseDes) { this.responseDes = responseDes; }
}
