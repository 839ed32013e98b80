/*
 * Stand-in for the number-portability system's donor port-reversal (recipient answer) flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.LNP_FL10_NPC2LNP_DonorPortReversalRecipient_Process;

public class LNP_FL10_NPC2LNP_DonorPortReversalRecipient_Process_ServiceLocator {

	public LNP_FL10_NPC2LNP_DonorPortReversalRecipient_ProcessBindingStub getLNP_FL10_NPC2LNP_DonorPortReversalRecipient_ProcessPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new LNP_FL10_NPC2LNP_DonorPortReversalRecipient_ProcessBindingStub();
	}
}
