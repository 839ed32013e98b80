/*
 * Stand-in for the push-to-talk platform port (outside SOAP client): subscriptions are kept in
 * standin.services.Ptt, whose answer (code first) is returned.
 */
package com.ralvara.ptt.client;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.Ptt;

public class SysabexPTTPortStub extends Stub {

	SysabexPTTPortStub(URL endpoint) {
		this.cachedEndpoint = endpoint;
	}

	public String addPTTSubscription(String msisdn, String userId, String channel, String phone, String subscriptionType,
			String activationReason) throws RemoteException {
		return Ptt.add(msisdn, phone);
	}

	public String removePTTSubscription(String msisdn, String userId, String channel, String phone, String deactivationReason)
			throws RemoteException {
		return Ptt.remove(msisdn);
	}
}
