/*
 * Home interface that creates WebServiceCommonOperations remote objects. COMP_NAME is the
 * component environment lookup name and JNDI_NAME is the plain JNDI name.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceCommonOperationsHome extends EJBHome {
    
    public static final String COMP_NAME  = "java:comp/env/ejb/WebServiceCommonOperations";
    public static final String JNDI_NAME  = "WebServiceCommonOperationsEJB";
    
    WebServiceCommonOperations create()
            throws CreateException, RemoteException;
    
}
