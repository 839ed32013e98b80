/*
 * Stand-in for the CallGate customer profile (outside SOAP data class).
 */
package com.ralvetro.callgatepackage.service.endpoint;

public class CustomerProfile {
	private String msisdn;
	private ServiceDetail[] serviceDetailArray;

	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public ServiceDetail[] getServiceDetailArray() { return serviceDetailArray; }
	public void setServiceDetailArray(ServiceDetail[] serviceDetailArray) { this.serviceDetailArray = serviceDetailArray; }
}
