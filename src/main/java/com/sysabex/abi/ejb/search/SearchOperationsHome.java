/*
 * Remote home for the search bean: create() returns a SearchOperations reference; COMP_NAME is the
 * component-environment name and JNDI_NAME the global one.
 */
package com.sysabex.abi.ejb.search;

import javax.ejb.EJBHome;

public interface SearchOperationsHome extends EJBHome{
    static final String COMP_NAME="java:comp/env/ejb/SearchOperations";
    static final String JNDI_NAME="ABI/SearchOperationsEJB";

    SearchOperations create()
            throws javax.ejb.CreateException, java.rmi.RemoteException;

}
