/*
 * Stand-in for the number-portability system's port-reversal (recipient) flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.LNP_FL06_BO2LNP_PortReversalRecipient_Process;

public class LNP_FL06_BO2LNP_PortReversalRecipient_Process_ServiceLocator {

	public LNP_FL06_BO2LNP_PortReversalRecipient_ProcessBindingStub getLNP_FL06_BO2LNP_PortReversalRecipient_ProcessPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new LNP_FL06_BO2LNP_PortReversalRecipient_ProcessBindingStub();
	}
}
