/*
 * Creates remote CommonOperations instances; COMP_NAME and JNDI_NAME hold the names used to look
 * up this home.
 */
package com.sysabex.abi.ejb.common;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CommonOperationsHome extends EJBHome {

    static final String COMP_NAME = "java:comp/env/ejb/CommonOperations";
    static final String JNDI_NAME = "ABI/CommonOperationsEJB";

    CommonOperations create() throws CreateException, RemoteException;

}
