/*
 * Local home whose create() returns SearchOperationsLocal, looked up in-container under COMP_NAME
 * or globally under JNDI_NAME.
 */
package com.sysabex.abi.ejb.search;

import javax.ejb.CreateException;

public interface SearchOperationsLocalHome extends javax.ejb.EJBLocalHome{
    static final String COMP_NAME="java:comp/env/ejb/SearchOperationsLocal";
    static final String JNDI_NAME="ABI/SearchOperationsEJBLocal";

    SearchOperationsLocal create() throws CreateException;
}
