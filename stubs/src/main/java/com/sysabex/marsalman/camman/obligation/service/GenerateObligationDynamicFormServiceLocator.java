/*
 * Stand-in for the CAMMAN obligation web service locator (outside SOAP client): hands out an
 * in-process port at whatever address was set.
 */
package com.sysabex.marsalman.camman.obligation.service;

import javax.xml.rpc.ServiceException;

public class GenerateObligationDynamicFormServiceLocator {

	private String address;

	public void setGenerateObligationDynamicFormServiceHttpPortEndpointAddress(String address) {
		this.address = address;
	}

	public GenerateObligationDynamicFormServicePortType getGenerateObligationDynamicFormServiceHttpPort() throws ServiceException {
		return new GenerateObligationDynamicFormServicePort(address);
	}
}
