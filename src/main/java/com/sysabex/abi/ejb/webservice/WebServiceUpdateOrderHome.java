/*
 * Home interface that clients look up under one of the two names below, then call create() on to
 * get a WebServiceUpdateOrder reference.
 */
package com.sysabex.abi.ejb.webservice;

/**
 * Home interface for Enterprise Bean: WebServiceUpdateOrder
 */
public interface WebServiceUpdateOrderHome extends javax.ejb.EJBHome {

	/**
	 * Relative to the calling component's java:comp/env namespace, so it resolves only where that
	 * component declares this EJB reference.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/WebServiceUpdateOrder";
	
	public static final String JNDI_NAME = "WebServiceUpdateOrderEJB";
	/**
	 * @throws javax.ejb.CreateException
	 * @throws java.rmi.RemoteException
	 */
	public com.sysabex.abi.ejb.webservice.WebServiceUpdateOrder create() throws javax.ejb.CreateException,
			java.rmi.RemoteException;

}
