package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.Reason;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * The data product-type change (116) through ABI/OrderManagementEJB: validated, approved, put on the
 * back office's queue, answered by the back office (as WebServiceDataProductTypeChange does, through
 * updateDataProductTypeChangeOrder) and logged; a line whose number change waits is refused by the
 * validation, the customer is told by SMS and the order ends in the validation's error.
 */
class ConversionFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void dataProductTypeChangesWalkThroughTheApprovalAndTheBackOfficeAnswer() throws Exception {
		for (String msisdn : new String[] { "5331840001", "5331840002" }) {
			Order order = order(line(msisdn));
			om.insertDataProductTypeChangeRequest(order);
			Long productId = order.getProducts()[0].getId();
			assertEquals("361/2", OrderFlowTest.position(productId)); // validated 360, waits for the approval
			goOn(productId);
			assertEquals("364/2", OrderFlowTest.position(productId)); // on the back office's queue (363), waits for its answer
			assertEquals(1L, OrderFlowTest.count("SELECT COUNT(*) FROM TBO_AQ WHERE CPAYLOAD LIKE '%" + msisdn + "%'"));
			// the back office answers with the order it was sent, its line at the wait marked done
			order.getProducts()[0].setFlowStatus(om.getProductInfo(productId).getFlowStatus());
			order.getProducts()[0].getFlowStatus().setId(Integer.valueOf(5));
			om.updateDataProductTypeChangeOrder(order);
			assertEquals("373/6", OrderFlowTest.position(productId));
			assertEquals(1L, OrderFlowTest.count("SELECT COUNT(*) FROM TPRODUCT_TYPE_CHANGE_LOG WHERE VMSISDN = '" + msisdn + "' AND NREASON_ID = 7"));
		}
	}

	@Test
	void aLineWithANumberChangeWaitingIsRefused() throws Exception {
		SubscriberStore.Contract line = line("5331840011");
		line.attributes.put("toska.numberChange", "5331899999");
		Order order = order(line);
		assertThrows(AbiException.class, () -> om.insertDataProductTypeChangeRequest(order));
		Object[] r = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + order.getProducts()[0].getId()).get(0);
		assertEquals("362/4 687", r[0] + "/" + r[1] + " " + r[2]); // validation 360 refused, SMS 362 told why
		assertTrue(standin.toska.ToskaStore.outbox().stream().anyMatch(s -> s.text.startsWith("5331840011 nolu hattinizda bekleyen numara")));
	}

	/** The approver's go-ahead: the waiting line goes on from where it waits. */
	private static void goOn(Long productId) throws Exception {
		Product product = om.getProductInfo(productId);
		product.getFlowStatus().setId(Integer.valueOf(5));
		om.setProductStatus(product, new Order());
		om.dequeue(productId);
	}

	private static SubscriberStore.Contract line(String msisdn) throws Exception {
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.status = "a";
		OrderFlowTest.sql("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS) VALUES (" + c.productId + ", " + c.customerId + ", '" + msisdn + "', 1)");
		return c;
	}

	/** The change to postpaid GSM on tariff 410, for reason 7. */
	private static Order order(SubscriberStore.Contract line) {
		Order order = ThreeGFlowTest.order(line, 116);
		Product p = order.getProducts()[0];
		RatePlan ratePlan = new RatePlan();
		ratePlan.setId(Integer.valueOf(410));
		p.setRatePlanAll(new RatePlan[] { ratePlan });
		p.setReason(new Reason());
		p.getReason().setId(Integer.valueOf(7));
		return order;
	}
}
