package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Every order type of the reference data that names a process class: the bean runs it in that class
 * (whose own order type constant, where it has one, is the type), and an order of the type entered
 * with the queued strategy is stored and its line put on the workflow queue. Types whose class is not
 * in the build are refused, naming the class, and nothing is stored.
 */
class OrderDispatchTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		InitialContext ctx = new InitialContext();
		((QueueHome) ctx.lookup(QueueHome.JNDI_NAME)).create().stopThread(true);
		om = ((OrderManagementHome) ctx.lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@AfterAll
	static void leaveTheQueueClean() throws Exception {
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID IN (SELECT P.NPRODUCT_ID FROM TPRODUCT P WHERE P.VENTRY_USER = 'dispatch')");
	}

	@Test
	void eachOrderTypeRunsInItsProcessClass() throws Exception {
		List<Object[]> types = OrderFlowTest.rows("SELECT NORDER_TYPE_ID, VPROCESS_CLASS FROM TORDER_TYPE WHERE VPROCESS_CLASS IS NOT NULL ORDER BY 1");
		assertTrue(types.size() > 90);
		HashMap errors = om.getErrorMap();
		long msisdn = 5321180000L;
		for (Object[] t : types) {
			int type = ((Number) t[0]).intValue();
			String className = (String) t[1];
			Order order = OrderFlowTest.order(String.valueOf(++msisdn), 1, 1);
			order.getEntryUser().setUsername("dispatch");
			order.setOrderType(new OrderType());
			order.getOrderType().setId(Integer.valueOf(type));
			Class<?> processClass = builtClass(className);
			if (processClass == null) {
				AbiException refused = assertThrows(AbiException.class, () -> om.insertOrderGeneral(order), className);
				assertTrue(refused.getMessage().contains(className.substring(className.lastIndexOf('.') + 1)), className);
				assertEquals(0L, OrderFlowTest.count("SELECT COUNT(*) FROM TPRODUCT WHERE NGSMNO = " + msisdn));
				continue;
			}
			AbiProcess process = OrderManagementBean.newProcess(type, errors);
			assertEquals(className, process.getClass().getName());
			Integer own = ownOrderType(processClass);
			if (own != null) {
				assertEquals(type, own.intValue(), className);
			}
			Order stored = om.insertOrderGeneral(order);
			assertNotNull(stored.getId(), className);
			Long productId = stored.getProducts()[0].getId();
			assertEquals(type, OrderFlowTest.count("SELECT O.NORDER_TYPE_ID FROM TORDER O JOIN TPRODUCT P ON P.NORDER_ID = O.NORDER_ID WHERE P.NPRODUCT_ID = " + productId), className);
			assertEquals(productId, om.checkProductIsInQueue(productId.longValue()), className);
		}
	}

	private static Class<?> builtClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** The class's ORDER_TYPE_ID, ORDERTYPE_ID or ID constant; null when it has none. */
	private static Integer ownOrderType(Class<?> c) throws IllegalAccessException {
		for (String name : new String[] { "ORDER_TYPE_ID", "ORDERTYPE_ID", "ID" }) {
			try {
				Field f = c.getField(name);
				return Integer.valueOf(f.getInt(null));
			} catch (NoSuchFieldException e) {
				// try the next name
			}
		}
		return null;
	}
}
