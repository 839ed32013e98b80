/*
 * Creates CommonOperationsLocal instances without RemoteException; COMP_NAME and JNDI_NAME give
 * this home's lookup names.
 */
package com.sysabex.abi.ejb.common;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface CommonOperationsLocalHome extends EJBLocalHome {

    static final String COMP_NAME = "java:comp/env/ejb/CommonOperationsLocal";
    static final String JNDI_NAME = "ABI/CommonOperationsEJBLocal";

    CommonOperationsLocal create() throws CreateException;

}
