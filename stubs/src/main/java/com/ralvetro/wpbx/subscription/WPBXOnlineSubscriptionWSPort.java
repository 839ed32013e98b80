/*
 * Stand-in for the WPBX online-subscription port (outside SOAP client): companies and employees
 * are kept in standin.services.Pbx, whose error code is answered (status 0 only when it is 0).
 */
package com.ralvetro.wpbx.subscription;

import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.Pbx;

/**
 * Unlike a generated Axis port, which sends each call as SOAP to its endpoint, this stub never
 * reads the address and calls the in-process Pbx store directly.
 */
class WPBXOnlineSubscriptionWSPort extends Stub implements WPBXOnlineSubscriptionWS {

	private final String address;

	WPBXOnlineSubscriptionWSPort(String address) {
		this.address = address;
	}

	public WPBXSubscriptionResult createCompany(String primeNumber, String companyName) throws RemoteException {
		return result(Pbx.createCompany(primeNumber, companyName));
	}

	public WPBXSubscriptionResult updateCompany(String primeNumber, String newPrimeNumber, String companyName) throws RemoteException {
		return result(Pbx.updateCompany(primeNumber, newPrimeNumber, companyName));
	}

	public WPBXSubscriptionResult deleteCompany(String primeNumber) throws RemoteException {
		return result(Pbx.deleteCompany(primeNumber));
	}

	public WPBXSubscriptionResult createEmployee(String primeNumber, String msisdn, String shortNumber) throws RemoteException {
		return result(Pbx.createEmployee(primeNumber, msisdn, shortNumber));
	}

	public WPBXSubscriptionResult updateEmployee(String primeNumber, String oldMsisdn, String newMsisdn, String shortNumber)
			throws RemoteException {
		return result(Pbx.updateEmployee(primeNumber, oldMsisdn, newMsisdn, shortNumber));
	}

	public WPBXSubscriptionResult deleteEmployee(String primeNumber, String msisdn) throws RemoteException {
		return result(Pbx.deleteEmployee(primeNumber, msisdn));
	}

	private static WPBXSubscriptionResult result(int code) {
		WPBXSubscriptionResult r = new WPBXSubscriptionResult();
		r.setStatus(code == 0 ? 0 : 1);
		r.setErrorCode(code);
		r.setErrorDesc(Pbx.describe(code));
		return r;
	}
}
