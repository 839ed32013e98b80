/*
 * Stand-in for the Euro.message member web service locator (outside SOAP client): hands out an
 * in-process port for whatever address it is given.
 */
package com.selritix.ws.member;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class MemberLocator {

	public MemberSoapStub getMemberSoap(URL portAddress) throws ServiceException {
		return new MemberSoapStub(portAddress);
	}
}
