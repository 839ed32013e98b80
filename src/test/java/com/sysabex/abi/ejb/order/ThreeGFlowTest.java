package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * The 2G/3G family through ABI/OrderManagementEJB: 3G to 2G (92), 2G to 3G (98), 3G on (99) and video
 * call (94) run to each wait of their flow, where the back office's answer is played as the callback
 * does it (the line's status set to processing, then dequeued), on to their last status; a video call
 * order on a 2G line ends in the validation's own error.
 */
class ThreeGFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void eachTransitionWalksItsWaitsToItsLastStatus() throws Exception {
		// order type, msisdn, 3G line, waits passed, end position
		Object[][] cases = { { 92, "5331810001", true, 2, "311/6" }, { 98, "5331810002", false, 2, "310/6" },
				{ 99, "5331810003", false, 2, "357/6" }, { 94, "5331810004", true, 2, "311/6" } };
		for (Object[] c : cases) {
			int type = (Integer) c[0];
			SubscriberStore.Contract line = line((String) c[1], (Boolean) c[2]);
			Order order = order(line, type);
			if (type == 94) {
				order.getProducts()[0].getProductPreferences().setVideoCall(true);
			}
			om.insertOrderGeneral(order);
			Long productId = order.getProducts()[0].getId();
			for (int i = 0; i < (Integer) c[3]; i++) {
				assertEquals(2, ((Number) OrderFlowTest.rows("SELECT NFLOW_STATUS_ID FROM TPRODUCT WHERE NPRODUCT_ID = " + productId).get(0)[0]).intValue(), type + " waits");
				answer(productId);
			}
			assertEquals(c[4], OrderFlowTest.position(productId), "order type " + type);
		}
		// the back office got the 3G requests (92, 99) and the video call request (94) on its queue
		assertEquals(3L, OrderFlowTest.count("SELECT COUNT(*) FROM TBO_AQ WHERE CPAYLOAD LIKE '%533181000%'"));
		// 2G to 3G wrote the line's 3G permission in the CRM
		assertTrue(SubscriberStore.contractByMsisdn("5331810002").history.toString().contains("service permission"));
	}

	@Test
	void videoCallOnA2GLineEndsInTheValidationError() throws Exception {
		SubscriberStore.Contract line = line("5331810011", false);
		Order order = order(line, 94);
		order.getProducts()[0].getProductPreferences().setVideoCall(true);
		assertThrows(AbiException.class, () -> om.insertOrderGeneral(order));
		Object[] r = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE FROM TPRODUCT WHERE NGSMNO = 5331810011").get(0);
		assertEquals("294/4 632", r[0] + "/" + r[1] + " " + r[2]);
	}

	/** The back office's answer: the waiting line goes on (as the callback web services do it). */
	private static void answer(Long productId) throws Exception {
		Product product = om.getProductInfo(productId);
		product.getFlowStatus().setId(Integer.valueOf(5));
		om.setProductStatus(product, new Order());
		om.dequeue(productId);
	}

	private static SubscriberStore.Contract line(String msisdn, boolean threeG) throws Exception {
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.status = "a";
		if (threeG) {
			c.attributes.put("networkType", Integer.valueOf(3));
		} else {
			c.services.put("101", "a"); // the 3G blocking service of a 2G line
		}
		OrderFlowTest.sql("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS) VALUES (" + c.productId + ", " + c.customerId + ", '" + msisdn + "', 1)");
		OrderFlowTest.sql("INSERT INTO TDEVICE_NETWORK_TYPE (VMSISDN, NNETWORK_TYPE) VALUES ('" + msisdn + "', 2)");
		return c;
	}

	/** An order of the type entered face to face (channel 2) for a company's line. */
	static Order order(SubscriberStore.Contract line, int type) {
		Order order = OrderFlowTest.order(line.msisdn, line.id, 0);
		order.setOrderType(new com.sysabex.abi.model.OrderType());
		order.getOrderType().setId(Integer.valueOf(type));
		order.getEntryUser().getChannel().setId(Integer.valueOf(2));
		CompanyCustomer company = new CompanyCustomer();
		company.setCompanyName("Acme");
		company.setTaxNo("1234567890");
		order.setCustomer(company);
		Product p = order.getProducts()[0];
		p.getProductExternalDetails().setCrmNprd(line.productId);
		p.getProductExternalDetails().setCrmNcst(line.customerId);
		p.getProductExternalDetails().setBscsCustomerId(line.customerId);
		p.setProductPreferences(new ProductPreferences());
		return order;
	}
}
