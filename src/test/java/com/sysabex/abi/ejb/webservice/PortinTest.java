package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.OrderSummary;
import com.sysabex.abi.model.bo.GenericResponse;
import com.sysabex.abi.model.bo.Order;

import java.util.Date;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A port-in started, then answered by the clearing house, through WebServicePortinManagementEJB. */
class PortinTest {

	@AfterAll
	static void leaveTheQueueAsFound() throws Exception {
		Db.clearQueue();
	}

	@Test
	void portinStartedThenAnsweredMovesThroughItsFlow() throws Exception {
		weblogic.Server.boot();
		WebServicePortinManagement portin = ((WebServicePortinManagementHome) new InitialContext().lookup(WebServicePortinManagementHome.JNDI_NAME)).create();
		Orders.line("5329163001");

		GenericResponse started = portin.startPortin(Orders.order(20, "5329163001", "19163001016"));
		assertTrue(started.isOperationSuccess());
		Long orderId = Long.valueOf(started.getReservedFields()[0]);
		assertTrue(started.getReservedFields()[1].contains("ABI01"), started.getReservedFields()[1]);
		Long productId = portin.readPortinOrder(orderId).getProducts()[0].getId();
		// controls passed, waiting for the clearing house at its first wait point
		assertEquals("61/2", Orders.position(productId));

		assertEquals("62/2", answer(portin, orderId, 5));
		assertEquals("103/2", answer(portin, orderId, 5));
		// rejected at the third wait point: the line's flow ends there
		assertEquals("103/6", answer(portin, orderId, 3));

		OrderSummary summary = new OrderSummary();
		assertTrue(portin.onPortinStatusUpdate(portin.readPortinOrder(orderId), summary));
		assertEquals(Integer.valueOf(1), summary.getTotalLineCount());
		assertEquals(Integer.valueOf(0), summary.getOngoingCount());

		ExternalTransactionInfo refNo = new ExternalTransactionInfo();
		refNo.setValue(started.getReservedFields()[2]);
		assertEquals(orderId, portin.getOrderFromRefId(Long.valueOf(20), refNo).getId());
	}

	/** The clearing house's answer (5 approved, 3 rejected) on the order as read back; the line's position after it. */
	private static String answer(WebServicePortinManagement portin, Long orderId, int flowStatus) throws Exception {
		Order order = portin.readPortinOrder(orderId);
		order.getProducts()[0].getFlowStatus().setId(Integer.valueOf(flowStatus));
		order.setCustomerApplicationDate(new Date());
		assertTrue(portin.updatePortinStatus(order).isOperationSuccess());
		// queued: the dequeue worker runs the line on
		Long productId = order.getProducts()[0].getId();
		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			long end = System.currentTimeMillis() + 20000;
			while (Orders.position(productId).endsWith("/" + flowStatus) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		} finally {
			queue.stopThread(true);
		}
		return Orders.position(productId);
	}
}
