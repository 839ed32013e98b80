/*
 * Stand-in for the back office's account-management flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.SRE.BO_FL4400_AccountManagement_EBS.BO_FL4400_AccountManagement_ABCS;

public class BO_FL4400_AccountManagement_ABCS_epLocator {

	public Execute_pttBindingStub getexecute_ptt(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new Execute_pttBindingStub();
	}
}
