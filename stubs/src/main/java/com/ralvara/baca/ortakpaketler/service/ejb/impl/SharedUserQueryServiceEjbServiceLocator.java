/*
 * Stand-in for the BACA shared-package query service locator (outside SOAP client): hands out an
 * in-process port at whatever address was set.
 */
package com.ralvara.baca.ortakpaketler.service.ejb.impl;

import javax.xml.rpc.ServiceException;

public class SharedUserQueryServiceEjbServiceLocator {

	private String address;

	public void setSharedUserQueryServiceEjbPortEndpointAddress(String address) {
		this.address = address;
	}

	public SharedUserQueryServiceEjbPortBindingStub getSharedUserQueryServiceEjbPort() throws ServiceException {
		return new SharedUserQueryServiceEjbPortBindingStub(address);
	}
}
