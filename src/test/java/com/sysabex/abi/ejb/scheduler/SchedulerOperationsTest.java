/*
 * Boots the embedded server and writes rule 901, which chains a SUCCESS result of job type 1 to a
 * new job of type 1 after 3600 seconds. It then inserts a PORT_OUT job for product 815 that is
 * already due, and runs the scheduler once. The test checks four things: no job is left waiting,
 * product 815 is the next id dequeued from the workflow DAO, the rule has produced exactly one
 * future job with status 0 for that product, and resetThread reports a running thread.
 */
package com.sysabex.abi.ejb.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.model.ScheduledJob;
import com.sysabex.abi.model.ScheduledJobType;

import java.sql.Connection;
import java.util.Date;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

class SchedulerOperationsTest {

	@Test
	void dueJobRunsAndQueuesItsProductAndTheRuleSchedulesTheNextJob() throws Exception {
		weblogic.Server.boot();
		InitialContext ctx = new InitialContext();
		DataSource abi = (DataSource) ctx.lookup("abi");
		Connection conn = abi.getConnection();
		try {
			// The rule row has to be committed before executeScheduler runs, otherwise the count
			// of follow-up jobs below has nothing to find.
			conn.createStatement().executeUpdate("INSERT INTO TSCHEDULED_JOB_TYPE_RULE (NRULE_ID, NRULE_STATUS, NSCH_JOB_TYPE_ID, NNEXT_SCH_JOB_TYPE_ID, VEXPECTED_EXEC_RESULT, NEXECUTE_AFTER_SECS)"
					+ " VALUES (901, 1, 1, 1, 'SUCCESS', 3600)");
		} finally {
			conn.close();
		}
		SchedulerOperations scheduler = ((SchedulerOperationsHome) ctx.lookup("ABI/SchedulerOperationsEJB")).create();
		ScheduledJob job = new ScheduledJob();
		job.setScheduledJobTypeId(Integer.valueOf(ScheduledJobType.PORT_OUT));
		job.setProductId(Long.valueOf(815));
		// An execute date one second in the past makes the job due on this very scheduler pass.
		job.setExecuteDate(new Date(System.currentTimeMillis() - 1000));
		scheduler.insertJob(job);

		scheduler.executeScheduler();

		assertTrue(scheduler.getWaitingScheduledJobs().isEmpty());
		// The DAO obtained with argument 2 should return the product id queued by the job that
		// just ran.
		assertEquals(Long.valueOf(815), ((WorkflowOperationsDAO) DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2)).dequeue());
		conn = abi.getConnection();
		try {
			// Only a job dated after SYSDATE is counted, so the executed job (dated in the past)
			// is excluded and only the rule's follow-up is seen.
			java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM TSCHEDULED_JOB WHERE NSTATUS = 0 AND NPRODUCT_ID = 815 AND DEXECUTE_DATE > SYSDATE");
			rs.next();
			assertEquals(1, rs.getInt(1));
		} finally {
			conn.close();
		}
		assertTrue(scheduler.resetThread().contains("is running"));
	}
}
