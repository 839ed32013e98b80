/*
 * Stand-in for the subscription manager's service-order SOAP service locator (outside code):
 * hands out the in-process port whatever URL it is given.
 */
package com.accenture.www.assets.sdp.sync.SO;

public class SO_ServiceLocator {

	public SOBindingStub getSOPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new SOBindingStub();
	}
}
