/*
 * EJB home interface whose create() returns a WebServiceMimzaKamuRequest remote reference;
 * COMP_NAME, under java:comp/env, resolves only inside a declaring component.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceMimzaKamuRequestHome extends EJBHome {
	public static final String COMP_NAME = "java:comp/env/ejb/WebServiceMimzaKamuRequest";
	public static final String JNDI_NAME = "WebServiceMimzaKamuRequestEJB";

	public WebServiceMimzaKamuRequest create() throws CreateException, RemoteException;
}
