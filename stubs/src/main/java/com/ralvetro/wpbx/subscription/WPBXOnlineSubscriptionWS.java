/*
 * Stand-in for the WPBX online-subscription port interface (outside SOAP client).
 */
package com.ralvetro.wpbx.subscription;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WPBXOnlineSubscriptionWS extends Remote {

	WPBXSubscriptionResult createCompany(String primeNumber, String companyName) throws RemoteException;

	WPBXSubscriptionResult updateCompany(String primeNumber, String newPrimeNumber, String companyName) throws RemoteException;

	WPBXSubscriptionResult deleteCompany(String primeNumber) throws RemoteException;

	WPBXSubscriptionResult createEmployee(String primeNumber, String msisdn, String shortNumber) throws RemoteException;

	WPBXSubscriptionResult updateEmployee(String primeNumber, String oldMsisdn, String newMsisdn, String shortNumber)
			throws RemoteException;

	WPBXSubscriptionResult deleteEmployee(String primeNumber, String msisdn) throws RemoteException;
}
