package com.sysabex.abi.ejb.queue;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <h2>
 * The remote home interface for Queue
 * </h2>
 * <p>
 * The remote home interface for creating Queue objects.
 * </p>
 * 
 * @see com.sysabex.abi.ejb.queue.QueueBean
 */
public interface QueueHome extends EJBHome {

	/**
	 * COMP_NAME is the environment-relative reference; JNDI_NAME is the global name the remote
	 * home is bound under.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/Queue";
	public static final String JNDI_NAME = "ABI/QueueEJB";

	/**
	 * create method for Queue
	 * 
	 * @return Queue
	 */
	public Queue create() throws CreateException, RemoteException;

}
