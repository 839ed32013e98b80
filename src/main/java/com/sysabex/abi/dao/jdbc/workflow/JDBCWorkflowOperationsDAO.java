/*
 * Backs the order workflow on the ABI schema: a product queue, scheduled jobs and their follow-up
 * rules, notification groups, an approve queue, and walks over TWORKFLOW_TRANSITION. A product's
 * place in a flow is a (process id, flow status id) pair read by positionOf, and its order type
 * comes from orderTypeOf; transition fetches the row for that place and routed adjusts its success
 * target for the customer's type. getNextWorkflowStatus takes one such step, while
 * hasOrderBasedFlow follows success targets until it reaches an order-based step. Both take
 * methods select the oldest matching queue row FOR UPDATE and delete it on the same connection
 * before closing it.
 */
package com.sysabex.abi.dao.jdbc.workflow;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ApproveDequeue;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ScheduledJob;
import com.sysabex.abi.model.ScheduledJobType;
import com.sysabex.abi.model.ScheduledJobTypeRule;
import com.sysabex.abi.model.Status;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class JDBCWorkflowOperationsDAO extends JDBCDataAccessObject implements WorkflowOperationsDAO {

	/**
	 * The column order fixes the indexes read in transition: 1 process, 2 flow status, 3 and 4
	 * success target, 5 and 6 failure target, 7 and 8 exception-failure target, 9 order-based
	 * flag, then switch base, stopper, exception id, process description and the TFLOW_STATUS
	 * description.
	 */
	private static final String TRANSITION_COLUMNS = "T.NPROCESS_ID, T.NFLOW_STATUS_ID, T.NPROCESS_SUCCESS_ID, T.NFLOW_SUCCESS_ID, T.NPROCESS_FAILED_ID, T.NFLOW_FAILED_ID,"
			+ " T.NPROCESS_EXC_FAILED_ID, T.NFLOW_EXC_FAILED_ID, T.NORDER_BASED, T.NSWITCH_PROCESS_BASE, T.NMAIN_FLOW_STOPPER, T.NEXCEPTION_ID, T.VPROCESS_DESC, F.VDESC";

	/** Flow statuses of a product still in its flow: entry, waiting approval, erroneous, processing. */
	private static final String OPEN_FLOW_STATUSES = "(1, 2, 4, 5)";

	/** A product stopped as erroneous by a business rejection (error type 5): refused, it holds up no other order. */
	private static final String NOT_REFUSED = " AND NOT (P.NFLOW_STATUS_ID = 4 AND EXISTS (SELECT 1 FROM TABI_ERROR E WHERE TO_CHAR(E.NERROR_ID) = P.VERROR_CODE"
			+ " AND E.NERROR_TYPE = 5))";

	/** The longest walk hasOrderBasedFlow makes along a flow. */
	private static final int MAX_FLOW_LENGTH = 500;

	/**
	 * Eleven columns, in the order read back as r[0] to r[10] in getWaitingScheduledJobs and
	 * written by the VALUES list in insertJob; reordering them breaks both.
	 */
	private static final String JOB_COLUMNS = "NSCH_JOB_ID, NSCH_JOB_TYPE_ID, NSTATUS, DEXECUTE_DATE, NORDER_ID, NPRODUCT_ID, VEXEC_RESULT, DCREATE_DATE, VCREATE_USER, DMODIFY_DATE, VMODIFY_USER";

	public void enqueue(Long productId) throws DataAccessException {
		// Queue ids come from a sequence and dequeue takes the lowest NQUEUE_ID first.
		update("INSERT INTO TABI_QUEUE (NQUEUE_ID, NPRODUCT_ID, DENQUEUE_DATE) VALUES (SEQ_ABI_QUEUE.NEXTVAL, ?, SYSDATE)", productId);
	}

	public void enqueue(Product product) throws DataAccessException {
		enqueue(product.getId());
	}

	public Long dequeue() throws DataAccessException {
		Connection conn = open(ABI);
		// ok becomes true only after the select and any delete finish, and is handed to close
		// together with the connection.
		boolean ok = false;
		try {
			// The oldest entry is locked with FOR UPDATE and deleted on this same connection; an
			// empty queue returns null without deleting anything.
			PreparedStatement ps = conn.prepareStatement("SELECT NQUEUE_ID, NPRODUCT_ID FROM TABI_QUEUE ORDER BY NQUEUE_ID FETCH FIRST 1 ROWS ONLY FOR UPDATE");
			Long productId = null;
			try {
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					long queueId = rs.getLong(1);
					productId = Long.valueOf(rs.getLong(2));
					PreparedStatement delete = prepare(conn, "DELETE FROM TABI_QUEUE WHERE NQUEUE_ID = ?", Long.valueOf(queueId));
					delete.executeUpdate();
					delete.close();
				}
			} finally {
				ps.close();
			}
			ok = true;
			return productId;
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, ok);
		}
	}

	public Vector getWaitingScheduledJobs() throws DataAccessException {
		Vector jobs = new Vector();
		// Only waiting jobs whose execute date has passed are returned, earliest first with ties
		// broken by job id; each row is an Object[] in JOB_COLUMNS order.
		List rows = queryRows("SELECT " + JOB_COLUMNS + " FROM TSCHEDULED_JOB WHERE NSTATUS = ? AND DEXECUTE_DATE <= SYSDATE ORDER BY DEXECUTE_DATE, NSCH_JOB_ID",
				Integer.valueOf(ScheduledJob.WAITING));
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			ScheduledJob job = new ScheduledJob();
			job.setScheduledJobId(asInteger(r[0]));
			job.setScheduledJobTypeId(asInteger(r[1]));
			job.setStatus(asInteger(r[2]));
			job.setExecuteDate((Date) r[3]);
			job.setOrderId(asLong(r[4]));
			job.setProductId(asLong(r[5]));
			job.setExecResult((String) r[6]);
			job.setCreateDate((Date) r[7]);
			job.setCreateUser((String) r[8]);
			job.setModifyDate((Date) r[9]);
			job.setModifyUser((String) r[10]);
			jobs.add(job);
		}
		return jobs;
	}

	public Vector getNotificationGroupMembers(Integer groupId) throws DataAccessException {
		return options("SELECT NMEMBER_ID, VEMAIL FROM TNOTIFICATION_GROUP_MEMBER WHERE NGROUP_ID = ? ORDER BY NMEMBER_ID", groupId);
	}

	public Vector getNotificationGroups(Integer groupId) throws DataAccessException {
		// Returns the group itself plus its direct children only, not deeper descendants.
		return options("SELECT NGROUP_ID, VNAME FROM TNOTIFICATION_GROUP WHERE NGROUP_ID = ? OR NPARENT_GROUP_ID = ? ORDER BY NGROUP_ID", groupId, groupId);
	}

	public ScheduledJobType getScheduledJobTypeInfo(Integer scheduledJobTypeId) throws DataAccessException {
		List rows = queryRows("SELECT NSCH_JOB_TYPE_ID, VDESCRIPTION, NNOTIFICATION_GROUP_ID FROM TSCHEDULED_JOB_TYPE WHERE NSCH_JOB_TYPE_ID = ?", scheduledJobTypeId);
		// An unknown job type gives null.
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		ScheduledJobType type = new ScheduledJobType();
		type.setScheduledJobTypeId(asInteger(r[0]));
		type.setDescription((String) r[1]);
		type.setNotificationGroupId(asInteger(r[2]));
		return type;
	}

	/** The active rule that follows a job of this job's type when it ended with this job's result; null if none. */
	public ScheduledJobTypeRule getScheduledJobTypeRule(ScheduledJob scheduledJob) throws DataAccessException {
		// The finished job's result string must match exactly, so a job with a null result matches
		// no rule, since = NULL is never true; if several active rules match, only the first row
		// returned is used.
		List rows = queryRows("SELECT NRULE_ID, NRULE_STATUS, NSCH_JOB_TYPE_ID, NNEXT_SCH_JOB_TYPE_ID, VEXPECTED_EXEC_RESULT, NEXECUTE_AFTER_SECS, DCREATE_DATE, VCREATE_USER, DMODIFY_DATE, VMODIFY_USER"
				+ " FROM TSCHEDULED_JOB_TYPE_RULE WHERE NSCH_JOB_TYPE_ID = ? AND VEXPECTED_EXEC_RESULT = ? AND NRULE_STATUS = 1",
				scheduledJob.getScheduledJobTypeId(), scheduledJob.getExecResult());
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		ScheduledJobTypeRule rule = new ScheduledJobTypeRule();
		rule.setScheduledJobTypeRuleId(asInteger(r[0]));
		rule.setScheduledJobTypeRuleStatus(asInteger(r[1]));
		rule.setScheduledJobTypeId(asInteger(r[2]));
		rule.setNextScheduledJobTypeId(asInteger(r[3]));
		rule.setExpectedExecResult((String) r[4]);
		rule.setExecuteAfterSecs(asInteger(r[5]));
		rule.setCreateDate((Date) r[6]);
		rule.setCreateUser((String) r[7]);
		rule.setModifyDate((Date) r[8]);
		rule.setModifyUser((String) r[9]);
		return rule;
	}

	public Integer getNextSchJobId() throws DataAccessException {
		// The sequence value is narrowed to int.
		return Integer.valueOf(((Number) queryValue("SELECT SEQ_SCH_JOB_ID.NEXTVAL FROM DUAL")).intValue());
	}

	public void updateJob(ScheduledJob job) throws DataAccessException {
		// The creation columns are left untouched; DMODIFY_DATE is set by the database.
		update("UPDATE TSCHEDULED_JOB SET NSTATUS = ?, DEXECUTE_DATE = ?, VEXEC_RESULT = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NSCH_JOB_ID = ?",
				job.getStatus(), timestamp(job.getExecuteDate()), job.getExecResult(), job.getModifyUser(), job.getScheduledJobId());
	}

	public void insertJob(ScheduledJob job) throws DataAccessException {
		// A job without an id takes the next sequence value, written back into the job so the
		// caller sees the stored id.
		if (job.getScheduledJobId() == null) {
			job.setScheduledJobId(getNextSchJobId());
		}
		// A null status becomes WAITING and a null execute date becomes now, so the job is due at
		// once; the creation date is SYSDATE and both modify columns start NULL.
		update("INSERT INTO TSCHEDULED_JOB (" + JOB_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, SYSDATE, ?, NULL, NULL)",
				job.getScheduledJobId(), job.getScheduledJobTypeId(),
				job.getStatus() == null ? Integer.valueOf(ScheduledJob.WAITING) : job.getStatus(),
				timestamp(job.getExecuteDate() == null ? new Date() : job.getExecuteDate()),
				job.getOrderId(), job.getProductId(), job.getExecResult(), job.getCreateUser());
	}


	public Status getNextWorkflowStatus(Product product, Order order, Customer customer) throws DataAccessException {
		Integer orderTypeId = orderTypeOf(product, order);
		int[] position = positionOf(product);
		// Without an order type there is no flow to look up.
		if (orderTypeId == null) {
			return null;
		}
		// The customer passed in wins; otherwise the order's customer is used, and with neither,
		// routing is skipped.
		return routed(transition(orderTypeId, position[0], position[1]), orderTypeId, customer != null ? customer : order == null ? null : order.getCustomer());
	}

	/**
	 * The transition as the customer's type takes it: a row of TWORKFLOW_CUSTOMER_ROUTE sends a
	 * customer of that type (1 personal, 2 company) on to another status, past a step made only
	 * for the other type.
	 */
	private Status routed(Status status, Integer orderTypeId, Customer customer) throws DataAccessException {
		if (status == null || customer == null) {
			return status;
		}
		// Any CompanyCustomer routes as type 2, and every other Customer as type 1.
		int customerType = customer instanceof CompanyCustomer ? 2 : 1;
		List rows = queryRows("SELECT NPROCESS_SUCCESS_ID, NFLOW_SUCCESS_ID FROM TWORKFLOW_CUSTOMER_ROUTE WHERE NORDER_TYPE_ID = ? AND NCUSTOMER_TYPE = ?"
				+ " AND NPROCESS_ID = ? AND NFLOW_STATUS_ID = ?", orderTypeId, Integer.valueOf(customerType), status.getProcessId(), status.getId());
		// With no route row the transition is returned as read; with one, only the success target
		// is replaced and the failure targets stay. Example: a step at (3, 4) that succeeds to (3,
		// 5), with a route row for company customers giving (3, 6), comes back succeeding to (3,
		// 6).
		if (!rows.isEmpty()) {
			Object[] r = (Object[]) rows.get(0);
			status.setProcessSuccessId(asInteger(r[0]));
			status.setFlowSuccessId(asInteger(r[1]));
		}
		return status;
	}

	public boolean hasOrderBasedFlow(Product product, Order order, Customer customer) throws DataAccessException {
		Integer orderTypeId = orderTypeOf(product, order);
		if (orderTypeId == null) {
			return false;
		}
		int[] position = positionOf(product);
		// Positions already seen, kept as "process/flow" strings, end the walk on a cycle;
		// MAX_FLOW_LENGTH caps it in any case.
		Set visited = new HashSet();
		for (int i = 0; i < MAX_FLOW_LENGTH; i++) {
			// Example: a flow from (1, 1) to (1, 2) and back to (1, 1) finds "1/1" already present
			// on the third pass and returns false.
			if (!visited.add(position[0] + "/" + position[1])) {
				return false;
			}
			Status status = routed(transition(orderTypeId, position[0], position[1]), orderTypeId, customer != null ? customer : order == null ? null : order.getCustomer());
			if (status == null) {
				return false;
			}
			// The current position is tested too, so a product already on an order-based step
			// gives true.
			if (status.getOrderBased()) {
				return true;
			}
			// A step without a complete success target ends the flow with no order-based step
			// found.
			if (status.getProcessSuccessId() == null || status.getFlowSuccessId() == null) {
				return false;
			}
			position = new int[] { status.getProcessSuccessId().intValue(), status.getFlowSuccessId().intValue() };
		}
		return false;
	}

	public int getOrderProductCount(Long orderId) throws DataAccessException {
		Object count = queryValue("SELECT COUNT(*) FROM TPRODUCT WHERE NORDER_ID = ?", orderId);
		// A null result is read as 0.
		return count == null ? 0 : ((Number) count).intValue();
	}

	public List checkOtherOrdersWaiting(String msisdn, Integer orderTypeId, Long productId) throws DataAccessException {
		List waiting = new ArrayList();
		// A missing or non-numeric MSISDN returns an empty list without touching the database,
		// because NGSMNO is numeric.
		Long gsmno = gsmno(msisdn);
		if (gsmno == null) {
			return waiting;
		}
		Connection conn = open(ABI);
		try {
			// NVL places a product with no flow status at entry (1), so it counts as open. Another
			// product blocks when its order has the same type, or a type listed for this one in
			// TORDER_TYPE_WAIT_RULE. A null productId would make <> ? unknown for every row and
			// match nothing, so -1 is bound instead.
			PreparedStatement ps = prepare(conn, "SELECT O.NORDER_ID, O.NORDER_TYPE_ID, OT.VDESC FROM TPRODUCT P"
					+ " JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID JOIN TORDER_TYPE OT ON OT.NORDER_TYPE_ID = O.NORDER_TYPE_ID"
					+ " WHERE P.NGSMNO = ? AND P.NPRODUCT_ID <> ? AND NVL(P.NFLOW_STATUS_ID, 1) IN " + OPEN_FLOW_STATUSES + NOT_REFUSED
					+ " AND (O.NORDER_TYPE_ID = ? OR O.NORDER_TYPE_ID IN (SELECT R.NWAITING_ORDER_TYPE_ID FROM TORDER_TYPE_WAIT_RULE R WHERE R.NORDER_TYPE_ID = ?))"
					+ " ORDER BY O.NORDER_ID",
					gsmno, productId == null ? Long.valueOf(-1) : productId, orderTypeId, orderTypeId);
			try {
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					// Each entry carries the blocking order type id and a label made of the type
					// description with the order id in brackets, such as "X (42)" for order 42.
					waiting.add(new Option(Integer.valueOf(rs.getInt(2)), rs.getString(3) + " (" + rs.getLong(1) + ")"));
				}
			} finally {
				ps.close();
			}
			return waiting;
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			// close always receives true here, since only a read is done.
			close(conn, true);
		}
	}

	public void checkOtherOrdersWaiting(int orderTypeId, String msisdn, Long productId, AbiException toThrow) throws AbiException {
		// The caller's own exception is thrown as given whenever at least one other order is open
		// on the line.
		if (!checkOtherOrdersWaiting(msisdn, Integer.valueOf(orderTypeId), productId).isEmpty()) {
			throw toThrow;
		}
	}

	public void checkOtherOrdersWaitingForCard(int orderTypeId, String cardId, Long productId, AbiException toThrow) throws AbiException {
		// Without a card id there is nothing to check.
		if (cardId == null) {
			return;
		}
		// Unlike the MSISDN check, only the same order type counts here and no wait rules apply;
		// the open-status and refused-product rules are the same.
		Object count = queryValue("SELECT COUNT(*) FROM TPRODUCT P JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID"
				+ " WHERE P.VCARD_ID = ? AND P.NPRODUCT_ID <> ? AND O.NORDER_TYPE_ID = ? AND NVL(P.NFLOW_STATUS_ID, 1) IN " + OPEN_FLOW_STATUSES + NOT_REFUSED,
				cardId, productId == null ? Long.valueOf(-1) : productId, Integer.valueOf(orderTypeId));
		// A null count is treated as none.
		if (count != null && ((Number) count).intValue() > 0) {
			throw toThrow;
		}
	}

	/** The product waiting in the workflow queue: the given one, or one of the given order's; null when none is queued. */
	public Long getQueuedProductId(Long orderId, Long productId) throws DataAccessException {
		// Each filter is bound twice, the first copy testing for null, so a null filter drops its
		// condition; with both null the lowest queued product overall is returned. MIN over no
		// matches yields null.
		return asLong(queryValue("SELECT MIN(Q.NPRODUCT_ID) FROM TABI_QUEUE Q JOIN TPRODUCT P ON P.NPRODUCT_ID = Q.NPRODUCT_ID"
				+ " WHERE (CAST(? AS BIGINT) IS NULL OR P.NORDER_ID = ?) AND (CAST(? AS BIGINT) IS NULL OR P.NPRODUCT_ID = ?)", orderId, orderId, productId, productId));
	}

	public void enqueueForApprove(String msisdn, Long customerId, Long productId, int productType, int channelTypeId, String loginName, String taxNo)
			throws DataAccessException {
		// Queue ids come from a sequence, and takeForApprove takes the lowest matching id first.
		update("INSERT INTO TAPPROVE_QUEUE (NAPPROVE_QUEUE_ID, VMSISDN, NCUSTOMER_ID, NPRODUCT_ID, NPRODUCT_TYPE, NCHANNEL_TYPE_ID, VLOGIN_NAME, VTAX_NO)"
				+ " VALUES (SEQ_APPROVE_QUEUE.NEXTVAL, ?, ?, ?, ?, ?, ?, ?)", msisdn, customerId, productId, Integer.valueOf(productType),
				Integer.valueOf(channelTypeId), loginName, taxNo);
	}

	/**
	 * Takes the oldest entry of the approve queue matching the filters that are given (null: any) out
	 * of it; the flow status and order type are those of the entry's stored product. Returns the
	 * entry, or null when none matches.
	 */
	public ApproveDequeue takeForApprove(String msisdn, Long productId, Integer channel, Integer productType, Integer flowStatus, Integer orderType, String loginName,
			String taxNo) throws DataAccessException {
		Connection conn = open(ABI);
		boolean ok = false;
		try {
			// Each of the eight filters is bound twice for the null test. The LEFT JOINs keep
			// entries whose product or order row is absent, but a flow-status or order-type filter
			// cannot match those, since the joined column is null.
			PreparedStatement ps = prepare(conn, "SELECT A.NAPPROVE_QUEUE_ID, A.NPRODUCT_ID, A.VMSISDN, A.NCUSTOMER_ID, A.NPRODUCT_TYPE, A.NCHANNEL_TYPE_ID,"
					+ " A.VLOGIN_NAME, A.VTAX_NO FROM TAPPROVE_QUEUE A LEFT JOIN TPRODUCT P ON P.NPRODUCT_ID = A.NPRODUCT_ID"
					+ " LEFT JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID WHERE (CAST(? AS VARCHAR) IS NULL OR A.VMSISDN = ?) AND (CAST(? AS BIGINT) IS NULL OR A.NPRODUCT_ID = ?)"
					+ " AND (CAST(? AS INT) IS NULL OR A.NCHANNEL_TYPE_ID = ?) AND (CAST(? AS INT) IS NULL OR A.NPRODUCT_TYPE = ?)"
					+ " AND (CAST(? AS INT) IS NULL OR P.NFLOW_STATUS_ID = ?) AND (CAST(? AS INT) IS NULL OR O.NORDER_TYPE_ID = ?)"
					+ " AND (CAST(? AS VARCHAR) IS NULL OR A.VLOGIN_NAME = ?) AND (CAST(? AS VARCHAR) IS NULL OR A.VTAX_NO = ?)"
					+ " ORDER BY A.NAPPROVE_QUEUE_ID FETCH FIRST 1 ROWS ONLY FOR UPDATE",
					msisdn, msisdn, productId, productId, channel, channel, productType, productType, flowStatus, flowStatus, orderType, orderType,
					loginName, loginName, taxNo, taxNo);
			ApproveDequeue taken = null;
			try {
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					long queueId = rs.getLong(1);
					taken = new ApproveDequeue();
					// rs.getLong gives 0 for a null product id, whereas product type and channel
					// keep null through integer.
					taken.setProductId(Long.valueOf(rs.getLong(2)));
					taken.setMsisdn(rs.getString(3));
					taken.setCustomerId(asLong(rs.getObject(4)));
					taken.setProductType(integer(rs, 5));
					taken.setChannelTypeId(integer(rs, 6));
					taken.setLoginName(rs.getString(7));
					taken.setTaxNo(rs.getString(8));
					// The delete uses the connection that holds the FOR UPDATE lock, so it runs
					// before close.
					PreparedStatement delete = prepare(conn, "DELETE FROM TAPPROVE_QUEUE WHERE NAPPROVE_QUEUE_ID = ?", Long.valueOf(queueId));
					delete.executeUpdate();
					delete.close();
				}
			} finally {
				ps.close();
			}
			ok = true;
			return taken;
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, ok);
		}
	}

	/** The transition row of a position in an order type's flow, or null. */
	private Status transition(Integer orderTypeId, int processId, int flowStatusId) throws DataAccessException {
		Connection conn = open(ABI);
		try {
			// At most one row is read; if a position had several rows, only the first returned
			// would be used.
			PreparedStatement ps = prepare(conn, "SELECT " + TRANSITION_COLUMNS + " FROM TWORKFLOW_TRANSITION T"
					+ " JOIN TFLOW_STATUS F ON F.NFLOW_STATUS_ID = T.NFLOW_STATUS_ID"
					+ " WHERE T.NORDER_TYPE_ID = ? AND T.NPROCESS_ID = ? AND T.NFLOW_STATUS_ID = ?",
					orderTypeId, Integer.valueOf(processId), Integer.valueOf(flowStatusId));
			try {
				ResultSet rs = ps.executeQuery();
				if (!rs.next()) {
					return null;
				}
				Status status = new Status();
				status.setProcessId(integer(rs, 1));
				status.setId(integer(rs, 2));
				status.setProcessSuccessId(integer(rs, 3));
				status.setFlowSuccessId(integer(rs, 4));
				status.setProcessFailedId(integer(rs, 5));
				status.setFlowFailedId(integer(rs, 6));
				status.setProcessExceptionFailedId(integer(rs, 7));
				status.setFlowExceptionFailedId(integer(rs, 8));
				// Any NORDER_BASED other than 1 means not order-based, and that includes null,
				// which getInt reads as 0.
				status.setOrderBased(rs.getInt(9) == 1);
				status.setSwitchProcessBase(integer(rs, 10));
				status.setMainFlowStopper(integer(rs, 11));
				status.setExceptionId(integer(rs, 12));
				status.setProcessDescription(rs.getString(13));
				status.setDescription(rs.getString(14));
				return status;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	/** The order type from the order, else from the stored order of the product. */
	private Integer orderTypeOf(Product product, Order order) throws DataAccessException {
		// An order with its type fully set wins; otherwise product must be non-null, since its id
		// drives the fallback query.
		if (order != null && order.getOrderType() != null && order.getOrderType().getId() != null) {
			return order.getOrderType().getId();
		}
		Object type = queryValue("SELECT O.NORDER_TYPE_ID FROM TORDER O JOIN TPRODUCT P ON P.NORDER_ID = O.NORDER_ID WHERE P.NPRODUCT_ID = ?",
				product.getId());
		// A product with no stored order gives null.
		return type == null ? null : Integer.valueOf(((Number) type).intValue());
	}

	/** The product's (process id, flow status id): in memory, else stored, else the entry (1, 1). */
	private int[] positionOf(Product product) throws DataAccessException {
		Status flow = product.getFlowStatus();
		// Both ids must be set in memory; a partly filled status falls back to the stored row.
		if (flow != null && flow.getProcessId() != null && flow.getId() != null) {
			return new int[] { flow.getProcessId().intValue(), flow.getId().intValue() };
		}
		Connection conn = open(ABI);
		try {
			PreparedStatement ps = prepare(conn, "SELECT NPROCESS_ID, NFLOW_STATUS_ID FROM TPRODUCT WHERE NPRODUCT_ID = ?", product.getId());
			try {
				ResultSet rs = ps.executeQuery();
				// Both stored columns must be non-null; a missing product row or a null column
				// puts the product at the entry position (1, 1).
				if (rs.next() && rs.getObject(1) != null && rs.getObject(2) != null) {
					return new int[] { rs.getInt(1), rs.getInt(2) };
				}
				return new int[] { 1, 1 };
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	private static Integer integer(ResultSet rs, int column) throws SQLException {
		Object value = rs.getObject(column);
		// SQL NULL stays null here, where rs.getInt would turn it into 0.
		return value == null ? null : Integer.valueOf(((Number) value).intValue());
	}

	private static Long gsmno(String msisdn) {
		if (msisdn == null) {
			return null;
		}
		try {
			// Surrounding whitespace is trimmed; anything Long.valueOf rejects, such as letters or
			// a number beyond the long range, gives null.
			return Long.valueOf(msisdn.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
