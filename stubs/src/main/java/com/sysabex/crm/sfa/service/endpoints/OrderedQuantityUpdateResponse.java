/*
 * Stand-in for the SFA opportunity service's update answer (outside SOAP data class).
 */
package com.sysabex.crm.sfa.service.endpoints;

public class OrderedQuantityUpdateResponse {
	private String result;

	public String getResult() { return result; }
	public void setResult(String result) { this.result = result; }
}
