/*
 * Stand-in for the subscription manager's subscription-query SOAP service locator (outside code):
 * hands out the in-process port whatever endpoint address it is given.
 */
package com.accenture.www.assets.sdp.sm.GetSubscriptions;

public class SDPGetSubscriptionsServiceLocator {

	public void setSDPGetSubscriptionsPortTypeEndpointAddress(String address) {
	}

	public SDPGetSubscriptionsBindingStub getSDPGetSubscriptionsPortType() throws javax.xml.rpc.ServiceException {
		return new SDPGetSubscriptionsBindingStub();
	}
}
