/*
 * Exercises the search bean, created once before all tests, against customers and contracts
 * written into SubscriberStore and rows inserted into the database. Each test uses its own MSISDN,
 * citizen number or barcode, so its data does not collide with the other tests'. Identity checks
 * build a CRM record and pass the bean only the customer id, so the bean must read the record
 * itself. Order-based calls share the orderOf helper, which supplies the entry user and
 * application that an order carries.
 */
package com.sysabex.abi.ejb.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.RatePlanType;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.UnifiedGSM;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import webservices.MobileSignatureSubscriptionBean;

/** The search bean through ABI/SearchOperationsEJB, over the CRM, tariff and XBox stand-ins and the database. */
class SearchOperationsTest {

	/**
	 * This column name is passed as the last argument of every rate-plan call here, both to the
	 * bean and to OrderUtil.checkRatePlan.
	 */
	private static final String NEWSUBS = "VTARIFF_CHNL_OPR_FOR_NEWSUBS";

	private static SearchOperations search;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		search = ((SearchOperationsHome) new InitialContext().lookup("ABI/SearchOperationsEJB")).create();
	}

	/** A CRM customer with one active line; returns the customer as a caller knows it (its id only). */
	private static Customer crmCustomer(String msisdn, String firstName, String lastName, String citizenNo) {
		// Only name, surname and citizen number are filled, which are exactly the fields the
		// personal checks compare.
		PersonalCustomer person = new PersonalCustomer();
		person.getPersonalInfo().setName(firstName);
		person.getPersonalInfo().setLastName(lastName);
		person.getPersonalInfo().setCitizenNumber(citizenNo);
		return crmCustomer(msisdn, person);
	}

	/**
	 * Stores record as the model of a new SubscriberStore customer and opens a contract with
	 * status "a" for msisdn. The returned Customer carries nothing but the generated id, narrowed
	 * to int.
	 */
	private static Customer crmCustomer(String msisdn, Customer record) {
		SubscriberStore.Customer customer = SubscriberStore.newCustomer();
		customer.model = record;
		SubscriberStore.newContract(Long.valueOf(customer.id), msisdn).status = "a";
		Customer known = new Customer();
		known.setId((int) customer.id);
		return known;
	}

	/**
	 * The customer may be null, as in the mobile-signature test; the entry user is named
	 * search-test and belongs to application 1.
	 */
	private static Order orderOf(Product product, com.sysabex.abi.model.Customer customer) {
		Order order = new Order();
		order.setProducts(new Product[] { product });
		order.setCustomer(customer);
		User user = new User();
		user.setUsername("search-test");
		Application application = new Application();
		application.setId(Integer.valueOf(1));
		user.setApplication(application);
		order.setEntryUser(user);
		return order;
	}

	@Test
	void identityAndNameChecksFollowTheCrmRecord() throws Exception {
		Customer customer = crmCustomer("5326140001", "Zeynep", "Kaya", "12345678950");

		// The first name has a leading space and different case, and the surname is upper case,
		// yet the check passes, so the comparison ignores case and surrounding spaces.
		assertTrue(search.checkPersonalCustomerInfo(" zeynep", "KAYA", "12345678950", customer));
		// A surname differing in one letter fails, and so does a citizen number differing in its
		// last digit.
		assertFalse(search.checkPersonalCustomerInfo("Zeynep", "Kara", "12345678950", customer));
		assertFalse(search.checkPersonalCustomerInfo("Zeynep", "Kaya", "12345678951", customer));

		CompanyCustomer firm = new CompanyCustomer();
		firm.getCompanyInfo().setName("Ornek Gida A.S.");
		firm.getCompanyInfo().setTaxNo("6140000009");
		firm.getCompanyInfo().setTaxOffice("Kadikoy");
		Customer company = crmCustomer("5326140009", firm);
		// The company name and tax office are lower case and still match; the third argument is
		// null.
		assertTrue(search.checkCompanyCustomerInfoEkKriterler("6140000009", "ornek gida a.s.", null, "kadikoy", company));
		// A different company name under the same tax number fails the plain company check.
		assertFalse(search.checkCompanyCustomerInfo("6140000009", "Baska Gida A.S.", company));
		// The extended check also compares the tax office, so a different office fails it even
		// when the name matches.
		assertFalse(search.checkCompanyCustomerInfoEkKriterler("6140000009", "Ornek Gida A.S.", null, "Besiktas", company));

		// This order customer has a different first name from the CRM owner of 5326140001, so
		// checkNameMatching must throw the bean's name-mismatch error id.
		com.sysabex.abi.model.PersonalCustomer other = new com.sysabex.abi.model.PersonalCustomer();
		other.setFirstName("Ali");
		other.setLastName("Kaya");
		Product line = new PostPaidGsm();
		line.setGsmno(Long.valueOf(5326140001L));
		AbiException e = assertThrows(AbiException.class, () -> search.checkNameMatching(orderOf(line, other), "Devir"));
		assertEquals(SearchOperationsBean.NAME_MISMATCH_ERROR_ID, e.getId());
	}

	@Test
	void blacklistedCustomerIsReported() throws Exception {
		DataSource abi = (DataSource) new InitialContext().lookup("abi");
		Connection conn = abi.getConnection();
		try {
			// The key is "TC:" followed by the citizen number, under list UDB; the personal
			// customer below carries that same number.
			conn.createStatement().executeUpdate("INSERT INTO TBLACKLIST (VLIST, VKEY, VREASON) VALUES ('UDB', 'TC:61400000001', 'search test')");
		} finally {
			conn.close();
		}
		com.sysabex.abi.model.PersonalCustomer listed = new com.sysabex.abi.model.PersonalCustomer();
		listed.setFirstName("Can");
		listed.setLastName("Demir");
		listed.setIdInfo(new IdInfo());
		listed.getIdInfo().setTcCitizenNo(Long.valueOf(61400000001L));

		assertTrue(search.getBlackListStatusUdb(listed));
		// Changing only the last digit of the citizen number takes the customer off the list.
		listed.getIdInfo().setTcCitizenNo(Long.valueOf(61400000002L));
		assertFalse(search.getBlackListStatusUdb(listed));
	}

	@Test
	void ratePlansComeFromTheTariffManagerAndAPlanBreakingItsOptionRuleIsRefused() throws Exception {
		// The list is raw, so each element is cast to RatePlanType; the postpaid plan 410 must be
		// offered and the prepaid tariff 382 must not.
		List plans = search.getAvaliableRatePlanInfo(Long.valueOf(1), Long.valueOf(1), 1, NEWSUBS);
		assertTrue(plans.stream().anyMatch(p -> ((RatePlanType) p).getRatePlanCode() == 410));
		assertFalse(plans.stream().anyMatch(p -> ((RatePlanType) p).getRatePlanCode() == 382), "a prepaid tariff is no postpaid plan");

		// Tariff 410 asks for at least one option of type 11.
		RatePlan plan = new RatePlan();
		plan.setId(Integer.valueOf(410));
		plan.setRatePlanOriginType(new Option(Integer.valueOf(1), null));
		// With no service codes the rule check returns result code -1; adding option 1101 turns it
		// into 0.
		assertEquals(-1, search.checkRatePlanRules(plan, Long.valueOf(1), Long.valueOf(1), null, null, 1, NEWSUBS).getResultCode());
		plan.setServiceCode(new Option[] { new Option(Integer.valueOf(1101), null) });
		assertEquals(0, search.checkRatePlanRules(plan, Long.valueOf(1), Long.valueOf(1), null, null, 1, NEWSUBS).getResultCode());

		// The order check of the first commit calls the rule check through the bean.
		Product line = new PostPaidGsm();
		line.setGsmno(Long.valueOf(5326140003L));
		line.setReason(new Reason());
		RatePlan bare = new RatePlan();
		bare.setId(Integer.valueOf(410));
		bare.setRatePlanOriginType(new Option(Integer.valueOf(1), null));
		line.setRatePlan(bare);
		// OrderUtil reaches the bean's rule check, and the AbiException it throws names the line's
		// GSM number in its message.
		AbiException refused = assertThrows(AbiException.class,
				() -> OrderUtil.checkRatePlan(orderOf(line, new com.sysabex.abi.model.PersonalCustomer()), line, NEWSUBS));
		assertTrue(refused.getMessage().contains("5326140003"));
	}

	@Test
	void aDealersChannelNamesItsContactHistory() throws Exception {
		// Each dealer code maps to a channel name, and an unknown code gives null rather than an
		// error.
		assertEquals("face-to-face", search.getApplicationNameForCH("TAM001"));
		assertEquals("call-center", search.getApplicationNameForCH("CCM001"));
		assertNull(search.getApplicationNameForCH("NOSUCHDEALER"));
	}

	@Test
	void aBarcodeArchivedIsThenInUse() throws Exception {
		assertFalse(search.isBarcodeInUse("TAM6140001", null, null));

		// The returned document id is used below to exclude the document's own record and to
		// delete it.
		long id = search.insertTamDocs(3, "TAM6140001", 1, "Ankara", 1, null, null, null, 0, 0L, "5326140004", null, null, null, null, null);

		assertTrue(search.isBarcodeInUse("TAM6140001", null, null));
		// Passing document type 3 and this id excludes the document's own record, so its barcode
		// does not count as used by another.
		assertFalse(search.isBarcodeInUse("TAM6140001", Long.valueOf(3), Long.valueOf(id)), "not in use by its own document");
		assertEquals(String.valueOf(id), search.readTamDocIds("5326140004"));
		assertEquals(Integer.valueOf(1), search.getIncompleteDocCount("5326140004"));
		// A second insert with the same barcode, for another MSISDN, is refused while the first
		// document is active.
		assertThrows(AbiException.class,
				() -> search.insertTamDocs(3, "TAM6140001", 1, "Izmir", 1, null, null, null, 0, 0L, "5326140005", null, null, null, null, null));
		// After markDeletedRequest the barcode counts as free again.
		search.markDeletedRequest(Long.valueOf(id), "search-test", 1);
		assertFalse(search.isBarcodeInUse("TAM6140001", null, null));
	}

	@Test
	void subscriberStoredInTheCrmIsReadBackByMsisdn() throws Exception {
		// The returned id is not needed: the bean finds the line by MSISDN alone.
		crmCustomer("5326140006", "Elif", "Sahin", "12345678960");

		UnifiedGSM gsm = (UnifiedGSM) search.getProductByMSISDN("5326140006");

		assertEquals("5326140006", gsm.getGsmNumber());
		assertEquals("Sahin", ((PersonalCustomer) gsm.getCustomer()).getPersonalInfo().getLastName());
		// A number with no contract throws instead of returning null.
		assertThrows(Exception.class, () -> search.getProductByMSISDN("5326149999"));
	}

	@Test
	void mobileSignatureStatusIsTheOneXboxHolds() throws Exception {
		// Status and expire date live as attributes on the contract, and the bean reads them by
		// the order's GSM number.
		SubscriberStore.Contract line = SubscriberStore.newContract(Long.valueOf(SubscriberStore.newCustomer().id), "5326140007");
		line.attributes.put(MobileSignatureSubscriptionBean.STATUS, "suspendedlocally");
		line.attributes.put(MobileSignatureSubscriptionBean.EXPIRE_DATE, "20270115");
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(5326140007L));
		Order order = orderOf(product, null);

		assertEquals("suspendedlocally", search.XboxgetMIMZAStatus(order));
		// The expire date comes back as a Date parsed from yyyyMMdd.
		assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20270115"), search.XboxgetMIMZAExpireDate(order));
		// The same order, with its product switched to a number no contract holds, gives a null
		// status.
		product.setGsmno(Long.valueOf(5326140008L));
		assertNull(search.XboxgetMIMZAStatus(order), "a line without mobile signature");
	}
}
