/*
 * Boots the embedded server once and drives orders through the order DAO and the process classes.
 * It checks each outcome by reading the product row and its flow history straight from the "abi"
 * data source. Orders are built by order or pttOrder, and each one is inserted so that its product
 * gets an id. A process built over the error map from JDBCErrorDAO then runs that order. The
 * history and stored helpers turn rows into "process/status" strings, so a whole path can be
 * compared in one assertion, and each test works on its own GSM number.
 */
package com.sysabex.abi.dao.workflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.PTTSubscriptionOnProcess;
import com.sysabex.abi.process.PortOutProcess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import standin.SubscriberStore;
import standin.services.Ptt;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The workflow data and the data-layer DAOs under the app's own processes: an order written through
 * the order DAO and walked by its process class, the error definitions as AbiProcess maps an error.
 */
class WorkflowDataTest {

	/**
	 * Runs once before any test, because the rows helper looks up "abi" through JNDI and that
	 * lookup needs the server up.
	 */
	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void portOutOrderWalksEveryStatusOfItsFlow() throws Exception {
		Order order = order(21, 5321000001L);
		// The order is stored before it is processed, and the product id read after the process
		// comes from this stored order.
		new JDBCOrderOperationsDAO().insertOrder(order);
		// The process returns only after the flow has run, so the assertions that follow need no
		// waiting.
		new PortOutProcess(new JDBCErrorDAO().getErrorMap()).process(order);

		Long productId = order.getProducts()[0].getId();
		// entry (1, 1) -> (99, 5) -> (99, 6) finished: each position the product passed, in order
		assertEquals("1/1>99/5 99/5>99/6", history(productId));
		assertEquals("99/6", stored(productId));
	}

	@Test
	void pttOnOrderWalksItsFlowThroughTheEngine() throws Exception {
		// The line must exist as a contract of a fresh customer before the order is processed, and
		// it has no "1270" service, unlike the next test, so validation lets it pass.
		SubscriberStore.newContract(Long.valueOf(SubscriberStore.newCustomer().id), "5321000003");
		Order order = pttOrder(5321000003L);
		new PTTSubscriptionOnProcess(new JDBCErrorDAO().getErrorMap()).process(order);

		Long productId = order.getProducts()[0].getId();
		// validation 298, approval 299, the PTT platform 300, finished
		assertEquals("1/1>298/5 298/5>299/5 299/5>300/5 300/5>300/6", history(productId));
		// Step 300 is the one that talks to the PTT platform, and the number counts as subscribed
		// only after it.
		assertTrue(Ptt.isSubscribed("5321000003"));
	}

	@Test
	void pttOnOrderOfALineWithPttStopsAtValidation() throws Exception {
		// Marking service "1270" as "a" on the line is what makes validation 298 refuse the order.
		SubscriberStore.newContract(Long.valueOf(SubscriberStore.newCustomer().id), "5321000004").services.put("1270", "a");
		Order order = pttOrder(5321000004L);
		// The failure comes out as the mapped AbiException, but the failed position and error code
		// are still written to the product row, as the next lines read.
		assertThrows(AbiException.class, () -> new PTTSubscriptionOnProcess(new JDBCErrorDAO().getErrorMap()).process(order));

		// the failed target of validation 298, with the step's error 635
		Long productId = order.getProducts()[0].getId();
		assertEquals("298/4", stored(productId));
		assertEquals("635", rows("SELECT VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = ?", productId).get(0)[0]);
		// The flow stopped at validation, before step 300, so the number never reaches the
		// platform.
		assertFalse(Ptt.isSubscribed("5321000004"));
	}

	@Test
	void processErrorIsMappedToItsDefinition() throws Exception {
		AbiProcess process = new AbiProcess();
		// The raw exception carries only id 2087, and the returned one carries the type and code
		// of that id's definition as read through JDBCErrorDAO.
		AbiException defined = process.handleProcessException(new JDBCErrorDAO(), new AbiException(2087), "t");
		assertEquals(5, defined.getErrorType());
		assertEquals("ABI2087", defined.getErrorCode());
		// an id with no definition falls back to SYSTEM_ERROR 18
		assertEquals(18, process.handleProcessException(new JDBCErrorDAO(), new AbiException(999999), "t").getId());
	}

