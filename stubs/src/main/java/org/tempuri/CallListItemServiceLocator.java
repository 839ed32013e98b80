/*
 * Stand-in for the welcome-IVR call-list web service locator (outside .NET service's SOAP
 * client): hands out an in-process port for whatever address it is given.
 */
package org.tempuri;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class CallListItemServiceLocator {

	public BasicHttpBinding_ICallListItemServiceStub getBasicHttpBinding_ICallListItemService(URL portAddress)
			throws ServiceException {
		return new BasicHttpBinding_ICallListItemServiceStub(portAddress);
	}
}
