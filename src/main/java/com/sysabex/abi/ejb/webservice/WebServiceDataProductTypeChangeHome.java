/*
 * Home interface for WebServiceDataProductTypeChange. create returns a new remote reference, and
 * the two constants give the environment lookup name and the JNDI name.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceDataProductTypeChangeHome extends EJBHome {
    
    public static final String COMP_NAME  = "java:comp/env/ejb/WebServiceDataProductTypeChange";
    public static final String JNDI_NAME  = "WebServiceDataProductTypeChangeEJB";
            
    WebServiceDataProductTypeChange create()
            throws CreateException, RemoteException;
    
}
