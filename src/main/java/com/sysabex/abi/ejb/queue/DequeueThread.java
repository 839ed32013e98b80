/*
 * Polls a workflow queue through the DAO for product ids and hands each id to a commonj
 * WorkManager, where a DequeueWork calls OrderManagement.dequeue for it. The loop sleeps when
 * nothing is queued. After each submission it waits until the item is no longer rejected or
 * undecided. A static flag governs every instance's loop, and workers reach the lazily cached
 * OrderManagement reference through their enclosing thread.
 */
package com.sysabex.abi.ejb.queue;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.order.OrderManagementHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.toska.util.CommonCodeManager;
import com.sysabex.abi.utils.ServiceLocator;

import commonj.work.Work;
import commonj.work.WorkItem;
import commonj.work.WorkManager;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class DequeueThread extends Thread {

	/**
	 * Static, so setActive on any instance stops the loops of all instances. It is volatile so
	 * that a loop running on another thread sees the change.
	 */
	private static volatile boolean active=true;

	public class DequeueWork implements Work {

		private Long productId;

		public DequeueWork(Long pId) {
			this.productId = pId;
		}

		public boolean isDaemon() {
			return false;
		}

		public void release() {

		}

		public void run() {
			// This is the id of the work manager thread running the item, used only to link its
			// log lines.
			long trxId = Thread.currentThread().getId();
			try {
				logQueue.info("Worker thread with " + trxId + " about to dequeue " + productId);
				// Only AbiException and RemoteException are caught here. Any other exception
				// leaves run before the closing log line.
				getOrderManagement().dequeue(productId);
			} catch (AbiException e) {
				logQueue.error(trxId + "=Thread id, Abiexception received @DequeueWork " + productId, e);
			} catch (RemoteException re) {
				logQueue.error(trxId + "=Thread id, RemoteException received @DequeueWork " + productId, re);
			}
			logQueue.info(productId + " with trxId --> " + DequeueThread.this.getName() + " deque process end for " + trxId + "=Thread id");
		}
	}

	private OrderManagement orderManagement = null;
	private static final long WAIT_TIME = 1000 * 15;// 15 seconds
	WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO)DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2);
	public static Logger logQueue = Logger.getLogger("QUEUE");

	public void run() {
		Long productId=null;

		try{
			// The flag is read once per pass, so after setActive(false) a running sleep or status
			// wait still finishes first.
			while(active) {
				productId =  workflowOperationsDAO.dequeue();
				// A zero id is handled the same as an empty queue.
				if (productId == null || productId.longValue() == 0) {
					logQueue.info("deque --> product Id is null or 0, Will sleep " + (WAIT_TIME/1000) + " secs, There is no record in queue:" + productId );
					try{
						Thread.sleep(WAIT_TIME);
					} catch (Exception e){}
				}
				else{
					logQueue.info(productId + " with trxId, " + this.getName() + " Thread will deque --> product Id :" + productId);

					// The work manager is looked up again for every item. The context is closed
					// even if the lookup fails, and such a failure ends the loop through the outer
					// catch.
					InitialContext ic = new InitialContext();
					WorkManager wm;
					try {
						wm = (WorkManager)ic.lookup("java:comp/env/wm/AbiQueueWorkManager");
					} finally {
						ic.close();
					}
					DequeueWork dequeueWork = new DequeueWork(productId);
					WorkItem workItem = wm.schedule(dequeueWork);
					logQueue.info("WorkItemStatus: " + workItem.getStatus() + " productId: " + productId);
					int status = workItem.getStatus();
					// 2 = rejected, 1 = accepted but not yet started
					while(status==2 || status==1){
						logQueue.info("Workmanager did not decide about work or rejected it, we will resubmit if rejected/poll again if undecided after sleeping for half a second.." +
								" productId: " + productId);
						try{
							Thread.sleep(500); //half sec
						}catch (Exception e){
							e.printStackTrace();
						}
						// The status is read again because it may have changed during the sleep.
						// Only a rejected item is scheduled again; an undecided one is just
						// polled.
						if(workItem.getStatus() == 2){
							workItem = wm.schedule(dequeueWork);
						}
						status = workItem.getStatus();
					}

				}
			} // while

			logQueue.info(productId + " with prodId, " + this.getName() + " Thread life is over");

		}
		catch (Exception e){
			// Any exception ends the loop for good. After the pause the cached reference is
			// cleared and run returns, so this thread never resumes polling.
			logQueue.error(productId + " with prodId, " + this.getName() + " OrderManagement dequeue threw an exception, will sleep for "  + (WAIT_TIME /1000) + " secs:" + e);

			try{
				Thread.sleep(WAIT_TIME);
			} catch (Exception exSleep){
				logQueue.error(productId + " with trxId, " + this.getName() + " Exception while sleep " + exSleep);
			}
			logQueue.info(this.getName() + " Exception raised will stop, restart the queue, set null");
			orderManagement = null;
		}
		finally {
			// The flag is left as it is; resetThread sets it again before it starts a worker.
			logQueue.info(productId + " with prodId, check it, it is not in queue anymore. Bye bye from Thread activate " + isActive()+"-"+this.getName());
		}

	}

	public DequeueThread() {
		super();
	}

	public OrderManagement getOrderManagement() {

		// A lookup happens on first use and again after the error path in run has cleared the
		// field.
		if (orderManagement == null)
			orderManagement = (OrderManagement) getEJB(OrderManagementHome.JNDI_NAME);

		return orderManagement;
	}

	public void setOrderManagement(OrderManagement om) {
		this.orderManagement = om;
	}

	/**
	 * Every failure is followed by a pause and a retry, so a failed lookup never returns
	 * from here.
	 */
	public Object getEJB(String jndiName)  {
		// The properties and the locator are fetched anew on each attempt, and each failure pauses
		// 6000 ms before the next attempt.
		while (true) {
		try{
			Properties props = CommonCodeManager.getEJBServerProperties();
			ServiceLocator sl = ServiceLocator.getInstance(props);
			return sl.getStatelesEJB(jndiName);
		}catch (Exception e){
			logQueue.error("Exception while gettin EJB for jndi wait for 60 sec. " + jndiName +e );
			try{
				Thread.sleep(6000);
			}
			catch(Exception ex){}
		}
		}
	}

	public void setActive(boolean active) {
		DequeueThread.active = active;
	}

	public boolean isActive() {
		return active;
	}

}
