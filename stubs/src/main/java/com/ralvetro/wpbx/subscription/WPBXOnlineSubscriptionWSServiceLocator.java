/*
 * Stand-in for the WPBX online-subscription web service locator (outside SOAP client): hands out
 * an in-process port at whatever address was set.
 */
package com.ralvetro.wpbx.subscription;

import javax.xml.rpc.ServiceException;

public class WPBXOnlineSubscriptionWSServiceLocator {

	private String address;

	public void setWPBXOnlineSubscriptionWSEndpointAddress(String address) {
		this.address = address;
	}

	public WPBXOnlineSubscriptionWS getWPBXOnlineSubscriptionWS() throws ServiceException {
		return new WPBXOnlineSubscriptionWSPort(address);
	}
}
