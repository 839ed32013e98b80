/*
 * Stand-in for the number-portability system's donor port-reversal (donor) flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.LNP_FL09_BO2LNP_DonorPortReversalDonor_Process;

public class LNP_FL09_BO2LNP_DonorPortReversalDonor_Process_ServiceLocator {

	public LNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessBindingStub getLNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new LNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessBindingStub();
	}
}
