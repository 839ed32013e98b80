/*
 * Stand-in for the Euro.message authentication web service locator (outside SOAP client): hands
 * out an in-process port for whatever address it is given.
 */
package com.selritix.ws.auth;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class AuthLocator {

	public AuthSoap12Stub getAuthSoap12(URL portAddress) throws ServiceException {
		return new AuthSoap12Stub(portAddress);
	}
}
