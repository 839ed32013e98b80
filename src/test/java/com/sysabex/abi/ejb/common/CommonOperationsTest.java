/*
 * Exercises the CommonOperations EJB against seeded data, covering cached code lists, sales rules,
 * reference lookups, dealers, documents, eligibility checks, umbrella accounts, port-out mails and
 * the daily report. Each test gets its bean from co, which boots the server first, so no test
 * relies on another having run. Extra rows are written with sql and committed before the bean
 * reads them. Lines registered in SubscriberStore supply the services that the bean asks about for
 * a GSM.
 */
package com.sysabex.abi.ejb.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.bo.PoReq;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.toska.model.GSM;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

class CommonOperationsTest {

	/**
	 * Boots the server and then creates a bean through the home. Every test calls it, so any test
	 * can run alone.
	 */
	private static CommonOperations co() throws Exception {
		weblogic.Server.boot();
		return ((CommonOperationsHome) new InitialContext().lookup("ABI/CommonOperationsEJB")).create();
	}

	/**
	 * Runs the statements on one connection and commits once after all of them, so the bean's own
	 * connections see the rows. If a statement throws, the commit is skipped and the connection
	 * still closes.
	 */
	private static void sql(String... statements) throws Exception {
		Connection conn = ((DataSource) new InitialContext().lookup("abi")).getConnection();
		try {
			for (String statement : statements) {
				conn.createStatement().executeUpdate(statement);
			}
			conn.commit();
		} finally {
			conn.close();
		}
	}

