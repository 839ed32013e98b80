package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.search.SearchOperations;
import com.sysabex.abi.ejb.search.SearchOperationsHome;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.RatePlanType;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.toska.model.GSM;

import java.util.Vector;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.ejbsys.TariffCatalogue;

/**
 * New subscriptions (type 1) entered queued through ABI/OrderManagementEJB and run by the dequeue
 * worker through their whole flow: a person's postpaid and prepaid line and a company's line end finished at the notice to
 * the main number (533/6), with the contract opened in billing and the product in the CRM, their SIM
 * and number then out of the stock; a SIM card or number not free in stock (unknown, or sold)
 * stops at the control (8/4) with the check's own error.
 */
class NewSubscriptionFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void personalAndCorporateLinesAreOpenedInBillingAndTheCrm() throws Exception {
		// the tariffs the search offers: the person's default postpaid tariff and the new-line campaign's prepaid plan
		SearchOperations search = ((SearchOperationsHome) new InitialContext().lookup("ABI/SearchOperationsEJB")).create();
		String postpaid = search.findDefaultTariffEnhanced("15331700011", "Ali", "Veli0011", new java.sql.Date(315532800000L), null, "5331700011", 1, 1)
				.getDescription();
		int prepaid = ((RatePlanType) search.getAvailableRatePlanInfo(Long.valueOf(2), Long.valueOf(1), Integer.valueOf(1), "YENIHAT", 27,
				"VTARIFF_CHNL_OPR_FOR_NEWSUBS").get(0)).getRatePlanCode();
		Object[][] sales = { { "5331700011", 11, false, false, postpaid }, { "5331700012", 12, false, true, String.valueOf(prepaid) },
				{ "5331700013", 13, true, false, "410" } };
		for (Object[] sale : sales) {
			String msisdn = (String) sale[0];
			Order order = SaleOrders.sale(msisdn, ((Integer) sale[1]).intValue(), ((Boolean) sale[2]).booleanValue(), ((Boolean) sale[3]).booleanValue());
			order.getProducts()[0].getRatePlan().setId(Integer.valueOf((String) sale[4]));
			order.getProcessStrategy().setStrategy(1);
			om.insertNewSubscription(order);
			Long productId = order.getProducts()[0].getId();
			assertEquals("533/6", SaleOrders.dequeued(productId, "533/6"), msisdn);
			SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
			assertNotNull(contract, msisdn);
			// an active contract on the sold SIM, its tariff ordered from the tariff manager
			assertEquals("a " + order.getProducts()[0].getSimCard().getSimNo(), contract.status + " " + contract.sim, msisdn);
			assertTrue(contract.history.toString().contains("for offer " + sale[4] + " accepted"), msisdn + " " + contract.history);
			assertEquals(sale[4], String.valueOf(TariffCatalogue.tariffOf(contract).id), msisdn);
			assertEquals(1, OrderFlowTest.count("SELECT COUNT(*) FROM QDB_PRODUCT WHERE NSTATUS = 1 AND VMSISDN = '" + msisdn + "'"), msisdn);
		}
		// the CRM knows the sold lines under the ids the sale wrote: the company by its tax number and name, the person's line barred and lifted
		com.sysabex.toska.model.Customer company = new com.sysabex.toska.model.Customer();
		company.setId(ProductUtilOperationsClient.getProductByMSISDN("5331700013").getCustomer().getId());
		assertEquals("true false", search.checkCompanyCustomerInfo("9331700013", "Ornek Lojistik 5331700013", company) + " "
				+ search.checkCompanyCustomerInfo("9331700099", "Ornek Lojistik 5331700013", company));
		GSM product = new GSM();
		product.setId(ProductUtilOperationsClient.getProductByMSISDN("5331700011").getId());
		assertEquals("0", search.readBarringStatus(product));
		Order barring = SaleOrders.crm(CrmLines.order(SubscriberStore.contractByMsisdn("5331700011")), SubscriberStore.contractByMsisdn("5331700011"));
		barring.setCustomer(SaleOrders.sale("5331700011", 11, false, false).getCustomer());
		assertEquals("510/6 null", CrmLines.run(om.insertSubsReqBarrMoc(barring).getProducts()[0].getId()));
		assertEquals("1", search.readBarringStatus(product));
		// the sold SIM and number have left the stock: the dealer screens' checks and a second sale of either refuse them
		assertEquals("0 1", search.getPostOperationApproveStatus(null, "8990011700000000011F") + " " + search.getPrepOperationApproveStatus(null, "8990011700000000015F"));
		Vector free = search.readNumberSelectionByMsisdn("5331700011", null, "9");
		assertTrue(free.contains("5331700015") && !free.contains("5331700011"), free.toString());
		for (Object[] again : new Object[][] { { "5331700011", 15 }, { "5331700015", 11 } }) {
			Order order = SaleOrders.sale((String) again[0], ((Integer) again[1]).intValue(), false, false);
			order.getProcessStrategy().setStrategy(1);
			om.insertNewSubscription(order);
			Long productId = order.getProducts()[0].getId();
			SaleOrders.dequeued(productId, "8/4");
			OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID = " + productId);
			assertEquals("8/4 10016", OrderFlowTest.rows("SELECT NPROCESS_ID || '/' || NFLOW_STATUS_ID || ' ' || VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + productId).get(0)[0]);
		}
		// the number refused there (a business rejection) is sold again with a free SIM
		SaleOrders.sold(om, "5331700015", 15, false, 410, null);
	}

	@Test
	void aSimCardNotInStockStopsAtTheControl() throws Exception {
		Order order = SaleOrders.sale("5331700014", 9999, false, false);
		order.getProcessStrategy().setStrategy(1);
		om.insertNewSubscription(order);
		SaleOrders.dequeued(order.getProducts()[0].getId(), "8/4");
		Object[] row = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + order.getProducts()[0].getId()).get(0);
		assertEquals("8/4 10016", row[0] + "/" + row[1] + " " + row[2]);
		assertNull(SubscriberStore.contractByMsisdn("5331700014"));
	}
}
