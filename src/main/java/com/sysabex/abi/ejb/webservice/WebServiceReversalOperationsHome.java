/*
 * Home interface that clients look up under one of the two names below, then call create() on to
 * get a WebServiceReversalOperations reference.
 */
package com.sysabex.abi.ejb.webservice;

/**
 * Home interface for Enterprise Bean: WebServiceReversalOperations
 */
public interface WebServiceReversalOperationsHome extends javax.ejb.EJBHome {

	/**
	 * Relative to the calling component's java:comp/env namespace, so it resolves only where that
	 * component declares this EJB reference.
	 */
	public static final String COMP_NAME="java:comp/env/ejb/WebServiceReversalOperations";
	
	public static final String JNDI_NAME="WebServiceReversalOperationsEJB";

	/**
	 * @throws javax.ejb.CreateException
	 * @throws java.rmi.RemoteException
	 */
	public com.sysabex.abi.ejb.webservice.WebServiceReversalOperations create() throws javax.ejb.CreateException,
			java.rmi.RemoteException;

}
