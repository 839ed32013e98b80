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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * The 2G/3G family through ABI/OrderManagementEJB: 3G to 2G (92), 2G to 3G (98), 3G on (99) and video
 * call (94) run to each wait of their flow, where the back office's answer is played as the callback
 * does it (the line's status set to processing, then dequeued), on to their last status, two lines
 * each; a mistake of each type ends in the code's own error.
 */
class ThreeGFlowTest {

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
	void eachTransitionWalksItsWaitsToItsLastStatus() throws Exception {
		// order type, msisdn, 3G line, waits passed, end position
		Object[][] cases = { { 92, "5331810001", true, 2, "311/6" }, { 98, "5331810002", false, 2, "310/6" },
				{ 99, "5331810003", false, 2, "357/6" }, { 94, "5331810004", true, 2, "311/6" }, { 92, "5331810005", true, 2, "311/6" },
				{ 98, "5331810006", false, 2, "310/6" }, { 99, "5331810007", false, 2, "357/6" }, { 94, "5331810008", true, 2, "311/6" } };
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
		assertEquals(6L, OrderFlowTest.count("SELECT COUNT(*) FROM TBO_AQ WHERE CPAYLOAD LIKE '%533181000%'"));
		// 2G to 3G wrote the line's 3G permission in the CRM
		assertTrue(SubscriberStore.contractByMsisdn("5331810002").history.toString().contains("service permission"));
	}

	@Test
	void mistakesEndInTheValidationErrors() throws Exception {
		// 3G to 2G on a 2G line (its 3G blocking service on), 3G on a 3G line (no blocking service to
		// take off), video call on a 2G line: refused at the validation
		Object[][] cases = { { 92, "5331810011", false, "290/4 640" }, { 99, "5331810012", true, "307/4 641" }, { 94, "5331810013", false, "294/4 632" } };
		for (Object[] c : cases) {
			Order order = order(line((String) c[1], (Boolean) c[2]), (Integer) c[0]);
			order.getProducts()[0].getProductPreferences().setVideoCall(true);
			assertThrows(AbiException.class, () -> om.insertOrderGeneral(order));
			Object[] r = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + order.getProducts()[0].getId()).get(0);
			assertEquals(c[3], r[0] + "/" + r[1] + " " + r[2], "order type " + c[0]);
		}
		// 2G to 3G for a number the CRM does not know: approved, then the permission write fails
		SubscriberStore.Contract unknown = line("5331810014", false);
		Order order = order(unknown, 98);
		unknown.msisdn = "5331810099";
		om.insertOrderGeneral(order);
		assertThrows(AbiException.class, () -> answer(order.getProducts()[0].getId()));
		Object[] r = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE, VUSER_DESC FROM TPRODUCT WHERE NPRODUCT_ID = " + order.getProducts()[0].getId()).get(0);
		assertEquals("291/4 18", r[0] + "/" + r[1] + " " + r[2]);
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
