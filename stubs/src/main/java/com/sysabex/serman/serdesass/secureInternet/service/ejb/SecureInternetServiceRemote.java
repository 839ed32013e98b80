/*
 * Stand-in for the SERDESASS secure-internet service's remote interface (outside code, served on the
 * TEA server as serdesass.ejb.SecureInternetService#...SecureInternetServiceRemote).
 */
package com.sysabex.serman.serdesass.secureInternet.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public interface SecureInternetServiceRemote {

	String validateSubscription(Long nprd, String profileId, String authorizedMsisdn);

	String validateSubscriptionForUnassignment(Long nprd);

	OperationResult subscribeForInternetProfile(Long nprd, String user, String contractId, String profileId,
			String authorizedMsisdn) throws MalformedURLException, ServiceException, RemoteException;

	OperationResult updateAuthorizedMSISDN(Long nprd, String user, String contractId, String profileId,
			String subscriptionOfferId, String catalogServiceVariantId, String subscriptionServiceVariantId,
			String authorizedMsisdn) throws MalformedURLException, ServiceException, RemoteException;

	OperationResult unassignProfile(Long nprd, String requestType, String catalogOfferId, String user)
			throws MalformedURLException, ServiceException, RemoteException;
}