	/**
	 * Rate plans answer through RatePlan.getId, and every other element is cast to Option, so any
	 * other element type fails with ClassCastException.
	 */
	private static List<Integer> ids(List options) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : options) {
			ids.add(o instanceof RatePlan ? ((RatePlan) o).getId() : ((Option) o).getId());
		}
		return ids;
	}

	@Test
	void codeListsComeFromTheDataThenFromTheCacheUntilItIsFlushed() throws Exception {
		CommonOperations co = co();
		AddressReference ar = ((AddressReferenceHome) new InitialContext().lookup("ABI/AddressReferenceEJB")).create();
		// The first bank count is kept so that later checks compare against it rather than a fixed
		// size.
		int banks = co.getBankList().size();
		assertEquals("Akbank", ((Option) co.getBankList().get(3)).getDescription());
		assertEquals(List.of(1, 2), ids(co.getKurumTipiList()));
		// The row exists before the first lookup, so that lookup puts "DENEME HLR" into the cache.
		sql("INSERT INTO THLR (NHLR_CODE, VDESC) VALUES (713, 'DENEME HLR')");
		assertEquals("DENEME HLR", co.geHlrCodeDescription(713));

		sql("INSERT INTO TCODE_LIST (VLIST, NCODE_ID, VDESC, NSTATUS, NORDER) VALUES ('BANK', 9901, 'Deneme Bankasi', 1, 99)",
				"INSERT INTO TKOD (VKOD_TYPE, NKOD, VDESC, NSTATUS) VALUES ('CKURUMTIPI', 9, 'Dernek', 1)",
				"UPDATE THLR SET VDESC = 'DENEME HLR 2' WHERE NHLR_CODE = 713");
		// After the inserts and the update, all three answers are unchanged, because each still
		// comes from its cache.
		assertEquals(banks, co.getBankList().size());
		assertEquals(List.of(1, 2), ids(co.getKurumTipiList()));
		assertEquals("DENEME HLR", co.geHlrCodeDescription(713));

		// Flushing the HLR cache renews only the HLR description, and the bank list keeps its old
		// size.
		co.flushHlrCodeDescriptionCache();
		assertEquals("DENEME HLR 2", co.geHlrCodeDescription(713));
		assertEquals(banks, co.getBankList().size());
		// flushAllCache on AddressReference also renews these CommonOperations lists: the bank
		// list grows by one and type 9 appears.
		ar.flushAllCache();
		assertEquals(banks + 1, co.getBankList().size());
		assertEquals(List.of(1, 2, 9), ids(co.getKurumTipiList()));
		assertEquals(6, co.getCityCode("Ankara"));
		// A city name with no code gives 0 rather than an exception.
		assertEquals(0, co.getCityCode("Atlantis"));
	}

	@Test
	void salesRulesAnswerByChannelAndCustomerType() throws Exception {
		CommonOperations co = co();
		Long one = Long.valueOf(1);
		// Here the seventh argument picks the main reasons: 1 gives 1 and 365, 2 gives only 1.
		// With the first argument 2 and the seventh 0, the answer is 250 and 341.
		assertEquals(List.of(1, 365), ids(co.getAvailableMainReason(one, one, null, null, null, null, one, null, null, null)));
		assertEquals(List.of(1), ids(co.getAvailableMainReason(one, one, null, null, null, null, Long.valueOf(2), null, null, null)));
		assertEquals(List.of(250, 341), ids(co.getAvailableMainReason(Long.valueOf(2), one, null, null, null, null, Long.valueOf(0), null, null, null)));
		assertEquals(List.of(3651, 3652), ids(co.getAvailableSubReason(one, one, null, null, null, null, Long.valueOf(365), one, null, null, null)));
		// The third argument narrows the payment types: 0 allows 1 and 2, while 1 allows only type
		// 1.
		assertEquals(List.of(1, 2), ids(co.getAvailablePaymentType(1, 2, 0)));
		assertEquals(List.of(1), ids(co.getAvailablePaymentType(1, 2, 1)));
		assertEquals(Long.valueOf(50), co.getSegmentFeeInfo(Long.valueOf(2), one, null, null, null, null, null, "KURUMSAL"));
		// Setting the third argument to 1 lowers the fee from 50 to 30.
		assertEquals(Long.valueOf(30), co.getSegmentFeeInfo(Long.valueOf(2), one, one, null, null, null, null, "KURUMSAL"));

		Order order = new Order();
		order.setCustomer(new CompanyCustomer());
		Product product = new PostPaidGsm();
		RatePlan ratePlan = new RatePlan();
		ratePlan.setId(Integer.valueOf(430));
		product.setRatePlan(ratePlan);
		// For a company customer, tariff 430 passes with 1 but not with 2, while tariff 410 passes
		// with 2.
		assertTrue(OrderUtil.checkTariffAvailable(order, product, 1));
		assertFalse(OrderUtil.checkTariffAvailable(order, product, 2));
		ratePlan.setId(Integer.valueOf(410));
		assertTrue(OrderUtil.checkTariffAvailable(order, product, 2));
	}

	@Test
	void referenceLookupsAndTheSingleEntryRule() throws Exception {
		CommonOperations co = co();
		assertFalse(OrderUtil.toggleKurumTipi(0));
		assertEquals("Cagri Merkezi", co.getReferenceDescription("NCHANNEL_REF", 3));
		assertEquals("7777", co.getActiveReferenceDescriptionEnsureSingleEntry("NMIMZA_SMS_SERVICE_NUMBER"));
		// The single-entry lookup refuses NCHANNEL_REF, which did give a description just above,
		// and throws with id 18.
		assertEquals(18, assertThrows(AbiException.class, () -> co.getActiveReferenceDescriptionEnsureSingleEntry("NCHANNEL_REF")).getId());
		// Two reads in a row must differ by exactly 1.
		int first = co.getSeqNextVal("ABI.SEQ_PORT_ID").intValue();
		assertEquals(first + 1, co.getSeqNextVal("ABI.SEQ_PORT_ID").intValue());
		// Looking up by value 23 and by id 501 reaches the same reason code.
		assertEquals("EB10023", co.getExceptionReasonByValue(Long.valueOf(23)).getCode());
		assertEquals("EB10023", co.getExceptionReasonById(Long.valueOf(501)).getCode());
		// The calendar keeps the current date and minutes and only the hour is changed, so hour 19
		// falls in slot 3 and hour 22 in no slot.
		java.util.Calendar at = java.util.Calendar.getInstance();
		at.set(java.util.Calendar.HOUR_OF_DAY, 19);
		assertEquals(Integer.valueOf(3), co.getDateTimeSlotId(at.getTime()).getId());
		at.set(java.util.Calendar.HOUR_OF_DAY, 22);
		assertNull(co.getDateTimeSlotId(at.getTime()));
	}

	@Test
	void vasCampaignsAndTheLinesServices() throws Exception {
		CommonOperations co = co();
		User dealer = new User();
		Channel channel = new Channel();
		channel.setDealerCode("TAM001");
		dealer.setChannel(channel);
		// Dealer code TAM001 on the user's channel picks the campaigns: all campaigns are 100 and
		// 200, and new-subscription campaigns are 100 and 300.
		assertEquals(List.of(100, 200), ids(co.getAllVASCampaings(dealer)));
		assertEquals(List.of(100, 300), ids(co.getNewSubsVASCampaign(dealer)));

		// The contract's product id 713001 is also set as the GSM's id, and that shared id is how
		// the bean finds the services put on this line.
		SubscriberStore.Contract contract = SubscriberStore.newContract(null, "5327771301");
		contract.productId = Long.valueOf(713001);
		contract.services.put("IMPS", "a");
		contract.services.put("KADEMELI", "d");
		GSM gsm = new GSM();
		gsm.setId(713001);
		assertTrue(co.hasImpsService(gsm));
		assertFalse(co.isGncTrkcll(gsm));
		// With KADEMELI marked "d" on the line, no options come back.
		assertTrue(co.getKademeliCellOptions(gsm).isEmpty());
	}

	@Test
	void dealersAndUsers() throws Exception {
		CommonOperations co = co();
		List subs = co.getSubDealerList("TAM001");
		// TAM001 has two sub-dealers, and BAYI0011 comes first.
		assertEquals("BAYI0011", ((Channel) subs.get(0)).getDealerCode());
		assertEquals(2, subs.size());
		assertEquals("TAM002", ((Channel) co.getSameCityTam("TAM001").get(0)).getDealerCode());
		assertEquals(2, co.getSameCityTamByTamCode("TAM001").size());
		// Chains two lookups: the customer id found for TAM001 feeds getTBOCustID, which answers
		// 810001.
		assertEquals(Integer.valueOf(810001), co.getTBOCustID(co.getTamCustId("TAM001").getId()).getId());
		assertEquals("ANKARA KURUMSAL SATIS", co.getTSalesChannel(Long.valueOf(1)));
		assertEquals("uid=ayse.kaya,ou=dealers", co.spUser2LdapUser("sp_ayse"));
		// An unknown user throws rather than returning null.
		assertThrows(AbiException.class, () -> co.spUser2LdapUser("nobody"));
	}

	@Test
	void documentCompletenessOfAnOrder() throws Exception {
		CommonOperations co = co();
		// One customer and one order with two documents: 713101 of type 1 in status 2 with
		// dispatch id "K1", and 713102 of type 2 in status 1 without one. Only the second is
		// reported as incomplete.
		sql("INSERT INTO TCUSTOMER (NCUSTOMER_ID, NCUSTOMER_TYPE) VALUES (713101, 1)",
				"INSERT INTO TORDER (NORDER_ID, NORDER_TYPE_ID, NCUSTOMER_ID, VDEALER_CODE) VALUES (713101, 1, 713101, 'BAYI0012')",
				"INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS, VDISPATCH_ID) VALUES (713101, 713101, 1, 2, 'K1')",
				"INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS) VALUES (713102, 713101, 2, 1)");
		// The old list gives Document objects, while the new one gives options keyed by document
		// type, here type 2.
		assertEquals(Long.valueOf(713102), ((Document) co.getInCompleteDocList("713101").get(0)).getDocumentId());
		assertEquals(List.of(2), ids(co.getInCompleteDocListNew("713101")));
		// For dealer BAYI0012 there is one unsent document, and the incomplete count is 0 or 1
		// depending on the second argument.
		assertEquals(Integer.valueOf(1), co.getUnsentDocCount("BAYI0012", 0));
		assertEquals(Integer.valueOf(0), co.getIncompleteDocCount("BAYI0012", 1));
		assertEquals(Integer.valueOf(1), co.getIncompleteDocCount("BAYI0012", 2));
		assertEquals(List.of(2, 3, 4), ids(co.getDocListForScanner(1, Integer.valueOf(2), true)));
	}

	@Test
	void eligibilityChecks() throws Exception {
		CommonOperations co = co();
		assertEquals(1, co.findDeaktifMsisdn("5329990011"));
		assertEquals(0, co.findDeaktifMsisdn("5321112233"));
		assertTrue(co.isCustSixMonthsOld(1, null, Long.valueOf(600001)));
		// Checked before the insert, so the true that follows can only come from that row.
		assertFalse(co.isExternalTransactionIdExist("REF-713201").booleanValue());
		sql("INSERT INTO TEXTERNAL_TRANSACTION (NEXT_TRANSACTION_ID, NORDER_ID, VVALUE) VALUES (713201, 713201, 'REF-713201')");
		assertTrue(co.isExternalTransactionIdExist("REF-713201").booleanValue());
		// Only the third argument differs between the two calls: one value gives 1 and the other
		// gives 0.
		assertEquals(1, co.isAnyVip(Integer.valueOf(101), Integer.valueOf(1), "A12345678", null, null, null, null, null));
		assertEquals(0, co.isAnyVip(Integer.valueOf(101), Integer.valueOf(1), "B00000000", null, null, null, null, null));
		assertTrue(co.getQuakeStatus("5327770001"));
	}

	@Test
	void umbrellaAccounts() throws Exception {
		CommonOperations co = co();
		assertEquals(Long.valueOf(500001), co.kapakNcstBul(1, "1234567890")[0]);
		assertEquals("1234567890", co.getKapakCustomerTaxNoAndStatus(Long.valueOf(300001))[0]);
		assertEquals(Long.valueOf(500010), co.getCustomerNcstByNprd(Long.valueOf(600001)));
		assertEquals("KADIKOY", co.getAddressForKapak(Long.valueOf(1), Long.valueOf(34), 1, 1).getAddress2());
		// City code 35 has no address and gives null rather than an empty address.
		assertNull(co.getAddressForKapak(Long.valueOf(1), Long.valueOf(35), 1, 1));
	}

	@Test
	void portOutMailsAndCampaigns() throws Exception {
		CommonOperations co = co();
		// One insert yields one log row for order 713401 and one pending mail. Updating that mail
		// leaves none pending, so the next read returns null.
		co.insertPortoutEmailProcess("kurumsal@localhost", "CAYMA", "OPR2", "713401", "5327771401");
		assertEquals(1, co.getPortoutLogCount(Long.valueOf(713401)));
		PoReq req = co.getPortoutEmailProcess();
		assertEquals("CAYMA", req.getMailType());
		co.updatePortoutEmailProcess(req.getAbiOrderId(), req.getMailType());
		assertNull(co.getPortoutEmailProcess());
		assertEquals("kurumsal.ankara@localhost", co.getCorpContactInfo(Long.valueOf(1), null, Integer.valueOf(2), null, null, null, null, null, null)
				.getEmailAdress()[0]);
	}

	@Test
	void orderLogWelcomeSmsAndDailyReport() throws Exception {
		CommonOperations co = co();
		// Adds an order at dealer BAYI0011 with one product on number 5327771501, which gives the
		// order log and the daily report a row to show.
		sql("INSERT INTO TORDER (NORDER_ID, NORDER_TYPE_ID, VDEALER_CODE) VALUES (713501, 1, 'BAYI0011')",
				"INSERT INTO TPRODUCT (NPRODUCT_ID, NORDER_ID, NGSMNO, NSERVICE_TYPE, NPAYMENT_TYPE) VALUES (713501, 713501, 5327771501, 1, 1)");
		co.insertOrderLog(Long.valueOf(713501), 3);
		boolean found = false;
		// found keeps the outcome of the last report row for this number, which must show both the
		// dealer's name and the order type.
		for (Object o : co.getDailyReportData()) {
			com.sysabex.abi.model.SubscriptionDailyReportModel row = (com.sysabex.abi.model.SubscriptionDailyReportModel) o;
			if ("5327771501".equals(row.getGsmNo())) {
				found = "KIZILAY ILETISIM SUBE 1".equals(row.getDealerName()) && "NewSubscription".equals(row.getOrderType());
			}
		}
		assertTrue(found);
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(5327771501L));
		// The welcome text is chosen from the product alone, with the other two arguments null.
		assertEquals("Faturali hattiniz kullanima acilmistir. Hos geldiniz.", co.sendWelcomeSms(product, null, null).getDescription());
	}
}
