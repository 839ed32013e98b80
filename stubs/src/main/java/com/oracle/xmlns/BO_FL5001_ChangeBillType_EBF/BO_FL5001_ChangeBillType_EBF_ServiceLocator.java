/*
 * Stand-in for the back office's change-bill-type flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF;

public class BO_FL5001_ChangeBillType_EBF_ServiceLocator {

	public BO_FL5001_ChangeBillType_EBFBindingStub getBO_FL5001_ChangeBillType_EBFPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new BO_FL5001_ChangeBillType_EBFBindingStub();
	}
}
