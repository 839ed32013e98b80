/*
 * Looks up the queue and scheduler homes in JNDI, creates one bean from each and logs what each
 * resetThread call returns, the queue first. A lookup or create failure propagates out of main and
 * stops the remaining steps.
 */
package com.sysabex.abi.ejb;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.ejb.scheduler.SchedulerOperations;
import com.sysabex.abi.ejb.scheduler.SchedulerOperationsHome;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * The server's startup class: sets the workflow dequeue worker and the scheduler going.
 */
public class AbiStartup {

	private static final Logger log = Logger.getLogger("TOM");

	public static void main(String[] args) throws Exception {
		InitialContext ctx = new InitialContext();
		Queue queue = ((QueueHome) ctx.lookup(QueueHome.JNDI_NAME)).create();
		log.info(queue.resetThread());
		SchedulerOperations scheduler = ((SchedulerOperationsHome) ctx.lookup(SchedulerOperationsHome.JNDI_NAME)).create();
		log.info(scheduler.resetThread());
	}
}
