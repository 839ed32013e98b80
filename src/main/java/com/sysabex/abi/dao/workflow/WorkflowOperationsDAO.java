package com.sysabex.abi.dao.workflow;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ScheduledJob;
import com.sysabex.abi.model.ScheduledJobType;
import com.sysabex.abi.model.ScheduledJobTypeRule;
import com.sysabex.abi.model.Status;

import java.util.List;
import java.util.Vector;

/**
 * The workflow's data: the transitions of each order type's flow, the queue of products waiting for
 * their next step, the checks for other open orders, and the scheduler's jobs.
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

	/**
	 * The transition of the product's current position (its flow status's process id and id) in the
	 * flow of the order's type: the step to run there and where it leads. Null when the flow has no
	 * transition there (its end, or a wait that something outside will change).
	 */
	public Status getNextWorkflowStatus(Product product, Order order, Customer customer) throws DataAccessException;

	/** True when a transition ahead of the product's position (on its success path) is order based. */
	public boolean hasOrderBasedFlow(Product product, Order order, Customer customer) throws DataAccessException;

	/** How many products the order has in the database. */
	public int getOrderProductCount(Long orderId) throws DataAccessException;

	/**
	 * The open orders on this line, other than the given product's, of a type that blocks an order
	 * of the given type: one Option per order, with the waiting order's type id and description.
	 */
	public List checkOtherOrdersWaiting(String msisdn, Integer orderTypeId, Long productId) throws DataAccessException;

	/** Throws the given exception when checkOtherOrdersWaiting finds an open order. */
	public void checkOtherOrdersWaiting(int orderTypeId, String msisdn, Long productId, AbiException toThrow) throws AbiException;

	/** Throws the given exception when another open order of the given type carries the same card. */
	public void checkOtherOrdersWaitingForCard(int orderTypeId, String cardId, Long productId, AbiException toThrow) throws AbiException;
}
