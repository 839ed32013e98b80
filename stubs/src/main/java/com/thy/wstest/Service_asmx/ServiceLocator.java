/*
 * Stand-in for the airline miles-card query web service locator (outside SOAP client): hands
 * out an in-process port at whatever address was set.
 */
package com.thy.wstest.Service_asmx;

import javax.xml.rpc.ServiceException;

public class ServiceLocator {

	private String address;

	public void setServiceSoapEndpointAddress(String address) {
		this.address = address;
	}

	public ServiceSoapStub getServiceSoap() throws ServiceException {
		if (address == null || address.length() == 0) {
			throw new ServiceException("No address for the miles-card service");
		}
		return new ServiceSoapStub();
	}
}
