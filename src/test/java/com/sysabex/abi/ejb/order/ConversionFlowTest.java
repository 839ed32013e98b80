package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.Reason;

import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Profile;
import com.sysabex.toska.model.StreetAddress;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * The conversions through ABI/OrderManagementEJB. Basic convergence (15), postpaid to prepaid and
 * back, queued and taken by the dequeue worker: informed by SMS, listed for the CRM's call, validated,
 * put on the back office's queue, its bill address filed for post; a deactivated line is refused by
 * the validation. Data product-type change (116): validated, approved, put on the back office's queue,
 * answered by the back office (as WebServiceDataProductTypeChange does, through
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

	/** Takes the lines of these flow tests (5331800000-5331899999) that stopped in an error off the work queue, for the tests after. */
	@AfterAll
	static void unqueue() throws Exception {
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID IN (SELECT NPRODUCT_ID FROM TPRODUCT WHERE NGSMNO BETWEEN 5331800000 AND 5331899999)");
	}

	@Test
	void basicConvergencesRunThroughTheBackOfficeQueue() throws Exception {
		Order toPrepaid = om.insertBasicConvergence(convergence(line("5331840101"), new PrePaidGsm(), 382, "10"));
		SubscriberStore.Contract prepaid = line("5331840102");
		prepaid.attributes.put("toska.productType", Integer.valueOf(2));
		Order toPostpaid = om.insertBasicConvergence(convergence(prepaid, new PostPaidGsm(), 410, "11"));
		Long one = toPrepaid.getProducts()[0].getId();
		Long two = toPostpaid.getProducts()[0].getId();
		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			long end = System.currentTimeMillis() + 30000;
			while (!("498/6".equals(OrderFlowTest.position(one)) && "498/6".equals(OrderFlowTest.position(two))) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		} finally {
			queue.stopThread(true);
		}
		// dealer check 52, SMS 487, call list 488, validation 489/491, back office 490/514/492, post 493, churn 496, address 498
		assertEquals("498/6", OrderFlowTest.position(one));
		assertEquals("498/6", OrderFlowTest.position(two));
		for (String msisdn : new String[] { "5331840101", "5331840102" }) {
			assertEquals(3L, OrderFlowTest.count("SELECT COUNT(*) FROM TBO_AQ WHERE CPAYLOAD LIKE '%" + msisdn + "%'"));
			assertTrue(standin.toska.ToskaStore.outbox().stream().anyMatch(s -> s.to.equals(msisdn) && s.text.startsWith("Odeme tipi degisikligi")));
		}
		SubscriberStore.Contract deactivated = line("5331840111");
		deactivated.status = "d";
		Order refused = om.insertBasicConvergence(convergence(deactivated, new PrePaidGsm(), 382, "10"));
		queue.resetThread();
		Long three = refused.getProducts()[0].getId();
		try {
			long end = System.currentTimeMillis() + 30000;
			while (!"489/4".equals(OrderFlowTest.position(three)) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		} finally {
			queue.stopThread(true);
		}
		assertEquals("25", OrderFlowTest.rows("SELECT VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + three).get(0)[0]);
		assertEquals(0L, OrderFlowTest.count("SELECT COUNT(*) FROM TBO_AQ WHERE CPAYLOAD LIKE '%5331840111%'"));
	}

	/**
	 * The conversion as the entry enters it, queued: the line as its new product with its new tariff
	 * and option group, the transfer reason 1007 (no dealer limits), the CRM's segment profile and bill
	 * address of the line.
	 */
	private static Order convergence(SubscriberStore.Contract line, Product to, int tariff, String options) {
		Order order = ThreeGFlowTest.order(line, 15);
		order.getProcessStrategy().setStrategy(1);
		order.getEntryUser().getApplication().setId(Integer.valueOf(1));
		Product from = order.getProducts()[0];
		to.setGsmno(from.getGsmno());
		to.setCallerType("1");
		to.setProductExternalDetails(from.getProductExternalDetails());
		to.setProductPreferences(from.getProductPreferences());
		RatePlan ratePlan = new RatePlan();
		ratePlan.setId(Integer.valueOf(tariff));
		ratePlan.setOptionalServiceCode(options);
		to.setRatePlanAll(new RatePlan[] { ratePlan });
		to.setTransferReason(new Reason());
		to.getTransferReason().setId(Integer.valueOf(1007));
		to.setProductProperty(new ProductProperty());
		to.getProductProperty().setInformationReason(new Reason());
		to.getProductProperty().getInformationReason().setId(Integer.valueOf(0));
		order.setProducts(new Product[] { to });
		Profile segment = new Profile();
		segment.setProfileName("8");
		segment.setProfileValueName("1005OTDGOLD");
		line.attributes.put("toska.profiles", new CopyOnWriteArrayList<Object>(Collections.singletonList(segment)));
		PersonalCustomer crm = new PersonalCustomer();
		crm.setType(1);
		StreetAddress bill = new StreetAddress();
		bill.setId(Integer.valueOf(77));
		bill.setAddress1("Cumhuriyet Cad. 1");
		bill.setZipCode("34000");
		bill.setCityCode(Integer.valueOf(34));
		bill.getAddressUsages().put(Integer.valueOf(1), "fatura");
		crm.getAddressInfos().put(Integer.valueOf(1), bill);
		SubscriberStore.customer(line.customerId.longValue()).model = crm;
		return order;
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
			// the back office answers the order it reads back by id, its line at the wait marked done
			Order answer = om.getProductsofOrderInfo(order.getId());
			answer.getProducts()[0].getFlowStatus().setId(Integer.valueOf(5));
			om.updateDataProductTypeChangeOrder(answer);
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
