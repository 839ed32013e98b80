/*
 * Holds the scheduler thread and the job operations it drives. The thread reference is static, so
 * every bean instance shares it, and each method that touches it locks on the class.
 * executeScheduler ties the DAO calls together: it reads the waiting jobs, runs each one, writes
 * back its result, then inserts the next job that a rule gives. createPortOutJob feeds that loop,
 * and the remaining public methods pass straight through to the workflow DAO.
 */
package com.sysabex.abi.ejb.scheduler;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ScheduledJob;
import com.sysabex.abi.model.ScheduledJobType;
import com.sysabex.abi.model.ScheduledJobTypeRule;

import java.util.Date;
import java.util.Vector;

/**
 * The scheduler: jobs wait in the database until their execute date; SchedulerThread calls
 * executeScheduler on its period, which runs each due job, records its result, and schedules the
 * job that a rule says follows that result.
 */
public class SchedulerOperationsBean extends AbiAbstractBean {

	public static final String SUCCESS = "SUCCESS";
	public static final String FAILED = "FAILED";

	/**
	 * Longest wait in milliseconds (20 s) for a forced stop before the caller goes on.
	 */
	private static final long STOP_WAIT = 20 * 1000;

	/**
	 * One thread for all bean instances; it is read and replaced only under the
	 * SchedulerOperationsBean.class lock.
	 */
	private static SchedulerThread schedulerThread;

	private WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2);

	public String monitorQueue() {
		synchronized (SchedulerOperationsBean.class) {
			if (schedulerThread == null) {
				return "Scheduler thread is not started";
			}
			return schedulerThread.getName() + (schedulerThread.isAlive() ? " is running" : " is stopped")
					+ ", active=" + schedulerThread.isActive();
		}
	}

	/**
	 * The new thread replaces the reference whether or not the old one ended within STOP_WAIT.
	 */
	public String resetThread() {
		synchronized (SchedulerOperationsBean.class) {
			stopThread(true);
			schedulerThread = new SchedulerThread();
			schedulerThread.setActive(true);
			schedulerThread.start();
			SchedulerThread.schQueue.info(schedulerThread.getName() + " started");
			return monitorQueue();
		}
	}

	/**
	 * Without force, only the active flag is cleared: the thread finishes its current pass and the
	 * caller returns at once.
	 */
	public void stopThread(boolean force) {
		synchronized (SchedulerOperationsBean.class) {
			if (schedulerThread == null || !schedulerThread.isAlive()) {
				return;
			}
			schedulerThread.setActive(false);
			if (force) {
				// The interrupt wakes the thread from its sleep; join then waits at most
				// STOP_WAIT.
				schedulerThread.interrupt();
				try {
					schedulerThread.join(STOP_WAIT);
				} catch (InterruptedException e) {
					// Restores the caller's interrupt flag, which catching InterruptedException
					// cleared.
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	public Vector getWaitingScheduledJobs() throws AbiException {
		return workflowOperationsDAO.getWaitingScheduledJobs();
	}

	public Vector getNotificationGroupMembers(Integer groupId) throws AbiException {
		return workflowOperationsDAO.getNotificationGroupMembers(groupId);
	}

	public Vector getNotificationGroups(Integer groupId) throws AbiException {
		return workflowOperationsDAO.getNotificationGroups(groupId);
	}

	public ScheduledJobType getScheduledJobTypeInfo(Integer scheduledJobTypeId) throws AbiException {
		return workflowOperationsDAO.getScheduledJobTypeInfo(scheduledJobTypeId);
	}

	public ScheduledJobTypeRule getScheduledJobTypeRule(ScheduledJob scheduledJob) throws AbiException {
		return workflowOperationsDAO.getScheduledJobTypeRule(scheduledJob);
	}

	public Integer getNextSchJobId() throws AbiException {
		return workflowOperationsDAO.getNextSchJobId();
	}

	public void updateJob(ScheduledJob scheduledJob) throws AbiException {
		workflowOperationsDAO.updateJob(scheduledJob);
	}

	public void insertJob(ScheduledJob scheduledJob) throws AbiException {
		workflowOperationsDAO.insertJob(scheduledJob);
	}

	/** One port-out job per product of the order, due at the order's porting time. */
	public void createPortOutJob(Order order) throws AbiException {
		Product[] products = order.getProducts();
		// A null products array creates no jobs.
		for (int i = 0; products != null && i < products.length; i++) {
			ScheduledJob job = new ScheduledJob();
			job.setScheduledJobTypeId(Integer.valueOf(ScheduledJobType.PORT_OUT));
			job.setExecuteDate(order.getPortingTime());
			job.setOrderId(order.getId());
			job.setProductId(products[i].getId());
			// With no entry user, the job's create user stays null.
			job.setCreateUser(order.getEntryUser() == null ? null : order.getEntryUser().getUsername());
			insertJob(job);
		}
	}

	public void executeScheduler() throws AbiException {
		Vector jobs = getWaitingScheduledJobs();
		for (int i = 0; i < jobs.size(); i++) {
			ScheduledJob job = (ScheduledJob) jobs.get(i);
			String result;
			// Only AbiException is turned into FAILED; any other exception from execute, or any
			// failure in updateJob or insertJob, stops the whole batch.
			try {
				result = execute(job);
			} catch (AbiException e) {
				log.error("Scheduled job " + job.getScheduledJobId() + " failed", e);
				result = FAILED;
			}
			// Success and failure both set EXECUTED; only execResult tells them apart.
			job.setStatus(Integer.valueOf(ScheduledJob.EXECUTED));
			job.setExecResult(result);
			updateJob(job);
			SchedulerThread.schQueue.info("Scheduled job " + job.getScheduledJobId() + " of type " + job.getScheduledJobTypeId() + " ended: " + result);

			// A null rule means this job type and result have no follow-up job.
			ScheduledJobTypeRule rule = getScheduledJobTypeRule(job);
			if (rule != null) {
				ScheduledJob next = new ScheduledJob();
				next.setScheduledJobTypeId(rule.getNextScheduledJobTypeId());
				// For example, executeAfterSecs = 300 gives now + 300000 ms; the 1000L keeps the
				// product in long, so even 3,000,000 s (3e9 ms) does not overflow.
				next.setExecuteDate(new Date(System.currentTimeMillis() + rule.getExecuteAfterSecs().intValue() * 1000L));
				next.setOrderId(job.getOrderId());
				next.setProductId(job.getProductId());
				next.setCreateUser(job.getCreateUser());
				insertJob(next);
			}
		}
	}

	private String execute(ScheduledJob job) throws AbiException {
		// Only PORT_OUT does work: it enqueues the job's product. Any other type is logged and
		// returns FAILED without throwing.
		switch (job.getScheduledJobTypeId().intValue()) {
		case ScheduledJobType.PORT_OUT:
			workflowOperationsDAO.enqueue(job.getProductId());
			return SUCCESS;
		default:
			log.error("Scheduled job " + job.getScheduledJobId() + " has an unknown type " + job.getScheduledJobTypeId());
			return FAILED;
		}
	}
}
