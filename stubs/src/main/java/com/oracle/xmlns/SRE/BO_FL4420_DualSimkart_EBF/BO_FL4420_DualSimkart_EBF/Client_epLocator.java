/*
 * Stand-in for the back office's dual-SIM flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.SRE.BO_FL4420_DualSimkart_EBF.BO_FL4420_DualSimkart_EBF;

public class Client_epLocator {

	public BO_FL4420_DualSimkart_EBFBindingStub getBO_FL4420_DualSimkart_EBF_pt(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new BO_FL4420_DualSimkart_EBFBindingStub();
	}
}
