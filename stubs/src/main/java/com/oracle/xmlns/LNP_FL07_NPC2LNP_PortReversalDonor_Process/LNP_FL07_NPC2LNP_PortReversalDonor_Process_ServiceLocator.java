/*
 * Stand-in for the number-portability system's port-reversal (donor answer) flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.LNP_FL07_NPC2LNP_PortReversalDonor_Process;

public class LNP_FL07_NPC2LNP_PortReversalDonor_Process_ServiceLocator {

	public LNP_FL07_NPC2LNP_PortReversalDonor_ProcessBindingStub getLNP_FL07_NPC2LNP_PortReversalDonor_ProcessPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new LNP_FL07_NPC2LNP_PortReversalDonor_ProcessBindingStub();
	}
}
