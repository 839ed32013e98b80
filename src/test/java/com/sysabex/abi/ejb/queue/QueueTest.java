/*
 * Checks the work-queue worker. A product id is put on the queue through the workflow DAO, the
 * worker started through the Queue bean must take that row off TABI_QUEUE within ten seconds, and
 * the worker is then stopped, reported stopped and started again. The queued helper counts the
 * id's rows over the "abi" data source.
 */
package com.sysabex.abi.ejb.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

class QueueTest {

	@Test
	void workerTakesAQueuedProductAndCanBeStoppedAndRestarted() throws Exception {
		weblogic.Server.boot();
		InitialContext ctx = new InitialContext();
		((WorkflowOperationsDAO) DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2)).enqueue(Long.valueOf(4711));
		Queue queue = ((QueueHome) ctx.lookup(QueueHome.JNDI_NAME)).create();

		// resetThread starts the worker, and the status text it returns must say it is running.
		assertTrue(queue.resetThread().contains("is running"));
		DataSource abi = (DataSource) ctx.lookup("abi");
		long end = System.currentTimeMillis() + 10000;
		// Polls every 100 ms until the row is gone or ten seconds pass. On a timeout, the
		// assertion below fails instead of the test hanging.
		while (queued(abi, 4711) > 0 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(0, queued(abi, 4711));

		queue.stopThread(true);
		assertTrue(queue.monitorQueue().contains("is stopped"));
		assertTrue(queue.resetThread().contains("is running"));
		queue.stopThread(true);
	}

	private static int queued(DataSource abi, long productId) throws Exception {
		// The connection is closed in finally, so it is released even when the query or the read
		// throws.
		Connection conn = abi.getConnection();
		try {
			ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM TABI_QUEUE WHERE NPRODUCT_ID = " + productId);
			rs.next();
			return rs.getInt(1);
		} finally {
			conn.close();
		}
	}
}