	@Test
	void openOrderOfABlockingTypeOnTheLineStopsANewOne() throws Exception {
		Order portIn = order(20, 5321000002L);
		new JDBCOrderOperationsDAO().insertOrder(portIn);
		Order clip = order(156, 5321000002L);
		new JDBCOrderOperationsDAO().insertOrder(clip);
		JDBCWorkflowOperationsDAO workflow = new JDBCWorkflowOperationsDAO();
		// The same instance must come back: assertSame proves the DAO throws the caller's
		// exception itself.
		AbiException toThrow = new AbiException(448);
		Long clipProduct = clip.getProducts()[0].getId();

		// the open port-in (type 20) blocks a CLIP order on the same line
		assertSame(toThrow, assertThrows(AbiException.class, () -> workflow.checkOtherOrdersWaiting(156, "5321000002", clipProduct, toThrow)));
		// a CLIP order blocks no port-in: CLIP is not among the types a port-in waits for
		assertEquals(0, workflow.checkOtherOrdersWaiting("5321000002", Integer.valueOf(20), portIn.getProducts()[0].getId()).size());
	}

	/**
	 * Builds an order of type 96 with equipment id 77 on its product and then inserts it, so the
	 * equipment is part of the stored order.
	 */
	private static Order pttOrder(long gsmno) throws Exception {
		Order order = order(96, gsmno);
		Equipment phone = new Equipment();
		phone.setId(Integer.valueOf(77));
		order.getProducts()[0].setEquipment(phone);
		new JDBCOrderOperationsDAO().insertOrder(order);
		return order;
	}

	/**
	 * Builds an unsaved order with one PostPaidGsm product for the number, the given order type
	 * and the entry user "tester". Callers insert it themselves.
	 */
	private static Order order(int orderTypeId, long gsmno) {
		Order order = new Order();
		OrderType type = new OrderType();
		type.setId(Integer.valueOf(orderTypeId));
		order.setOrderType(type);
		User user = new User();
		user.setUsername("tester");
		order.setEntryUser(user);
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(gsmno));
		order.setProducts(new Product[] { product });
		return order;
	}

	/**
	 * Joins every history row of the product, in NHISTORY_ID order, as "from>to" pairs separated
	 * by single spaces. For example, the rows (1,1,99,5) and (99,5,99,6) give "1/1>99/5
	 * 99/5>99/6", and no rows give an empty string.
	 */
	private static String history(Long productId) throws Exception {
		List<String> steps = new ArrayList<String>();
		for (Object[] r : rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, NNEXT_PROCESS_ID, NNEXT_FLOW_STATUS_ID FROM TPRODUCT_FLOW_HISTORY WHERE NPRODUCT_ID = ? ORDER BY NHISTORY_ID",
				productId)) {
			steps.add(r[0] + "/" + r[1] + ">" + r[2] + "/" + r[3]);
		}
		return String.join(" ", steps);
	}

	private static String stored(Long productId) throws Exception {
		// Takes the first TPRODUCT row, so an unknown product id makes get(0) throw
		// IndexOutOfBoundsException.
		Object[] r = rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID FROM TPRODUCT WHERE NPRODUCT_ID = ?", productId).get(0);
		return r[0] + "/" + r[1];
	}

	/**
	 * Binds id to the single "?" and copies each row's columns, read by JDBC's 1-based index, into
	 * a 0-based array. Closing the statement at the end of the try also closes its ResultSet.
	 */
	private static List<Object[]> rows(String sql, Object id) throws Exception {
		List<Object[]> rows = new ArrayList<Object[]>();
		try (Connection c = ((DataSource) new InitialContext().lookup("abi")).getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setObject(1, id);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
		}
		return rows;
	}
}
