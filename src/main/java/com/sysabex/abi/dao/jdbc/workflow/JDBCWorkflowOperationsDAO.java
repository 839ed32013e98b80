package com.sysabex.abi.dao.jdbc.workflow;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ScheduledJob;
import com.sysabex.abi.model.ScheduledJobType;
import com.sysabex.abi.model.ScheduledJobTypeRule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

public class JDBCWorkflowOperationsDAO extends JDBCDataAccessObject implements WorkflowOperationsDAO {

	private static final String JOB_COLUMNS = "NSCH_JOB_ID, NSCH_JOB_TYPE_ID, NSTATUS, DEXECUTE_DATE, NORDER_ID, NPRODUCT_ID, VEXEC_RESULT, DCREATE_DATE, VCREATE_USER, DMODIFY_DATE, VMODIFY_USER";

	public void enqueue(Long productId) throws DataAccessException {
		update("INSERT INTO TABI_QUEUE (NQUEUE_ID, NPRODUCT_ID, DENQUEUE_DATE) VALUES (SEQ_ABI_QUEUE.NEXTVAL, ?, SYSDATE)", productId);
	}

	public void enqueue(Product product) throws DataAccessException {
		enqueue(product.getId());
	}

	public Long dequeue() throws DataAccessException {
		Connection conn = open(ABI);
		boolean ok = false;
		try {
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
		Connection conn = open(ABI);
		try {
			PreparedStatement ps = prepare(conn, "SELECT " + JOB_COLUMNS + " FROM TSCHEDULED_JOB WHERE NSTATUS = ? AND DEXECUTE_DATE <= SYSDATE ORDER BY DEXECUTE_DATE, NSCH_JOB_ID",
					Integer.valueOf(ScheduledJob.WAITING));
			try {
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					ScheduledJob job = new ScheduledJob();
					job.setScheduledJobId(Integer.valueOf(rs.getInt(1)));
					job.setScheduledJobTypeId(Integer.valueOf(rs.getInt(2)));
					job.setStatus(Integer.valueOf(rs.getInt(3)));
					job.setExecuteDate(rs.getTimestamp(4));
					job.setOrderId(longOrNull(rs.getObject(5)));
					job.setProductId(longOrNull(rs.getObject(6)));
					job.setExecResult(rs.getString(7));
					job.setCreateDate(rs.getTimestamp(8));
					job.setCreateUser(rs.getString(9));
					job.setModifyDate(rs.getTimestamp(10));
					job.setModifyUser(rs.getString(11));
					jobs.add(job);
				}
			} finally {
				ps.close();
			}
			return jobs;
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	public Vector getNotificationGroupMembers(Integer groupId) throws DataAccessException {
		return options("SELECT NMEMBER_ID, VEMAIL FROM TNOTIFICATION_GROUP_MEMBER WHERE NGROUP_ID = ? ORDER BY NMEMBER_ID", groupId);
	}

	public Vector getNotificationGroups(Integer groupId) throws DataAccessException {
		return options("SELECT NGROUP_ID, VNAME FROM TNOTIFICATION_GROUP WHERE NGROUP_ID = ? OR NPARENT_GROUP_ID = ? ORDER BY NGROUP_ID", groupId, groupId);
	}

	public ScheduledJobType getScheduledJobTypeInfo(Integer scheduledJobTypeId) throws DataAccessException {
		Connection conn = open(ABI);
		try {
			PreparedStatement ps = prepare(conn, "SELECT NSCH_JOB_TYPE_ID, VDESCRIPTION, NNOTIFICATION_GROUP_ID FROM TSCHEDULED_JOB_TYPE WHERE NSCH_JOB_TYPE_ID = ?", scheduledJobTypeId);
			try {
				ResultSet rs = ps.executeQuery();
				if (!rs.next()) {
					return null;
				}
				ScheduledJobType type = new ScheduledJobType();
				type.setScheduledJobTypeId(Integer.valueOf(rs.getInt(1)));
				type.setDescription(rs.getString(2));
				type.setNotificationGroupId(rs.getObject(3) == null ? null : Integer.valueOf(rs.getInt(3)));
				return type;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	/** The active rule that follows a job of this job's type when it ended with this job's result; null if none. */
	public ScheduledJobTypeRule getScheduledJobTypeRule(ScheduledJob scheduledJob) throws DataAccessException {
		Connection conn = open(ABI);
		try {
			PreparedStatement ps = prepare(conn, "SELECT NRULE_ID, NRULE_STATUS, NSCH_JOB_TYPE_ID, NNEXT_SCH_JOB_TYPE_ID, VEXPECTED_EXEC_RESULT, NEXECUTE_AFTER_SECS, DCREATE_DATE, VCREATE_USER, DMODIFY_DATE, VMODIFY_USER"
					+ " FROM TSCHEDULED_JOB_TYPE_RULE WHERE NSCH_JOB_TYPE_ID = ? AND VEXPECTED_EXEC_RESULT = ? AND NRULE_STATUS = 1",
					scheduledJob.getScheduledJobTypeId(), scheduledJob.getExecResult());
			try {
				ResultSet rs = ps.executeQuery();
				if (!rs.next()) {
					return null;
				}
				ScheduledJobTypeRule rule = new ScheduledJobTypeRule();
				rule.setScheduledJobTypeRuleId(Integer.valueOf(rs.getInt(1)));
				rule.setScheduledJobTypeRuleStatus(Integer.valueOf(rs.getInt(2)));
				rule.setScheduledJobTypeId(Integer.valueOf(rs.getInt(3)));
				rule.setNextScheduledJobTypeId(Integer.valueOf(rs.getInt(4)));
				rule.setExpectedExecResult(rs.getString(5));
				rule.setExecuteAfterSecs(Integer.valueOf(rs.getInt(6)));
				rule.setCreateDate(rs.getTimestamp(7));
				rule.setCreateUser(rs.getString(8));
				rule.setModifyDate(rs.getTimestamp(9));
				rule.setModifyUser(rs.getString(10));
				return rule;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	public Integer getNextSchJobId() throws DataAccessException {
		return Integer.valueOf(((Number) queryValue("SELECT SEQ_SCH_JOB_ID.NEXTVAL FROM DUAL")).intValue());
	}

	public void updateJob(ScheduledJob job) throws DataAccessException {
		update("UPDATE TSCHEDULED_JOB SET NSTATUS = ?, DEXECUTE_DATE = ?, VEXEC_RESULT = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NSCH_JOB_ID = ?",
				job.getStatus(), timestamp(job.getExecuteDate()), job.getExecResult(), job.getModifyUser(), job.getScheduledJobId());
	}

	public void insertJob(ScheduledJob job) throws DataAccessException {
		if (job.getScheduledJobId() == null) {
			job.setScheduledJobId(getNextSchJobId());
		}
		update("INSERT INTO TSCHEDULED_JOB (" + JOB_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, SYSDATE, ?, NULL, NULL)",
				job.getScheduledJobId(), job.getScheduledJobTypeId(),
				job.getStatus() == null ? Integer.valueOf(ScheduledJob.WAITING) : job.getStatus(),
				timestamp(job.getExecuteDate() == null ? new Date() : job.getExecuteDate()),
				job.getOrderId(), job.getProductId(), job.getExecResult(), job.getCreateUser());
	}

	private Vector options(String sql, Object... values) throws DataAccessException {
		Vector options = new Vector();
		Connection conn = open(ABI);
		try {
			PreparedStatement ps = prepare(conn, sql, values);
			try {
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					options.add(new Option(Integer.valueOf(rs.getInt(1)), rs.getString(2)));
				}
			} finally {
				ps.close();
			}
			return options;
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	private static Long longOrNull(Object value) {
		return value == null ? null : Long.valueOf(((Number) value).longValue());
	}

	private static Timestamp timestamp(Date date) {
		return date == null ? null : new Timestamp(date.getTime());
	}
}
