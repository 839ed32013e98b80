/*
 * Stand-in for the SERDESASS static-IP service's remote interface (outside code, served on the TEA
 * server as serdesass.ejb.StaticIpSOService#...StaticIpSOServiceRemote).
 */
package com.sysabex.serman.serdesass.staticIp.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public interface StaticIpSOServiceRemote {

	OperationResult validateSubscription(String msisdn, String user);

	OperationResult subscribeForStaticIp(String msisdn, String user, String contractId, String staticIp)
			throws MalformedURLException, ServiceException, RemoteException;

	OperationResult unsubscribeForStaticIp(String msisdn, String catalogOfferId, String user)
			throws MalformedURLException, ServiceException, RemoteException;
}
