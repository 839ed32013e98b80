package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.search.SearchOperations;
import com.sysabex.abi.ejb.search.SearchOperationsHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlanType;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.GSM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.ejbsys.TariffCatalogue;
import standin.services.FraudCheck;
import standin.toska.ToskaStore;

/**
 * New subscriptions (type 1) entered queued through ABI/OrderManagementEJB and run by the dequeue
 * worker through their whole flow: a person's postpaid and prepaid line and a company's line end finished at the notice to
 * the main number (533/6), with the contract opened in billing and the product in the CRM, their SIM
 * and number then out of the stock; a SIM card or number not free in stock (unknown, or sold), or
 * a mistake in the line's contact data, or a blacklisted authorized person, stops at the control (8/4) with the check's own
 * error, a sale from a dealer over its day's line limit at the fraud check (453/4), and one with a sticker device already
 * registered to another line at the device's registration (23/4). The
 * sold lines are then barred and lifted, and roaming closed and opened through the KUD channel.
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
			if ("5331700011".equals(msisdn)) {
				// the line's sticker device
				order.getProducts()[0].setEquipment(sticker(4711));
			}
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
		// the contact history log of a new line tells of a new installation
		java.lang.reflect.Field number = ContactHistoryLog.class.getDeclaredField("opCond");
		java.lang.reflect.Field description = ContactHistoryLog.class.getDeclaredField("description");
		number.setAccessible(true);
		description.setAccessible(true);
		String told = "";
		for (Object log : ToskaStore.records("contactHistoryLog")) {
			told += "5331700011".equals(number.get(log)) ? description.get(log) + ";" : "";
		}
		assertEquals("Yeni Tesis;", told);
		// the CRM knows the sold lines under the ids the sale wrote: the company by its tax number and name, the prepaid line barred and lifted
		com.sysabex.toska.model.Customer company = new com.sysabex.toska.model.Customer();
		company.setId(ProductUtilOperationsClient.getProductByMSISDN("5331700013").getCustomer().getId());
		assertEquals("true false", search.checkCompanyCustomerInfo("9331700013", "Ornek Lojistik 5331700013", company) + " "
				+ search.checkCompanyCustomerInfo("9331700099", "Ornek Lojistik 5331700013", company));
		GSM product = new GSM();
		product.setId(ProductUtilOperationsClient.getProductByMSISDN("5331700012").getId());
		assertEquals("0", search.readBarringStatus(product));
		SubscriberStore.Contract prepaidLine = SubscriberStore.contractByMsisdn("5331700012");
		for (int type : new int[] { 105, 101 }) {
			Order barring = SaleOrders.crm(CrmLines.order(prepaidLine), prepaidLine);
			PrePaidGsm line = new PrePaidGsm();
			line.setGsmno(Long.valueOf(prepaidLine.msisdn));
			line.setCallerType("1");
			line.setProductExternalDetails(barring.getProducts()[0].getProductExternalDetails());
			barring.setProducts(new Product[] { line });
			barring.setCustomer(SaleOrders.sale("5331700012", 12, false, true).getCustomer());
			assertEquals("510/6 null", CrmLines.run((type == 105 ? om.insertSubsReqBarrMoc(barring) : om.insertSubsReqDeBarr(barring)).getProducts()[0].getId()));
			assertEquals(type == 105 ? "1" : "0", search.readBarringStatus(product), "type " + type);
		}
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
		// a sticker device already registered to a line stops another line's sale at its registration
		Order stickered = SaleOrders.sale("5331700023", 23, false, false);
		stickered.getProducts()[0].setEquipment(sticker(4711));
		stickered.getProcessStrategy().setStrategy(1);
		om.insertNewSubscription(stickered);
		assertEquals("23/4", SaleOrders.dequeued(stickered.getProducts()[0].getId(), "533/6"));
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID = " + stickered.getProducts()[0].getId());
		assertEquals(1, OrderFlowTest.count("SELECT COUNT(*) FROM TSTICKER_SUBSCRIPTION WHERE VSTICKER_NO = '4711'"));
		// roaming through the KUD channel on the sold postpaid line, which holds no roaming service (roaming open)
		SubscriberStore.Contract postpaidLine = SubscriberStore.contractByMsisdn("5331700011");
		assertEquals("E002", assertThrows(AbiException.class, () -> om.insertKUDSubscription(SaleOrders.crm(CrmLines.order(postpaidLine), postpaidLine)))
				.getErrorCode());
		om.insertKUDUnSubscription(SaleOrders.crm(CrmLines.order(postpaidLine), postpaidLine));
		assertEquals("a", postpaidLine.services.get("69"));
		om.insertKUDSubscription(SaleOrders.crm(CrmLines.order(postpaidLine), postpaidLine));
		assertEquals("d", postpaidLine.services.get("69"));
	}

	private static Equipment sticker(int stickerNo) {
		Equipment equipment = new Equipment();
		equipment.setStickerNo(Integer.valueOf(stickerNo));
		return equipment;
	}

	@Test
	void aSaleWithAMistakeStopsAtTheControlForGood() throws Exception {
		// a SIM card not in stock, a contact telephone with letters, a billing address line 2 of over 40 characters, a company whose
		// authorized person is blacklisted by citizen number alone, and a dealer that has sold its day's limit of lines (the fraud check)
		Object[][] mistakes = { { "5331700014", 9999, "10016", "8/4" }, { "5331700016", 16, "425", "8/4" }, { "5331700017", 17, "434", "8/4" },
				{ "5331700019", 19, "10040", "8/4" }, { "5331700021", 21, "600", "453/4" } };
		for (Object[] mistake : mistakes) {
			Order order = SaleOrders.sale((String) mistake[0], ((Integer) mistake[1]).intValue(), "10040".equals(mistake[2]), false);
			Product line = order.getProducts()[0];
			if ("425".equals(mistake[2])) {
				line.getContactTelephone().setAddress1("21233ABC01");
			} else if ("434".equals(mistake[2])) {
				line.getBillingAddress().setAddress2("Ataturk Mahallesi Cumhuriyet Caddesi No 12 Daire 3A");
			} else if ("10040".equals(mistake[2])) {
				IdInfo id = ((CompanyCustomer) order.getCustomer()).getAuthorizedPerson().getIdInfo();
				id.setIdNo(null);
				id.setTcCitizenNo(Long.valueOf(15000000022L));
			} else if ("600".equals(mistake[2])) {
				order.getEntryUser().getChannel().setDealerCode("D1021");
				for (int sold = 0; sold < 100; sold++) {
					FraudCheck.notify("53317000" + sold, "D1021", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), 1, "omtester");
				}
			}
			order.getProcessStrategy().setStrategy(1);
			om.insertNewSubscription(order);
			SaleOrders.dequeued(line.getId(), (String) mistake[3]);
			// a refusal: not put back on the work queue
			assertEquals(mistake[3] + " " + mistake[2] + " 0", OrderFlowTest.rows("SELECT NPROCESS_ID || '/' || NFLOW_STATUS_ID || ' ' || VERROR_CODE || ' ' || "
					+ "(SELECT COUNT(*) FROM TABI_QUEUE Q WHERE Q.NPRODUCT_ID = P.NPRODUCT_ID) FROM TPRODUCT P WHERE NPRODUCT_ID = " + line.getId()).get(0)[0]);
		}
		assertNull(SubscriberStore.contractByMsisdn("5331700014"));
		// the number is sold once the mistake is mended
		SaleOrders.sold(om, "5331700016", 16, false, 410, null);
	}
}
