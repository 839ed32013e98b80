/*
 * Home interface for WebServiceEBIMimzaOperations. Unlike the other homes here, its JNDI_NAME has
 * no EJB suffix, so lookups must use this exact string.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceEBIMimzaOperationsHome extends EJBHome {
    
    public static final  String COMP_NAME  = "java:comp/env/ejb/WebServiceEBIMimzaOperations";
    public static final  String JNDI_NAME  = "WebServiceEBIMimzaOperations";
    
    WebServiceEBIMimzaOperations create()
            throws CreateException, RemoteException;
    
}
