/*
 * Local home whose create() returns the method-less SchedulerOperationsLocal view; COMP_NAME and
 * JNDI_NAME are its environment and global lookup names.
 */
package com.sysabex.abi.ejb.scheduler;

import javax.ejb.CreateException;

public interface SchedulerOperationsLocalHome extends javax.ejb.EJBLocalHome{
    static final String COMP_NAME="java:comp/env/ejb/SchedulerOperationsLocal";
    static final String JNDI_NAME="ABI/SchedulerOperationsEJBLocal";

    SchedulerOperationsLocal create() throws CreateException;
}
