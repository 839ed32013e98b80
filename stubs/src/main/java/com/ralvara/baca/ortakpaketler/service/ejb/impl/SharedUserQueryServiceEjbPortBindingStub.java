/*
 * Stand-in for the BACA shared-package query port (outside SOAP client): answers from the shared
 * subscriber store. The return code is the shared-package membership code recorded on the MSISDN's
 * contract (attribute "sharedPackageCode"), 0 when the MSISDN shares no package or is unknown.
 */
package com.ralvara.baca.ortakpaketler.service.ejb.impl;

import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.SubscriberStore;

public class SharedUserQueryServiceEjbPortBindingStub extends Stub {

	public static final String ATTRIBUTE = "sharedPackageCode";

	private final String address;

	SharedUserQueryServiceEjbPortBindingStub(String address) {
		this.address = address;
	}

	public SharedPackResult isSharedUser(String header, String msisdn) throws RemoteException {
		SharedPackResult result = new SharedPackResult();
		SubscriberStore.Contract c = msisdn == null ? null : SubscriberStore.contractByMsisdn(msisdn);
		Object code = c == null ? null : c.attributes.get(ATTRIBUTE);
		result.setReturnCode(code == null ? 0 : Integer.parseInt(code.toString()));
		return result;
	}
}
