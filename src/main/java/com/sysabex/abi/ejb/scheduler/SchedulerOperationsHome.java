/*
 * Remote home for the scheduler bean: create() returns the SchedulerOperations view, and JNDI_NAME
 * is the global name SchedulerThread looks up.
 */
package com.sysabex.abi.ejb.scheduler;

import javax.ejb.EJBHome;

public interface SchedulerOperationsHome extends EJBHome{
    static final String COMP_NAME="java:comp/env/ejb/SchedulerOperations";
    static final String JNDI_NAME="ABI/SchedulerOperationsEJB";

    SchedulerOperations create()
            throws javax.ejb.CreateException, java.rmi.RemoteException;

}
