package com.sysabex.abi.dao.workflow;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ScheduledJob;
import com.sysabex.abi.model.ScheduledJobType;
import com.sysabex.abi.model.ScheduledJobTypeRule;

import java.util.Vector;

/**
 * The workflow's data: the queue of products waiting for their next step, and the scheduler's jobs.
 */
public interface WorkflowOperationsDAO {

	public void enqueue(Long productId) throws DataAccessException;

	public void enqueue(Product product) throws DataAccessException;

	/** The next product id in the queue, taken out of it; null when the queue is empty. */
	public Long dequeue() throws DataAccessException;

	public Vector getWaitingScheduledJobs() throws DataAccessException;

	public Vector getNotificationGroupMembers(Integer groupId) throws DataAccessException;

	public Vector getNotificationGroups(Integer groupId) throws DataAccessException;

	public ScheduledJobType getScheduledJobTypeInfo(Integer scheduledJobTypeId) throws DataAccessException;

	public ScheduledJobTypeRule getScheduledJobTypeRule(ScheduledJob scheduledJob) throws DataAccessException;

	public Integer getNextSchJobId() throws DataAccessException;

	public void updateJob(ScheduledJob scheduledJob) throws DataAccessException;

	public void insertJob(ScheduledJob scheduledJob) throws DataAccessException;
}
