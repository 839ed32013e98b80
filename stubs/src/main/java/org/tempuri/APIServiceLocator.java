/*
 * Stand-in for the workflow API web service locator (outside .NET service's SOAP client): hands
 * out an in-process port for whatever address it is given.
 */
package org.tempuri;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class APIServiceLocator {

	public APIServiceSoapStub getAPIServiceSoap(URL portAddress) throws ServiceException {
		return new APIServiceSoapStub(portAddress);
	}
}
