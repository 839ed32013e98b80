package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.RatePlan;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * A tariff change (104) through ABI/OrderManagementEJB, queued and taken by the dequeue worker: the
 * tariff manager moves the line to the new tariff and the order ends at the change step; a tariff not
 * offered on the channel operation is refused by the control step, where the line ends.
 */
class TariffChangeFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	/** Takes the lines of these flow tests (5331800000-5331899999) that stopped in an error off the work queue, for the tests after. */
	@AfterAll
	static void unqueue() throws Exception {
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID IN (SELECT NPRODUCT_ID FROM TPRODUCT WHERE NGSMNO BETWEEN 5331800000 AND 5331899999)");
	}

	@Test
	void queuedTariffChangesMoveTheLinesToTheirNewTariffs() throws Exception {
		SubscriberStore.Contract first = line("5331830001");
		// the second line sold to a company on 410 through the whole sale flow
		SubscriberStore.Contract second = SaleOrders.sold(om, "5331700026", 26, true, 410, null);
		Long one = om.insertOrderGeneral(order(first, 430, 1)).getProducts()[0].getId();
		Long two = om.insertOrderGeneral(order(second, 430, 1)).getProducts()[0].getId();
		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			long end = System.currentTimeMillis() + 30000;
			while (!("388/6".equals(OrderFlowTest.position(one)) && "388/6".equals(OrderFlowTest.position(two))) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		} finally {
			queue.stopThread(true);
		}
		// control 385, change 388, finished
		assertEquals("388/6", OrderFlowTest.position(one));
		assertEquals("388/6", OrderFlowTest.position(two));
		assertTrue(first.history.toString().contains("tariff 410 -> 430"), first.history.toString());
		assertTrue(second.history.toString().contains("tariff 410 -> 430"), second.history.toString());
	}

	@Test
	void aTariffNotOfferedOnTheChannelIsRefused() throws Exception {
		SubscriberStore.Contract line = line("5331830011");
		Order order = order(line, 420, 0);
		assertThrows(AbiException.class, () -> om.insertOrderGeneral(order));
		Long productId = order.getProducts()[0].getId();
		Object[] r = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VUSER_DESC, VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + productId).get(0);
		// the tariff manager's refusal (ET0011) is a business rejection: the line ends in it, not queued again
		assertEquals("385/4 1150011", r[0] + "/" + r[1] + " " + r[3]);
		assertTrue(String.valueOf(r[2]).contains("not offered on channel operation 31"), String.valueOf(r[2]));
		assertEquals(0L, OrderFlowTest.count("SELECT COUNT(*) FROM TABI_QUEUE WHERE NPRODUCT_ID = " + productId));
		assertEquals("410", line.tariff);
	}

	private static SubscriberStore.Contract line(String msisdn) throws Exception {
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.status = "a";
		c.tariff = "410";
		OrderFlowTest.sql("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS) VALUES (" + c.productId + ", " + c.customerId + ", '" + msisdn + "', 1)");
		return c;
	}

	/** The order as the call centre's screens (application 1) enter it, the new tariff as the rate plan asked for. */
	private static Order order(SubscriberStore.Contract line, int tariff, int strategy) throws Exception {
		Order order = SaleOrders.crm(ThreeGFlowTest.order(line, 104), line);
		order.getProcessStrategy().setStrategy(strategy);
		order.getEntryUser().getApplication().setId(Integer.valueOf(1));
		RatePlan ratePlan = new RatePlan();
		ratePlan.setId(Integer.valueOf(tariff));
		order.getProducts()[0].setRatePlanAll(new RatePlan[] { ratePlan });
		return order;
	}
}
