/*
 * Local scheduler view; it adds no business methods to EJBLocalObject.
 */
package com.sysabex.abi.ejb.scheduler;

public interface SchedulerOperationsLocal extends javax.ejb.EJBLocalObject{
}
