/*
 * Stand-in for the billing gateway's UCAPI web-service client (outside code, not served anywhere):
 * whatever endpoint URL it is given, its port hands each request in-process to the billing
 * system stand-in (standin.UcapiBilling), which records it in the shared subscriber store and
 * answers from that record.
 */
package com.dorvavan.ucapi.client;

import java.rmi.RemoteException;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;

import standin.UcapiBilling;

public class UCAPI_Impl {

	private final String endpoint;

	public UCAPI_Impl(String endpoint) {
		this.endpoint = endpoint;
	}

	public UCAPISEI getUCAPISEI() {
		return new UCAPISEI() {
			public UcapiMessage process(UcapiMessage request) throws RemoteException {
				if (request == null) {
					throw new RemoteException("No UCAPI message to send to " + endpoint);
				}
				return UcapiBilling.process(request);
			}
		};
	}
}
