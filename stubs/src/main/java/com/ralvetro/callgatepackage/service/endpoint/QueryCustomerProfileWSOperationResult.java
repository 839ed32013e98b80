/*
 * Stand-in for the CallGate profile query result (outside SOAP data class).
 */
package com.ralvetro.callgatepackage.service.endpoint;

public class QueryCustomerProfileWSOperationResult extends WsOperationResult {
	private CustomerProfile[] customerProfileArray;

	public CustomerProfile[] getCustomerProfileArray() { return customerProfileArray; }
	public void setCustomerProfileArray(CustomerProfile[] customerProfileArray) { this.customerProfileArray = customerProfileArray; }
}
