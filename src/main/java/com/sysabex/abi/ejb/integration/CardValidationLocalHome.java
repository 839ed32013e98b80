/*
 * Local home that creates CardValidationLocal objects and, unlike the remote home, declares no
 * RemoteException.
 */
package com.sysabex.abi.ejb.integration;

import javax.ejb.CreateException;

public interface CardValidationLocalHome extends javax.ejb.EJBLocalHome {

	public static final String COMP_NAME = "java:comp/env/ejb/CardValidationLocal";
	
	public static final String JNDI_NAME = "ABI/CardValidationEJBLocal";
	
	public CardValidationLocal create() throws CreateException;
}
