/*
 * Stand-in for the sales CRM's MNP process web-service locator (outside code): hands out the
 * in-process port whatever URL it is given.
 */
package com.siebel.asi;

public class TC_spcMNP_spcProcess_spcIntegration_spcWSLocator {

	public MNPProcessStub getMNPProcess(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new MNPProcessStub();
	}
}
