/*
 * Stand-in for the back office's dual-update checker flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS;

public class BO_EXT_DUAL_UPDATE_CHECKER_PROCESS_ServiceLocator {

	public BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub getBO_EXT_DUAL_UPDATE_CHECKER_PROCESSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub();
	}
}
