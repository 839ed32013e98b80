/*
 * Stand-in for the SFA subvention-control request wrapper (outside SOAP data class).
 */
package com.sysabex.crm.sfa.service.endpoints.subvention;

public class DoSubventionControlForMsisdn {
	private SubventionControlForMsisdnRequest subventionControlForMsisdnRequest;

	public SubventionControlForMsisdnRequest getSubventionControlForMsisdnRequest() { return subventionControlForMsisdnRequest; }
	public void setSubventionControlForMsisdnRequest(SubventionControlForMsisdnRequest subventionControlForMsisdnRequest) { this.subventionControlForMsisdnRequest = subventionControlForMsisdnRequest; }
}
