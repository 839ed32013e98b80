/*
 * Remote home through which clients create WebServiceCallBackOperations references.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceCallBackOperationsHome extends EJBHome {
    public static final String COMP_NAME = "java:comp/env/ejb/WebServiceCallBackOperations";
    /**
     * Like the basic-convergence home's binding, this JNDI_NAME has no ABI/ prefix.
     */
    public static final String JNDI_NAME = "WebServiceCallBackOperationsEJB";

    WebServiceCallBackOperations create()
        throws CreateException, RemoteException;
}
