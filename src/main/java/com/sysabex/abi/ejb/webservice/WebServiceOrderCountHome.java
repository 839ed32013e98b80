/*
 * EJB home interface whose create() returns a WebServiceOrderCount remote reference; its
 * JNDI_NAME, unlike its siblings', lacks the EJB suffix.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceOrderCountHome extends EJBHome {
	public static final String COMP_NAME = "java:comp/env/ejb/WebServiceOrderCount";
	public static final String JNDI_NAME = "WebServiceOrderCount";

	public WebServiceOrderCount create() throws CreateException, RemoteException;
}
