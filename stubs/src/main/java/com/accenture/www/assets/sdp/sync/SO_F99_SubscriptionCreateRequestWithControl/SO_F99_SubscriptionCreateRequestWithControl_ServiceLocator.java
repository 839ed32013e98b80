/*
 * Stand-in for the subscription manager's checked subscription-create SOAP service locator
 * (outside code): hands out the in-process port whatever endpoint address it is given.
 */
package com.accenture.www.assets.sdp.sync.SO_F99_SubscriptionCreateRequestWithControl;

public class SO_F99_SubscriptionCreateRequestWithControl_ServiceLocator {

	public void setSO_F99_SubscriptionCreateRequestWithControlPortEndpointAddress(String address) {
	}

	public SO_F99_SubscriptionCreateRequestWithControlBindingStub getSO_F99_SubscriptionCreateRequestWithControlPort() throws javax.xml.rpc.ServiceException {
		return new SO_F99_SubscriptionCreateRequestWithControlBindingStub();
	}
}
