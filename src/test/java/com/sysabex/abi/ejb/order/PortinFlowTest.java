package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.webservice.WebServicePortinManagement;
import com.sysabex.abi.ejb.webservice.WebServicePortinManagementHome;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.Operator;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.OrderObjectConverter;
import com.sysabex.abi.utils.OrderUtil;

import java.util.Date;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * Port-in (20) of a number of operator 2 (the SRF stand-in's srf.network of 5331700002-11) started
 * as the clearing house does through WebServicePortinManagementEJB: it waits at its four answers
 * (61, 62, 103, 108), played here through updatePortinStatus and run on by the worker, and ends finished
 * (533/6) with the line opened in billing and the CRM, on one porting slot; entered through
 * OrderManagement it runs the same way. A pre-port-in (27) waits for the port-in
 * (150) and ends at the sales CRM's status (160/6). A wrong donor operator stops at the SRF check.
 */
class PortinFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void portedInLinesAreOpenedAfterTheClearingHouseAnswers() throws Exception {
		WebServicePortinManagement clearingHouse = ((WebServicePortinManagementHome) new InitialContext().lookup(WebServicePortinManagementHome.JNDI_NAME)).create();
		// the third entered as the sales screens do, through OrderManagement with the port id and reference number OrderUtil makes
		Object[][] lines = { { "5331700005", 5, false }, { "5331700006", 6, true }, { "5331700004", 4, false } };
		// Each row holds the number, the SIM index and the company flag; SaleOrders.sale turns a
		// SIM index of 5 into 89900117, then 00000000005, then F.
		for (Object[] l : lines) {
			String msisdn = (String) l[0];
			Order order = portin(msisdn, ((Integer) l[1]).intValue(), ((Boolean) l[2]).booleanValue(), 2);
			order.setOrderType(new OrderType());
			order.getOrderType().setId(Integer.valueOf(20));
			// Positions are process/flow status: the first is where a new order waits, and each
			// approval moves it one step, so four approvals take it from 61/2 to 533/6.
			String[] waits = { "61/2", "62/2", "103/2", "108/2", "533/6" };
			Long orderId;
			// Only the third row goes through OrderManagement; it needs the external transaction
			// info and strategy 1 set before insert, and dequeued runs it to its first wait.
			if (l[0].equals("5331700004")) {
				order.setExtTransactionInfo(OrderUtil.getExternalTransactionInfoArray(msisdn));
				order.getProcessStrategy().setStrategy(1);
				orderId = om.insertPortinSubscription(order).getId();
				SaleOrders.dequeued(order.getProducts()[0].getId(), waits[0]);
			} else {
				// startPortin gives the new order id as a string in the first reserved field, so
				// it is parsed here.
				orderId = Long.valueOf(clearingHouse.startPortin(new OrderObjectConverter().ABIOrderToBoOrder(order)).getReservedFields()[0]);
			}
			// The product id is read from the stored order for both entry paths, so the checks
			// below do not depend on the local object.
			Long productId = clearingHouse.readPortinOrder(orderId).getProducts()[0].getId();
			assertEquals(waits[0], OrderFlowTest.position(productId), msisdn);
			// Starts at 1 because waits[0] was asserted above; each pass answers the wait reached
			// and then expects the next position.
			for (int i = 1; i < waits.length; i++) {
				// the clearing house's approval on the order as read back; queued, the worker runs it on
				com.sysabex.abi.model.bo.Order answer = clearingHouse.readPortinOrder(orderId);
				answer.getProducts()[0].getFlowStatus().setId(Integer.valueOf(5));
				clearingHouse.updatePortinStatus(answer);
				assertEquals(waits[i], SaleOrders.dequeued(productId, waits[i]), msisdn);
			}
			assertEquals("a", SubscriberStore.contractByMsisdn(msisdn).status, msisdn);
			// Exactly one active (NSTATUS 1) CRM product row for the number shows the line was
			// opened once.
			assertEquals(1, OrderFlowTest.count("SELECT COUNT(*) FROM QDB_PRODUCT WHERE NSTATUS = 1 AND VMSISDN = '" + msisdn + "'"), msisdn);
			// one porting slot, kept when the porting time is asked for again
			order.setId(orderId);
			om.findAndUpdatePortingTime(new java.sql.Timestamp(System.currentTimeMillis()), order);
			assertEquals(1, OrderFlowTest.count("SELECT COUNT(*) FROM TPORT_ALLOCATION_ORDER WHERE NORDER_ID = " + orderId), msisdn);
		}
	}

	@Test
	void aPrePortinWaitsForThePortinOfPersonOrCompany() throws Exception {
		Object[][] requests = { { "5331700007", 7, false }, { "5331700008", 8, true } };
		for (Object[] r : requests) {
			Order order = SaleOrders.sale((String) r[0], ((Integer) r[1]).intValue(), ((Boolean) r[2]).booleanValue(), false);
			// The customer id is cleared; a company contact person gets 700000 plus the SIM index,
			// e.g. 700008.
			order.getCustomer().setId(null);
			if (order.getCompanyCustomer() != null) {
				order.getCompanyCustomer().getContactPerson().setId(Long.valueOf(700000 + ((Integer) r[1]).intValue()));
			}
			order.setOrderType(new OrderType());
			order.getOrderType().setId(Integer.valueOf(27));
			WebServicePortinManagement clearingHouse = ((WebServicePortinManagementHome) new InitialContext().lookup(WebServicePortinManagementHome.JNDI_NAME)).create();
			Long orderId = Long.valueOf(clearingHouse.savePrePortin(new OrderObjectConverter().ABIOrderToBoOrder(order)).getReservedFields()[0]);
			com.sysabex.abi.model.bo.Order answer = clearingHouse.readPortinOrder(orderId);
			Long productId = answer.getProducts()[0].getId();
			// The saved pre-port-in already waits at 150/2 before any answer.
			assertEquals("150/2", OrderFlowTest.position(productId), (String) r[0]);
			answer.getProducts()[0].getFlowStatus().setId(Integer.valueOf(5));
			clearingHouse.updatePrePortinStatus(answer);
			assertEquals("160/6", SaleOrders.dequeued(productId, "160/6"), (String) r[0]);
		}
	}

	@Test
	void aWrongDonorOperatorStopsAtTheSrfCheck() throws Exception {
		// Donor 3 differs from the operator 2 that the other port-ins use.
		Order order = portin("5331700009", 9, false, 3);
		order.setOrderType(new OrderType());
		order.getOrderType().setId(Integer.valueOf(20));
		WebServicePortinManagement clearingHouse = ((WebServicePortinManagementHome) new InitialContext().lookup(WebServicePortinManagementHome.JNDI_NAME)).create();
		assertThrows(AbiWsException.class, () -> clearingHouse.startPortin(new OrderObjectConverter().ABIOrderToBoOrder(order)));
		Object[] row = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE, NPRODUCT_ID FROM TPRODUCT WHERE NGSMNO = 5331700009").get(0);
		// The refused order's row is still written; deleting its queue entry keeps it out of later
		// dequeue runs.
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID = " + row[3]);
		// Process, flow status and error code are joined so one assertion checks all three.
		assertEquals("59/4 489", row[0] + "/" + row[1] + " " + row[2]);
		// No billing contract exists for the refused number.
		assertTrue(SubscriberStore.contractByMsisdn("5331700009") == null);
	}

	/**
	 * Turns a sale into a port-in by adding the old SIM number (89900299 followed by the number)
	 * and the donor operator; the caller sets the order type.
	 */
	private static Order portin(String msisdn, int sim, boolean company, int donor) {
		Order order = SaleOrders.sale(msisdn, sim, company, false);
		ProductProperty property = new ProductProperty();
		property.setOldSimno("89900299" + msisdn);
		property.setOperatorPaymentType(Integer.valueOf(1));
		property.setOperatorServiceType(Integer.valueOf(1));
		property.setActivationTypeRef(Integer.valueOf(0));
		order.getProducts()[0].setProductProperty(property);
		Operator operator = new Operator();
		operator.setId(Integer.valueOf(donor));
		order.getProducts()[0].setDonorOperator(operator);
		order.setCustomerApplicationDate(new Date());
		return order;
	}

	private static void answer(Order order, int wait, int flowStatus) {
		Status status = new Status();
		status.setProcessId(Integer.valueOf(wait));
		status.setId(Integer.valueOf(flowStatus));
		order.getProducts()[0].setFlowStatus(status);
	}
}
