package com.sysabex.abi.ejb.queue;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <h2>
 * The remote interface for QueueBean, which is related with order deque.
 * </h2>
 * <p>
 * Queue business methods are defined here.
 * </p>
 * 
 * @see com.sysabex.abi.ejb.queue.QueueBean
 */
public interface Queue extends EJBObject {

	/**
	 * Each remote business method may also fail with RemoteException from the container or the
	 * network.
	 */
	public String monitorQueue() throws RemoteException;

	public String resetThread() throws RemoteException;

	public void stopThread(boolean force) throws RemoteException;

	public boolean setQueueProperty(String param, String value) throws RemoteException;
}
