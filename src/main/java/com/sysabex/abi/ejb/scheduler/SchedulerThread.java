/*
 * Background worker that calls the scheduler bean's executeScheduler again and again, sleeping
 * SCHEDULER_WAIT_TIME seconds between passes. run first waits two periods, then loops while the
 * static active flag is true. Each pass uses a remote reference that is looked up lazily and
 * cached, and is discarded after any failure so the next pass looks it up again. Setting active to
 * false ends the loop after the current sleep, and run then puts the flag back to true.
 */
package com.sysabex.abi.ejb.scheduler;

import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.toska.util.CommonCodeManager;
import com.sysabex.abi.utils.ServiceLocator;

import java.util.Properties;

import org.apache.log4j.Logger;

public class SchedulerThread extends Thread {

	/**
	 * Static, so one flag is shared by every SchedulerThread; setActive(false) on any instance
	 * ends every running loop, and volatile makes the write visible to them.
	 */
	private static volatile boolean active = true;

	private SchedulerOperations schOps = null;

	/**
	 * Seconds, read once at class load; a missing or non-numeric property makes parseLong throw,
	 * so the class fails to initialise. A value of 30 gives 30000 ms sleeps.
	 */
	private static final long WAIT_TIME = Long.parseLong(
			AbiConfigurator.getProperty("SCHEDULER_WAIT_TIME"));

	public static Logger schQueue = Logger.getLogger("SCHEDULER");

	public void run() {

		try {
			// Two sleeps in a row, so the first pass starts after 2 × WAIT_TIME seconds, for
			// example 60 s when the value is 30.
			Thread.sleep(WAIT_TIME * 1000);

			Thread.sleep(WAIT_TIME * 1000);

			// The flag is checked only here, so a stop request takes effect after the current
			// executeScheduler call and the following sleep have finished.
			while (active) {
				schQueue
						.debug(getName()
								+ " Scheduler Thread Started; will execute jobs in the pool");
				try {
					getSchedulerOperations().executeScheduler();
				} catch (Exception e) {
					schQueue.error(e + ":" + e.getMessage());
					// Clearing the cache makes the next pass look the bean up again instead of
					// reusing a broken remote reference.
					schOps = null;
				}

				schQueue
						.debug(getName()
								+ " Scheduler Thread Completed; Executed jobs in the pool"
								+ ", will sleep for " + WAIT_TIME + " secs");
				Thread.sleep(WAIT_TIME * 1000);
			}
			setActive(true);

			schQueue.debug(getName() + " Scheduler Thread life is over");
			return;
		} catch (Exception e) {
			// Reached when a sleep is interrupted or code outside the inner try throws; the thread
			// waits one more period and then ends instead of resuming the loop.
			schQueue.error(getName()
					+ " Scheduler threw an exception, will sleep for "
					+ WAIT_TIME + " secs:" + e);
			try {
				Thread.sleep(WAIT_TIME * 1000);
			} catch (Exception ex) {
				schQueue.error(getName() + " Exception while sleep " + ex);
			}
			schQueue
					.info(getName()
							+ " Exception raised will stop, restart the queue, set null");
			schOps = null;
		} finally {
			// Runs on every exit path, including the return above, so the shared flag is left true
			// whenever a thread ends.
			setActive(true);
			schQueue.debug("Bye bye from Thread activate " + isActive() + "-"
					+ getName());
		}
	}

	/**
	 * Looks the bean up only when nothing is cached; the name equals
	 * SchedulerOperationsHome.JNDI_NAME. Returns null if getEJB was interrupted.
	 */
	public SchedulerOperations getSchedulerOperations() {
		if (schOps == null)
			schOps = (SchedulerOperations) getEJB("ABI/SchedulerOperationsEJB");
		return schOps;
	}

	public void setSchedulerOperations(SchedulerOperations schOpers) {
		this.schOps = schOpers;
	}

	
	 /**
	  * On a failed lookup, logs, waits 60 seconds and calls itself again, so it keeps retrying
	  * until a lookup succeeds or the sleeping thread is interrupted.
	  */
	 public Object getEJB(String jndiName)
	    {
		 try
	        {

			 Properties env = CommonCodeManager.getEJBServerProperties();
			   
			 return ServiceLocator.getInstance(env).getStatelesEJB(jndiName);
			   
         } catch (Exception e) {
        	 schQueue.error("Exception while gettin EJB for jndi wait for 60 sec. "+jndiName+e);
        	 try { 
        		 Thread.sleep(60000);
        	 }
        	 catch(Exception exx) {
        		 // Restores the interrupt flag and returns null. In run, the null makes
        		 // executeScheduler fail inside the inner catch, and the flag, still set, makes
        		 // the next sleep throw, which ends the thread through the outer catch.
        		 Thread.currentThread().interrupt();
        		 return null;
        	 } 	        	
        	 // retry until the lookup succeeds
        	 return getEJB(jndiName);
         }
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

}
