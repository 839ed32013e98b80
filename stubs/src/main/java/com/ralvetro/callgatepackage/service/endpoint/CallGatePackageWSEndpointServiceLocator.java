/*
 * Stand-in for the CallGate package web service locator (outside SOAP client): hands out an
 * in-process port at whatever address was set.
 */
package com.ralvetro.callgatepackage.service.endpoint;

import javax.xml.rpc.ServiceException;

public class CallGatePackageWSEndpointServiceLocator {

	private String address;

	public void setCallGatePackageWSEndpointPortEndpointAddress(String address) {
		this.address = address;
	}

	public CallGatePackageWSEndpointPortBindingStub getCallGatePackageWSEndpointPort() throws ServiceException {
		return new CallGatePackageWSEndpointPortBindingStub(address);
	}
}
