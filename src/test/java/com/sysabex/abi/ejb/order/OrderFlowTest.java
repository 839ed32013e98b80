/*
 * Drives CLIR-on orders (type 33) through the order management bean and checks each line's place
 * by reading the product tables straight from the "abi" data source. The first test queues an
 * order, resets the queue's dequeue thread and polls until the line reaches process 517, status 6,
 * or 30 seconds pass, then stops the thread and checks the flow history and the billing contract.
 * The second test queues one order, enters a second on the same line and checks how it is refused,
 * deleting the first line's queue row in a finally block. The helpers order, position, count, rows
 * and sql are also called by the other order tests in this package.
 */
package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.User;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * A CLIR-on order (type 33) through ABI/OrderManagementEJB: queued, then run by the dequeue worker
 * through its whole flow; one refused because another CLIR-on order waits on the same line (and a new
 * subscription whose applicant field is left empty, by the entry check).
 */
class OrderFlowTest {

	/**
	 * Set once in boot and shared by both tests.
	 */
	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		// Must come before the lookup below, which resolves the bean home through the booted
		// server's naming context.
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void queuedClirOnOrderWalksItsFlowThroughTheDequeueWorker() throws Exception {
		// Gives the number a billing contract, so the contract id the order carries names an
		// existing contract.
		SubscriberStore.Contract line = line("5321190001");
		// Strategy 1 queues the order: the line starts at process 1, status 1 and sits on the work
		// queue, as the next two asserts check.
		Order order = om.insertClirOn(order("5321190001", line.id, 1));
		Long productId = order.getProducts()[0].getId();
		assertEquals("1/1", position(productId));
		assertEquals(productId, om.checkProductIsInQueue(productId.longValue()));

		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		// Resetting the worker lets it take up the queued line; the finally block stops it again
		// even if the wait throws.
		queue.resetThread();
		try {
			// Polls every 200 ms for up to 30 s; on timeout the loop just ends and the assert
			// below reports the last position read.
			long end = System.currentTimeMillis() + 30000;
			while (!"517/6".equals(position(productId)) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		} finally {
			queue.stopThread(true);
		}
		// validation 81, approval 82, CLIR on 83, touch track 517, finished
		assertEquals("517/6", position(productId));
		assertEquals(5L, count("SELECT COUNT(*) FROM TPRODUCT_FLOW_HISTORY WHERE NPRODUCT_ID = " + productId));
		// the billing system's contract: service 27 active, its parameter 4 at "2" (number hidden)
		assertEquals("a", line.services.get("27"));
		assertEquals("2", line.parameters.get("27/4"));
	}

	@Test
	void clirOnIsRefusedWhileAnotherWaitsOnTheLine() throws Exception {
		SubscriberStore.Contract line = line("5321190002");
		// Queued with strategy 1, this order is the one waiting on the line when the second
		// arrives.
		Long waiting = om.insertClirOn(order("5321190002", line.id, 1)).getProducts()[0].getId();
		try {
			// insertClirOn throws for this second order, yet a product row is still written for
			// it, which the query below finds by leaving out the waiting product's id.
			Order second = order("5321190002", line.id, 0);
			assertThrows(AbiException.class, () -> om.insertClirOn(second));
			// stored, stopped at the validation (process 81) as erroneous with the step's error 448
			List<Object[]> refused = rows("SELECT P.NPROCESS_ID, P.NFLOW_STATUS_ID, P.VERROR_CODE FROM TPRODUCT P WHERE P.NGSMNO = 5321190002 AND P.NPRODUCT_ID <> " + waiting);
			assertEquals("81/4 448", refused.get(0)[0] + "/" + refused.get(0)[1] + " " + refused.get(0)[2]);
			// the refused order does not hold up the one it waited for
			assertEquals(0, om.checkOtherOrdersWaitingAndReturnList("5321190002", Integer.valueOf(33), waiting).size());
			assertEquals(0, line.services.size());
			// The pending check raises the same error 448 the refused product carries, and its GUI
			// text names the ClirOn order type.
			AbiException pending = assertThrows(AbiException.class, () -> om.checkWaitingOtherOperations("5321190002", "33"));
			assertEquals(448, pending.getId());
			assertTrue(pending.getGuiDescription().contains("ClirOn"));
		} finally {
			// Takes the waiting line off the work queue so a later worker run does not pick it up.
			sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID = " + waiting);
		}
		// the entry check of a new subscription refuses an order whose applicant field is empty
		Order subscription = order("5321190003", 0, 0);
		// order sets no order type, so type 1 is given here for the new-subscription entry check.
		subscription.setOrderType(new OrderType());
		subscription.getOrderType().setId(Integer.valueOf(1));
		assertEquals("Başvuru yapan alanı doldurulmalıdır", assertThrows(AbiException.class, () -> om.checkOrder(subscription, 1)).getGuiDescription());
	}

	private static SubscriberStore.Contract line(String msisdn) {
		// A fresh customer and contract, with a product id taken from the store's sequence.
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		return c;
	}

	/** A one-line order entered by a user of channel 1, application 2 (module 31). */
	static Order order(String msisdn, long contractId, int strategy) {
		User user = new User();
		user.setUsername("omtester");
		Channel channel = new Channel();
		channel.setId(Integer.valueOf(1));
		user.setChannel(channel);
		Application application = new Application();
		application.setId(Integer.valueOf(2));
		application.setModuleId(Integer.valueOf(31));
		user.setApplication(application);
		Order order = new Order();
		order.setEntryUser(user);
		order.setProcessStrategy(new ProcessStrategy());
		// Callers pass 1 for a queued order and 0 otherwise, as the tests above and
		// OrderDispatchTest do.
		order.getProcessStrategy().setStrategy(strategy);
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(msisdn));
		product.setCallerType("1");
		product.setProductExternalDetails(new ProductExternalDetails());
		product.getProductExternalDetails().setBscsContractId(Long.valueOf(contractId));
		order.setProducts(new Product[] { product });
		return order;
	}

	static String position(Long productId) throws Exception {
		// Gives "process/status", e.g. "517/6" for a line finished at process 517; get(0) throws
		// when no product row has the id.
		Object[] r = rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID FROM TPRODUCT WHERE NPRODUCT_ID = " + productId).get(0);
		return r[0] + "/" + r[1];
	}

	static long count(String query) throws Exception {
		// First column of the first row as a long, so the query must return at least one row, as a
		// COUNT(*) always does.
		return ((Number) rows(query).get(0)[0]).longValue();
	}

	static List<Object[]> rows(String query) throws Exception {
		// The connection is closed by try-with-resources, and per JDBC closing it also closes the
		// statement and result set made on it.
		try (Connection conn = ((DataSource) new InitialContext().lookup("abi")).getConnection()) {
			ResultSet rs = conn.createStatement().executeQuery(query);
			List<Object[]> rows = new ArrayList<Object[]>();
			while (rs.next()) {
				// Each row becomes an Object array of getObject values, columns in select order.
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		}
	}

	static void sql(String statement) throws Exception {
		try (Connection conn = ((DataSource) new InitialContext().lookup("abi")).getConnection()) {
			// Runs one update statement on its own connection; the row count it returns is
			// dropped.
			conn.createStatement().executeUpdate(statement);
		}
	}
}
