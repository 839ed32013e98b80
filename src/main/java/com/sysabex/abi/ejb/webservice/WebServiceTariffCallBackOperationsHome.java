/*
 * Home interface that clients look up under one of the two names below, then call create() on to
 * get a WebServiceTariffCallBackOperations reference.
 */
package com.sysabex.abi.ejb.webservice;

/**
 * Home interface for Enterprise Bean: WebServiceTariffCallBackOperations
 */
public interface WebServiceTariffCallBackOperationsHome extends javax.ejb.EJBHome {
	
	/**
	 * Relative to the calling component's java:comp/env namespace, so it resolves only where that
	 * component declares this EJB reference.
	 */
	public static final String COMP_NAME ="java:comp/env/ejb/WebServiceTariffCallBackOperations";
	
	public static final String JNDI_NAME = "WebServiceTariffCallBackOperationsEJB";
	
	/**
	 * @throws javax.ejb.CreateException
	 * @throws java.rmi.RemoteException
	 */
	public com.sysabex.abi.ejb.webservice.WebServiceTariffCallBackOperations create() throws javax.ejb.CreateException,
			java.rmi.RemoteException;
		
}
