/*
 * Stand-in for the Euro.message online-post web service locator (outside SOAP client): the port
 * is in-process, so the default address needs no setting.
 */
package org.selritix.ws.onlinepost;

import javax.xml.rpc.ServiceException;

public class PostLocator {

	public PostSoapStub getPostSoap() throws ServiceException {
		return new PostSoapStub();
	}
}
