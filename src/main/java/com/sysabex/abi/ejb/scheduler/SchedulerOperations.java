/*
 * Remote component interface of the scheduler session bean. Clients get it from
 * SchedulerOperationsHome.create(), and SchedulerThread looks it up by JNDI name and calls
 * executeScheduler on each pass. Every method can throw RemoteException, and the job and lookup
 * methods also declare AbiException.
 */
package com.sysabex.abi.ejb.scheduler;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.ScheduledJob;
import com.sysabex.abi.model.ScheduledJobType;
import com.sysabex.abi.model.ScheduledJobTypeRule;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface SchedulerOperations extends EJBObject{

	
    /**
     * monitorQueue, resetThread and stopThread declare only RemoteException, unlike the job
     * methods below them.
     */
    public String monitorQueue() throws java.rmi.RemoteException;
    
    public String resetThread() throws java.rmi.RemoteException;
    
    public void stopThread(boolean force) throws java.rmi.RemoteException;
    
  
    public Vector getWaitingScheduledJobs() throws AbiException,RemoteException;

    
    public Vector getNotificationGroupMembers(Integer groupId) throws AbiException,RemoteException;
    
    
    public Vector getNotificationGroups(Integer groupId) throws AbiException,RemoteException;
    
    
    public ScheduledJobType getScheduledJobTypeInfo(Integer scheduledJobTypeId) throws  AbiException,RemoteException;
    
    
    /**
     * The parameter is a ScheduledJob, whatever its name says, so a ScheduledJobType cannot be
     * passed here.
     */
    public ScheduledJobTypeRule getScheduledJobTypeRule(ScheduledJob scheduledJobType) throws AbiException,RemoteException;
    
    public Integer getNextSchJobId() throws AbiException,RemoteException;
    
    public void updateJob(ScheduledJob scheduledJob) throws AbiException,RemoteException;
    
    public void insertJob(ScheduledJob scheduledJob)  throws AbiException,RemoteException;
    
    public void createPortOutJob(Order order) throws AbiException, RemoteException;
    
    /**
     * SchedulerThread calls this on every loop pass; any exception it throws makes the thread drop
     * its cached reference and look the bean up again.
     */
    public void executeScheduler() throws AbiException, RemoteException;

    
}
