package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.CorporateUserInfo;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.Exemption;
import com.sysabex.abi.model.InvoiceDetail;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.toska.model.HobimRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.mail.LocalSmtpServer;
import standin.toska.ToskaStore;

/**
 * Each order type of the supplementary services, network features, barring, account
 * preferences and invoices, entered through ABI/OrderManagementEJB (its insert method, else
 * insertOrderGeneral) with the queued strategy and run by the dequeue worker to its last status on
 * two lines, the billing or CRM stand-in then showing it; one harmless mistake per row ends in the
 * code's own error. A step is "type:end position[:error]".
 */
class FeatureOrderFlowTest {

	/**
	 * Shared by every test and by enter(), which calls its insert methods by reflection.
	 */
	static OrderManagement om;
	/**
	 * Looked up once; walk() wakes the worker with resetThread() each round, and stopWorker()
	 * stops it after the last test.
	 */
	static Queue queue;
	/**
	 * Holds the last number handed out, because Line pre-increments it: the first line is
	 * 5331910001. The numbers stay inside the 5331900000-5331999999 range that walk() clears from
	 * the queue.
	 */
	static long msisdn = 5331910000L;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
		queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
	}

	@AfterAll
	static void stopWorker() throws Exception {
		// Runs once after all tests, so the worker that walk() woke does not outlive the class.
		queue.stopThread(true);
	}

	@Test
	void supplementaryServices() throws Exception {
		walk(row("157:517/6 156:517/6", "156:515/4:2087", null, l -> "d".equals(l.c.services.get("26"))),
				row("33:517/6 34:517/6", "34:84/4:468", null, l -> "0".equals(l.c.parameters.get("27/4"))),
				row("159:517/6 160:517/6", "160:522/4:2090", null, l -> "d".equals(l.c.services.get("235"))),
				row("163:517/6 162:517/6", "162:524/4:2091", null, l -> "d".equals(l.c.services.get("236"))),
				row("131:517/6 130:517/6", "130:437/4:789", null, l -> "d".equals(l.c.services.get("3900"))),
				row("131:517/6", "130:437/4:633", FeatureOrderFlowTest::blacklistedForChat, l -> "a".equals(l.c.services.get("3900"))),
				row("50:68/6 49:68/6", "49:116/4:483", null, l -> "d".equals(l.c.services.get("173"))),
				row("52:68/6 51:68/6", "51:122/4:485", null, l -> "d".equals(l.c.services.get("172"))),
				row("53:68/6 54:68/6 53:68/6", "53:128/4:487", null, l -> count("SELECT COUNT(*) FROM TOZELCELL_USER WHERE VGSMNO = '" + l.msisdn + "'") == 1),
				row("112:517/6 113:517/6", "112:339/4:672", FeatureOrderFlowTest::young, l -> "2".equals(l.c.parameters.get("7868/49"))),
				row("7:517/6 6:517/6", "6:91/4:472", null, l -> "d".equals(l.c.services.get("69")) && mails(l) == 2 && sms(l) > 0),
				row("96:300/6 97:303/6 96:300/6", "96:298/4:635", null, l -> standin.services.Ptt.isSubscribed(l.msisdn) && "a".equals(l.c.services.get("1270"))),
				row("96:300/6 97:303/6", "97:301/4:636", null, l -> !standin.services.Ptt.isSubscribed(l.msisdn)));
	}

	@Test
	void networkFeatures() throws Exception {
		// A null mistake means the row only walks its good steps.
		walk(row("71:517/6 70:517/6", "70:507/4:2083", null, l -> "d".equals(l.c.services.get("3")) && mails(l) == 2),
				row("65:517/6", null, null, l -> services(l).contains("1031") && mails(l) == 1
						&& count("SELECT COUNT(*) FROM TPRODUCT_FLOW_HISTORY H JOIN TPRODUCT P ON P.NPRODUCT_ID = H.NPRODUCT_ID WHERE P.NGSMNO = " + l.msisdn
								+ " AND H.NPROCESS_ID = 1 AND H.NNEXT_PROCESS_ID = 179") == 1),
				row("67:517/6 68:517/6", null, null, l -> "d".equals(l.c.services.get("1030")) && mails(l) == 2),
				row("56:517/6 57:517/6", "57:140/4:499", null, l -> "0".equals(l.c.parameters.get("hlr.ACR"))),
				row("40:517/6 41:517/6", "41:100/4:475", null, l -> "107".equals(l.c.parameters.get("SERDESASS/INTL_CALL_BARRING")) && mails(l) == 2),
				row("81:238/6 80:235/6", "80:233/4:594", null, l -> Integer.valueOf(0).equals(l.c.attributes.get("toska.tsrvperm.7"))));
	}

	@Test
	void barring() throws Exception {
		// Runs on each row's third line before any order, so every barring mistake meets a
		// suspended line in round 0.
		Consumer<Line> suspended = l -> l.c.status = "s";
		walk(row("105:510/6", "105:317/4:648", suspended, l -> "1".equals(barred(l)) && standin.services.Nokta.sentTo(l.msisdn).size() > 0),
				row("102:510/6", "102:315/4:648", suspended, l -> "1".equals(barred(l)) && standin.services.Nokta.sentTo(l.msisdn).size() > 0),
				row("105:510/6 102:510/6 101:510/6", "101:313/4:648", suspended, l -> "0".equals(barred(l)) && standin.services.Nokta.sentTo(l.msisdn).size() > 0),
				row("146:466/6", "146:468/4:648", suspended, l -> "1".equals(barred(l))),
				row("146:466/6 145:465/6", "145:467/4:648", suspended, l -> "0".equals(barred(l))),
				row("106:320/6", "106:319/4:648", suspended, l -> standin.services.InvoiceOpenings.opened(String.valueOf(l.lastOrderId), null) != null));
	}

	@Test
	void accountPreferences() throws Exception {
		// This mistake line has no CRM product row, so its order ends in the error that the
		// cleanup after the rounds takes off the queue.
		walk(row("42:517/6 43:517/6", "43:113/4:480", null, l -> Boolean.FALSE.equals(l.c.attributes.get("toska.directoryListing")) && mails(l) == 2),
				row("124:425/6 125:428/6", "124:425/4:18", l -> sql("DELETE FROM QDB_PRODUCT WHERE VMSISDN = '" + l.msisdn + "'"),
						l -> count("SELECT NVALUE FROM QDB_PERMISSION WHERE VMSISDN = '" + l.msisdn + "' AND NPERMISSION_TYPE = 13") == 1),
				row("61:178/6", "61:174/4:431", l -> l.mail = "ayse@@example", l -> l.c.attributes.get("toska.corpUser").toString().startsWith("Ayse Kaya") && mails(l) == 1),
				row("119:379/6 120:383/6", null, null, l -> ToskaStore.records("atsMail").toString().contains(l.msisdn + " -> ats" + l.msisdn)
						&& ToskaStore.records("atsLetter").toString().contains(l.msisdn)));
	}

	@Test
	void invoices() throws Exception {
		// The flag makes Line.order send invoiceDetail false, so only this row's mistake line asks
		// for the itemized bill to be closed.
		walk(row("88:517/6", "88:259/4:800", l -> l.closeItemizedBill = true, l -> Boolean.TRUE.equals(l.c.attributes.get("toska.itemizedBill")) && mails(l) == 1),
				row("89:517/6", "89:262/4:786", null, l -> Boolean.TRUE.equals(l.c.attributes.get("toska.noBill"))),
				row("118:375/6", null, null, l -> ToskaStore.records("hobimRecord").stream().anyMatch(h -> l.msisdn.equals(((HobimRecord) h).getMsisdn()))),
				row("121:400/6", "121:396/4:764", null, l -> count("SELECT NSTATUS FROM QDB_WEB_CALL_DETAILS WHERE VMSISDN = '" + l.msisdn + "'") == 1),
				row("90:267/6", null, null, l -> SubscriberStore.customer(l.c.customerId.longValue()).attributes.get("toska.taxExemption") != null));
	}

	// ---- the table's walk

	/** A family row: the good steps run on two lines; the mistake after them on the first, or on a line of its own made by mistakeLine. */
	static final class Row {
		/**
		 * Steps in round order; four rounds at most are walked.
		 */
		String[] good;
		String mistake;
		Consumer<Line> mistakeLine;
		Predicate<Line> shows;
		/**
		 * Index 0 and 1 are the good lines; index 2 exists only when mistakeLine is set.
		 */
		List<Line> lines = new ArrayList<Line>();
	}

	static Row row(String good, String mistake, Consumer<Line> mistakeLine, Predicate<Line> shows) {
		Row r = new Row();
		r.good = good.split(" ");
		r.mistake = mistake;
		r.mistakeLine = mistakeLine;
		r.shows = shows;
		return r;
	}

	static void walk(Row... rows) throws Exception {
		for (Row r : rows) {
			// All lines of all rows are made, and their setup consumers run, before any order is
			// entered.
			r.lines.add(new Line());
			r.lines.add(new Line());
			if (r.mistakeLine != null) {
				Line own = new Line();
				r.mistakeLine.accept(own);
				r.lines.add(own);
			}
		}
		for (int round = 0; round <= 3; round++) {
			Map<Long, String> expected = new HashMap<Long, String>();
			for (Row r : rows) {
				for (int i = 0; i < 2 && round < r.good.length; i++) {
					expected.put(enter(r.lines.get(i), r.good[round]), r.good[round]);
				}
				if (r.mistake != null && round == (r.mistakeLine != null ? 0 : r.good.length)) {
					expected.put(enter(r.lines.get(r.mistakeLine != null ? 2 : 0), r.mistake), r.mistake);
				}
			}
			// wake the worker (the lines of the last round have all settled, so it is idle)
			queue.resetThread();
			for (Map.Entry<Long, String> e : expected.entrySet()) {
				// "156:515/4:2087" splits into three parts and is expected as "515/4 2087";
				// "157:517/6" gives just "517/6".
				String[] want = e.getValue().split(":");
				assertEquals(want[1] + (want.length > 2 ? " " + want[2] : ""), settle(e.getKey()), "type " + want[0] + ", line " + e.getKey());
			}
		}
		// a mistake ending in a system error (the CRM-less line's permission) stays queued for a retry
		sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID IN (SELECT P.NPRODUCT_ID FROM TPRODUCT P WHERE P.NGSMNO BETWEEN 5331900000 AND 5331999999)");
		// Only the two good lines are checked; the mistake's own line is not. The message names
		// the row by its first step.
		for (Row r : rows) {
			for (int i = 0; i < 2; i++) {
				assertTrue(r.shows.test(r.lines.get(i)), r.good[0] + " on " + r.lines.get(i).msisdn);
			}
		}
	}

	/** The line's end position ("process/flow", with the error code when erroneous; a system error stays queued for a retry). */
	static String settle(Long productId) throws Exception {
		// Each product gets its own 30-second wait from the moment settle() is called.
		long end = System.currentTimeMillis() + 30000;
		String at;
		do {
			// The sleep comes before the read, so even the first check gives the worker time to
			// act.
			Thread.sleep(100);
			Object[] r = OrderFlowTest.rows("SELECT P.NPROCESS_ID, P.NFLOW_STATUS_ID, P.VERROR_CODE, (SELECT COUNT(*) FROM TABI_QUEUE Q WHERE Q.NPRODUCT_ID = P.NPRODUCT_ID)"
					+ " FROM TPRODUCT P WHERE P.NPRODUCT_ID = " + productId).get(0);
			at = r[0] + "/" + r[1] + (r[2] != null ? " " + r[2] : "");
			// Because && binds tighter than ||, this stops at flow status 6, or at 4 when an error
			// code is set or no queue row is left. A product at 4 with no error that is still
			// queued keeps being polled.
			if (((Number) r[1]).intValue() == 6 || ((Number) r[1]).intValue() == 4 && (r[2] != null || ((Number) r[3]).intValue() == 0)) {
				return at;
			}
		} while (System.currentTimeMillis() < end);
		// On timeout the last position read is returned, so the assertion message shows where the
		// product stood.
		return at;
	}

	/**
	 * Maps an order type to its dedicated insert method. A type not listed, such as 157 or 131,
	 * goes through insertOrderGeneral with the order type set on the order.
	 */
	private static final Map<Integer, String> INSERT = new HashMap<Integer, String>();
	static {
		String[] methods = { "33 insertClirOn", "34 insertClirOff", "40 insertInternationalCallOn", "41 insertInternationalCallOff",
				"42 insertDirectoryListingOn", "43 insertDirectoryListingOff", "49 insertOzelcellOylamaOn", "50 insertOzelcellOylamaOff",
				"51 insertOzelcellSatinAlmaOn", "52 insertOzelcellSatinAlmaOff", "53 insertOzelcellSmsOn", "54 insertOzelcellSmsOff",
				"56 insertAnonymousCallerRejectionOn", "57 insertAnonymousCallerRejectionOff", "61 insertCorporateUserInfoChange",
				"65 insertIncomingSmsBarring", "66 insertIncomingSmsDebarring", "67 insertOutgoingSmsBarring", "68 insertOutgoingSmsDebarring",
				"6 insertRoamingOn", "7 insertRoamingOff", "70 insertGprsActivation", "71 insertGprsDeactivation", "80 insertPremiumRatedServicesOn",
				"81 insertPremiumRatedServicesOff", "88 insertItemizedBillRequest", "89 insertLimitedInvoicePrintRequest", "90 insertTaxExemptionRequest",
				"96 insertPTTSubscription", "97 insertPTTUnsubscription", "101 insertSubsReqDeBarr", "102 insertSubsReqBarrMtc",
				"105 insertSubsReqBarrMoc", "106 insertPaymenDeBarr", "112 insertRoamConfCallOn", "113 insertRoamConfCallOff",
				"118 insertInvoiceCopyDetail", "119 insertATSMail", "120 insertATSLetter", "145 insertMissingDocumentDebarr",
				"146 insertMissingDocumentBarr" };
		for (String m : methods) {
			// "33 insertClirOn" becomes key 33 and method insertClirOn; a repeated type would keep
			// the later name.
			INSERT.put(Integer.valueOf(m.split(" ")[0]), m.split(" ")[1]);
		}
	}

	/** Enters the step's order on the line as its users do, queued; returns the line's product id. */
	static Long enter(Line line, String step) throws Exception {
		// Only the part before the first colon is read, so "53:128/4:487" gives type 53.
		int type = Integer.parseInt(step.split(":")[0]);
		Order order = line.order(type);
		String method = INSERT.get(Integer.valueOf(type));
		if (method == null) {
			order.setOrderType(new OrderType());
			order.getOrderType().setId(Integer.valueOf(type));
			method = "insertOrderGeneral";
		}
		// getMethod finds only a public method that takes a single Order. A failure inside the EJB
		// call reaches the test wrapped in InvocationTargetException, so a step expected to fail
		// must still be accepted on insert and fail later in the flow.
		Order stored = (Order) OrderManagement.class.getMethod(method, Order.class).invoke(om, order);
		// Kept for the payment debarring row, whose predicate looks up the invoice opening by this
		// order id.
		line.lastOrderId = stored.getId();
		return stored.getProducts()[0].getId();
	}

	/** A postpaid line of a company (of a person for the subscriber-requested barring) in the billing and CRM stand-ins, two years old. */
	static final class Line {
		/**
		 * Field initializers run before the constructor, so msisdn is set when the contract below
		 * is created.
		 */
		final String msisdn = String.valueOf(++FeatureOrderFlowTest.msisdn);
		final SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		/**
		 * Goes into the corporate user info of each order, so changing it before the first order
		 * changes what type 61 sends.
		 */
		String mail = "ayse" + msisdn + "@example.com";
		boolean closeItemizedBill;
		/**
		 * Read each time an order is built, so young() must run before the line's first order.
		 */
		int vip = 1;
		Long lastOrderId;

		Line() {
			c.productId = SubscriberStore.nextId();
			c.status = "a";
			c.services.put("198", "a");
			c.services.put("2777", "a");
			c.services.put("3", "a");
			c.attributes.put("atsPlan", Boolean.TRUE);
			// The line is written to both product tables. Its activation date, 800 days back, is
			// what young() resets to today.
			sql("INSERT INTO TUDB_PRODUCT (NPRD, NCST, VGSMNO, VSTATUS) VALUES (" + c.productId + ", " + c.customerId + ", '" + msisdn + "', 'a')");
			sql("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS, NCONTRACT_ID, DACTIVATION_DATE) VALUES (" + c.productId + ", " + c.customerId
					+ ", '" + msisdn + "', 1, " + c.id + ", SYSDATE - 800)");
			sql("INSERT INTO QDB_CUSTOMER (NCST, NCUSTOMER_TYPE, VCOMPANY_NAME, DENTRY_DATE) VALUES (" + c.customerId + ", 2, 'Deneme AS', SYSDATE - 800)");
		}

		/** The order as the corporate online screens send it: channel 2, the queue-management module (11), CCSI (14) for user data. */
		Order order(int type) {
			Order order = OrderFlowTest.order(msisdn, c.id, 1);
			order.getEntryUser().getChannel().setId(Integer.valueOf(2));
			order.getEntryUser().getChannel().setCostCenterId(Integer.valueOf(10));
			order.getEntryUser().getApplication().setModuleId(Integer.valueOf(11));
			// Only the corporate user change (61) is sent as the CCSI application.
			if (type == 61) {
				order.getEntryUser().getApplication().setId(Integer.valueOf(14));
			}
			PersonalCustomer person = new PersonalCustomer();
			person.setFirstName("Ali");
			person.setLastName("Veli");
			person.setEmail(address("yetkili" + msisdn + "@example.com"));
			CompanyCustomer company = new CompanyCustomer();
			company.setCompanyName("Deneme AS");
			company.setAuthorizedPerson(person);
			// Only the subscriber-requested barring types get the person as customer. The person's
			// address is also where mails() looks for result mails.
			order.setCustomer(type == 101 || type == 102 || type == 105 ? person : company);
			Product p = order.getProducts()[0];
			p.getProductExternalDetails().setVipSubscriber(Integer.valueOf(vip));
			p.getProductExternalDetails().setBscsCustomerId(c.customerId);
			p.getProductExternalDetails().setCrmNprd(c.productId);
			p.getProductExternalDetails().setCrmNcst(c.customerId);
			p.setEmail(address("ats" + msisdn + "@example.com"));
			p.setProductPreferences(new ProductPreferences());
			// Negated, so a line with closeItemizedBill asks for no invoice detail.
			p.getProductPreferences().setInvoiceDetail(!closeItemizedBill);
			p.getProductPreferences().setNoBill(true);
			Equipment device = new Equipment();
			device.setId(Integer.valueOf(7));
			p.setEquipment(device);
			InvoiceDetail copy = new InvoiceDetail();
			copy.setPeriod4(new Date());
			copy.setDocType(Integer.valueOf(1));
			copy.setPostType("1");
			p.setInvoiceDetail(copy);
			CorporateUserInfo user = new CorporateUserInfo();
			user.setName("Ayse");
			user.setSurname("Kaya");
			user.setEmail(mail);
			p.setCorporateUserInfo(user);
			Exemption exemption = new Exemption();
			exemption.setExemptionType(new Option(Integer.valueOf(1), null));
			exemption.setExemptionReason(new Option(Integer.valueOf(3), null));
			exemption.setDocumentNo("D-" + msisdn);
			exemption.setDocumentActionDate(new Date());
			exemption.setDocumentEntryDate(new Date());
			// 365 × 86,400,000 ms is 31,536,000,000, which is beyond the int range; the L suffixes
			// keep the product in long.
			exemption.setDocumentExpiryDate(new Date(System.currentTimeMillis() + 365L * 86400000L));
			p.setTaxExempt(exemption);
			return order;
		}
	}

	/** A line of a customer who is not VIP and came less than six months ago. */
	static void young(Line l) {
		// The product and customer dates move to today, together with a zero VIP flag, which makes
		// the line both new and non-VIP.
		l.vip = 0;
		sql("UPDATE QDB_PRODUCT SET DACTIVATION_DATE = SYSDATE WHERE NPRD = " + l.c.productId);
		sql("UPDATE QDB_CUSTOMER SET DENTRY_DATE = SYSDATE WHERE NCST = " + l.c.customerId);
	}

	/** A line with chat off whose customer is blacklisted for chat (check type 40). */
	static void blacklistedForChat(Line l) {
		l.c.services.put("3900", "a");
		// A mutable list, so code that adds to or removes from the blacklist can work on it.
		SubscriberStore.customer(l.c.customerId.longValue()).attributes.put("toska.blacklist", new ArrayList<String>(List.of("40:Sohbet hattinda kotuye kullanim")));
	}

	static Address address(String text) {
		Address a = new Address();
		a.setAddress1(text);
		return a;
	}

	/** The line's services, as a search reads them. */
	static List<?> services(Line line) {
		// Predicate.test cannot throw checked exceptions, so failures come back unchecked and fail
		// the assertion's caller.
		try {
			return search().readContractServices(crmProduct(line));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the line is barred ("1") or not ("0"), as a search reads it. */
	static String barred(Line line) {
		try {
			return search().readBarringStatus(crmProduct(line));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static com.sysabex.abi.ejb.search.SearchOperations search() throws Exception {
		// Looks up the home and creates a bean on every call.
		return ((com.sysabex.abi.ejb.search.SearchOperationsHome) new InitialContext().lookup(com.sysabex.abi.ejb.search.SearchOperationsHome.JNDI_NAME)).create();
	}

	static com.sysabex.toska.model.GSM crmProduct(Line line) {
		// Only the id and number are set; the search methods read nothing else from it here.
		com.sysabex.toska.model.GSM product = new com.sysabex.toska.model.GSM();
		product.setId(line.c.productId.longValue());
		product.setGsmNumber(line.msisdn);
		return product;
	}

	/** Result mails the line's company got. */
	static int mails(Line line) {
		int n = 0;
		// Only mails to the authorized person that name the company count. In the directory
		// listing row, for example, two such mails stand for the on and off results.
		for (LocalSmtpServer.ReceivedMail m : LocalSmtpServer.receivedFor("yetkili" + line.msisdn + "@example.com")) {
			n += m.body.contains("Deneme AS") ? 1 : 0;
		}
		return n;
	}

	/** SMS the CRM sent to the line. */
	static int sms(Line line) {
		int n = 0;
		for (ToskaStore.Sms s : ToskaStore.outbox()) {
			// The first digit is dropped, "5331910001" becoming "331910001", so a recipient
			// written with a longer prefix still matches.
			n += String.valueOf(s.to).endsWith(line.msisdn.substring(1)) ? 1 : 0;
		}
		return n;
	}

	static long count(String query) {
		try {
			// Wrapped unchecked for use inside the row lambdas.
			return OrderFlowTest.count(query);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void sql(String statement) {
		try {
			// Also used by Line's constructor and the setup consumers, which cannot throw checked
			// exceptions.
			OrderFlowTest.sql(statement);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
