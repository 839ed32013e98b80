/*
 * Stand-in for the Euro.message authentication port (outside SOAP client): login hands out a
 * service ticket for non-empty credentials, logout closes it (state in standin.services.EuroMessage).
 */
package com.selritix.ws.auth;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.EuroMessage;

public class AuthSoap12Stub extends Stub {

	public AuthSoap12Stub(URL endpoint) {
		this.cachedEndpoint = endpoint;
	}

	public EmAuthResult login(String userName, String password) throws RemoteException {
		String ticket = EuroMessage.login(userName, password);
		EmAuthResult result = new EmAuthResult();
		result.setCode(ticket == null ? "01" : "00");
		result.setDetailedMessage(EuroMessage.describe(result.getCode()));
		result.setServiceTicket(ticket);
		return result;
	}

	public EmAuthResult logout(String serviceTicket) throws RemoteException {
		EmAuthResult result = new EmAuthResult();
		result.setCode(EuroMessage.logout(serviceTicket) ? "00" : "02");
		result.setDetailedMessage(EuroMessage.describe(result.getCode()));
		return result;
	}
}
