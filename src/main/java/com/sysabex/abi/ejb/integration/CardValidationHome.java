/*
 * Remote home interface that clients use to create CardValidation objects; creation can fail with
 * CreateException or RemoteException.
 */
package com.sysabex.abi.ejb.integration;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface CardValidationHome extends javax.ejb.EJBHome {

	/**
	 * Name in the component's own environment context, while JNDI_NAME is the global name.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/CardValidation";
	
	public static final String JNDI_NAME = "ABI/CardValidationEJB";
	
	public CardValidation create() throws CreateException, RemoteException;
}
