/*
 * EJB home interface whose create() returns a WebServiceMobileSignatureOperations remote
 * reference; clients look the home up by COMP_NAME or JNDI_NAME before calling create().
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceMobileSignatureOperationsHome extends EJBHome {
	public static final String COMP_NAME = "java:comp/env/ejb/WebServiceMobileSignatureOperations";
	public static final String JNDI_NAME = "WebServiceMobileSignatureOperationsEJB";

	public WebServiceMobileSignatureOperations create() throws CreateException, RemoteException;
}
