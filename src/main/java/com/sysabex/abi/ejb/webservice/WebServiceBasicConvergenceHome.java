/*
 * Remote home through which clients create WebServiceBasicConvergence references.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceBasicConvergenceHome extends EJBHome {
    public static final String COMP_NAME = "java:comp/env/ejb/WebServiceBasicConvergence";
    /**
     * Unlike the validation homes' bindings, this JNDI_NAME has no ABI/ prefix.
     */
    public static final String JNDI_NAME = "WebServiceBasicConvergenceEJB";

    WebServiceBasicConvergence create()
        throws CreateException, RemoteException;
}
