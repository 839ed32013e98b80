/*
 * Drives the mobile-signature beans through the generic bean helper. The refusal tests check the
 * AbiWsException code that each validator gives. The run-through tests first create a line with
 * line(), which writes a SubscriberStore contract and a matching QDB_PRODUCT row. They then submit
 * a request and read the resulting order's type and flow position with position(), using the order
 * id that the result description carries. Queue rows of the 532916xxxx lines are removed after all
 * tests.
 */
package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MobileSignatureHeader;
import com.sysabex.abi.model.MobileSignatureOrderStatusDO;
import com.sysabex.abi.utils.MobilImzaSubscriptionResult;
import com.sysabex.abi.utils.mobilImza.MimzaWSInput;

import java.util.Arrays;
import java.util.Date;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/** Each mobile-signature bean takes a request (run through its process) and refuses one its validator rejects. */
class MobileSignatureTest {

	/**
	 * Leaves the queue without this class's test lines once all its tests have run.
	 */
	@AfterAll
	static void leaveTheQueueAsFound() throws Exception {
		Db.clearQueue();
	}

	/**
	 * An unchecked cast: the type of the caller's variable decides T, so a wrong JNDI name fails
	 * only at that assignment.
	 */
	private static <T> T bean(String jndi) throws Exception {
		weblogic.Server.boot();
		Object home = new InitialContext().lookup(jndi);
		return (T) home.getClass().getMethod("create").invoke(home);
	}

	@Test
	void bankRequestRefusesAShortGsmNumber() throws Exception {
		WebServiceMimzaBankRequest bank = bean(WebServiceMimzaBankRequestHome.JNDI_NAME);
		// A five-digit GSM number makes the bank validator refuse with code -6.
		AbiWsException e = assertThrows(AbiWsException.class, () -> bank.insertMImzaRequest("BANK1", "Ayse", "Demir", 1, "19160020026",
				"53291", "ayse@localhost", new Date(0), "Adres", 1, "Ankara", "Cankaya", new Date()));
		assertEquals(-6, e.getErrorCode());
	}

	@Test
	void kamuRequestRefusesAMissingBirthPlace() throws Exception {
		WebServiceMimzaKamuRequest kamu = bean(WebServiceMimzaKamuRequestHome.JNDI_NAME);
		// A birth place of a single space counts as missing and gives -3.
		AbiWsException e = assertThrows(AbiWsException.class, () -> kamu.insertMImzaRequest("19160030036", "Mehmet", "Oz", "5329160030",
				"m@localhost", "Adres", new Date(0), " ", 1, "A01", "Ankara", new Date(), 1, "kurum", 1));
		assertEquals(-3, e.getErrorCode());
	}

	/** A line of the subscriber, known to billing and to the CRM's product table; its CRM product id. */
	private static Long line(String msisdn) throws Exception {
		weblogic.Server.boot();
		// The contract gets a product id, tariff "1410" and a SIM built as "8990" + msisdn +
		// "00001F"; the QDB row links the product, customer, msisdn and contract with status 1.
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.tariff = "1410";
		c.sim = "8990" + msisdn + "00001F";
		Db.run("qdb", "INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS, NCONTRACT_ID) VALUES (" + c.productId + ", " + c.customerId + ", '" + msisdn + "', 1, " + c.id + ")");
		return c.productId;
	}

	private static String position(String orderId) throws Exception {
		// Returns "order type process/status" for the first row found; when no row exists,
		// String.valueOf turns the null into "null".
		return String.valueOf(Db.value("SELECT O.NORDER_TYPE_ID || ' ' || P.NPROCESS_ID || '/' || P.NFLOW_STATUS_ID FROM TPRODUCT P JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID WHERE O.NORDER_ID = " + orderId));
	}

	@Test
	void bankRequestRunsThroughItsProcessAndBecomesAStandardSubscription() throws Exception {
		Long nprd = line("5329169101");
		WebServiceMimzaBankRequest bank = bean(WebServiceMimzaBankRequestHome.JNDI_NAME);
		// the identity registry knows the line's owner by citizen number, name and surname
		com.sysabex.toska.model.PersonalCustomer owner = new com.sysabex.toska.model.PersonalCustomer();
		owner.getPersonalInfo().setName("DENIZ");
		owner.getPersonalInfo().setLastName("UCAR");
		owner.getPersonalInfo().setCitizenNumber("19169101016");
		// Sets the owner record on the line's customer, so the identity check has a citizen
		// number, name and surname to compare.
		SubscriberStore.customer(SubscriberStore.contractByMsisdn("5329169101").customerId.longValue()).model = owner;
		// Case-different name and surname still give "Y"; a different surname gives "N".
		assertEquals("Y", bank.insertMimzaRequestValidation("BANK1", "Deniz", "Ucar", 1, "19169101016", "5329169101", "d@localhost", "Adres", "Mersin", 1,
				"Merkez", "M1", new Date()).getMernisControl());
		assertEquals("N", bank.insertMimzaRequestValidation("BANK1", "Deniz", "Kaya", 1, "19169101016", "5329169101", "d@localhost", "Adres", "Mersin", 1,
				"Merkez", "M1", new Date()).getMernisControl());
		// Request type 1 with the bank's third-party code and credentials; the same input is
		// reused later with another institution and line.
		MimzaWSInput in = new MimzaWSInput();
		in.setRequestType(1);
		in.setThirdPartyCode("B0001");
		in.setThirdPartyUserName("bankuser");
		in.setThirdPartyPassword("banksignature");
		in.setFirstName("Deniz");
		in.setLastName("Ucar");
		in.setBirthplace("Mersin");
		in.setBirthDate("02/03/1985");
		in.setGsmNo("5329169101");
		in.setNationality(1);
		in.setTcID("19169101016");
		in.setMimzaRequestDate(new Date());
		// On success the result description holds the new order's id, which position and
		// getOrdersByGsmnoAndNprd are checked against.
		MobilImzaSubscriptionResult taken = bank.sendMobilImzaRequest(in);
		assertEquals(0, taken.getResultCode(), taken.getResultDescription());
		// a subscription (type 3) through the call list to the subscription manager, to the end of its flow
		assertEquals("3 32/6", position(taken.getResultDescription()));
		// the POP code the bank was given is the one the subscription manager provisioned
		assertEquals(8, taken.getPopCode().length());
		// The eight-character POP code returned to the bank must equal the XBOX/POP_CODE attribute
		// set on the contract.
		assertEquals(taken.getPopCode(), SubscriberStore.contractByMsisdn("5329169101").attributes.get("XBOX/POP_CODE"));
		WebServiceOrderManagement om = bean(WebServiceOrderManagementHome.JNDI_NAME);
		assertEquals(Arrays.asList(Long.valueOf(taken.getResultDescription())), om.getOrdersByGsmnoAndNprd("5329169101", nprd));

		WebServiceMobileSignatureOperations ops = bean(WebServiceMobileSignatureOperationsHome.JNDI_NAME);
		MobileSignatureHeader header = new MobileSignatureHeader();
		header.setThirdPartyCode("B0001");
		header.setThirdPartyUserName("bankuser");
		header.setThirdPartyPassword("banksignature");
		header.setDigitalStandard("N");
		// the bank does not pay for its subscribers: their orders are not institution-paid
		assertEquals(-1, assertThrows(AbiWsException.class, () -> ops.mobilImzaKurumOderToStandart(header, taken.getResultDescription())).getErrorCode());

		// an institution that pays for its subscribers (its payer line) converts its own order, and only that
		Db.run("abi", "INSERT INTO TMIMZA_BANK_USER (VBANK_USER_ID, VBANK_CODE, VSIGNATURE, NAUTHORIZED_DIGITAL, VPAYER_MSISDN, NOFFER_ID)"
				+ " VALUES ('kurumuser', 'K0001', 'kurumsignature', 0, '5329169190', 6011)");
		line("5329169103");
		SubscriberStore.customer(SubscriberStore.contractByMsisdn("5329169103").customerId.longValue()).model = owner;
		in.setThirdPartyCode("K0001");
		in.setThirdPartyUserName("kurumuser");
		in.setThirdPartyPassword("kurumsignature");
		in.setGsmNo("5329169103");
		String paid = bank.sendMobilImzaRequest(in).getResultDescription();
		// The header still carries the bank's credentials, so the institution's order is refused
		// with -1.
		assertEquals(-1, assertThrows(AbiWsException.class, () -> ops.mobilImzaKurumOderToStandart(header, paid)).getErrorCode());
		header.setThirdPartyCode("K0001");
		header.setThirdPartyUserName("kurumuser");
		header.setThirdPartyPassword("kurumsignature");
		// With the institution's credentials, a digital standard of "X" gives -55, while "N"
		// converts the order.
		header.setDigitalStandard("X");
		assertEquals(-55, assertThrows(AbiWsException.class, () -> ops.mobilImzaKurumOderToStandart(header, paid)).getErrorCode());
		header.setDigitalStandard("N");
		assertEquals(0, ops.mobilImzaKurumOderToStandart(header, paid).getResultCode());
	}

	@Test
	void kamuRequestRunsThroughItsProcess() throws Exception {
		line("5329169102");
		WebServiceMimzaKamuRequest kamu = bean(WebServiceMimzaKamuRequestHome.JNDI_NAME);
		// Uses offer 6011 and reference KSM-9102; the result description is the order id that
		// position reads.
		com.sysabex.abi.utils.OperationResult taken = kamu.insertMImzaRequest("19169102016", "Kemal", "Sahin", "5329169102", "k@localhost", "Adres",
				new Date(0), "Bursa", 1, "A02", "Bursa", new Date(), 6011, "KSM-9102", 1);
		assertEquals(0, taken.getResultCode(), taken.getResultDescription());
		assertEquals("3 32/6", position(taken.getResultDescription()));
	}

	@Test
	void orderStatusAnswersFromTheOrderAndRefusesABadOrderNumber() throws Exception {
		WebServiceMobileSignatureOperations ops = bean(WebServiceMobileSignatureOperationsHome.JNDI_NAME);
		// Writes an order of type 3 whose only line stands at process 33, status 2.
		Db.run("abi", "INSERT INTO TORDER (NORDER_ID, NORDER_TYPE_ID) VALUES (916200, 3)",
				"INSERT INTO TPRODUCT (NPRODUCT_ID, NORDER_ID, NGSMNO, NSERVICE_TYPE, NPAYMENT_TYPE, NPROCESS_ID, NFLOW_STATUS_ID) VALUES (916201, 916200, 5329162001, 1, 1, 33, 2)");

		// The answer repeats the line's status and process and lists the missing document.
		MobileSignatureOrderStatusDO status = ops.getMobileSignatureOrderStatus("916200", 3);
		assertEquals(2, status.getFlowStatusRef());
		assertEquals(33, status.getProcessId());
		assertEquals("Imza Beyannamesi", status.getMissingDocuments());

		// Asking with order type 13 for a type-3 order gives -1, and so does an order number
		// containing the letter O.
		assertEquals(-1, assertThrows(AbiWsException.class, () -> ops.getMobileSignatureOrderStatus("916200", 13)).getErrorCode());
		assertEquals(-1, assertThrows(AbiWsException.class, () -> ops.getMobileSignatureOrderStatus("91620O", 3)).getErrorCode());
	}

	@Test
	void ebiTakesACertificateSuspensionAndRefusesABadGsmNumber() throws Exception {
		WebServiceEBIMimzaOperations ebi = bean(WebServiceEBIMimzaOperationsHome.JNDI_NAME);
		// A SUSPENDED request creates an order whose id comes back as the result description.
		com.sysabex.abi.utils.OperationResult taken = ebi.mImzaCertificateRenewalRequest("SUSPENDED", "5329168001", "19168001016", "SN-8001", new Date());
		assertEquals(0, taken.getResultCode(), taken.getResultDescription());
		// a certificate suspension (order type 10), run through its flow to the end
		assertEquals("10 42/6", Db.value("SELECT O.NORDER_TYPE_ID || ' ' || P.NPROCESS_ID || '/' || P.NFLOW_STATUS_ID FROM TPRODUCT P JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID WHERE O.NORDER_ID = " + taken.getResultDescription()));
		// An MSISDN containing a letter is answered with result code -1 rather than an exception.
		assertEquals(-1, ebi.mImzaUnsubscriptionRequest("1", "53291A0040", "DEACTIVE", "op1", 2).getResultCode());
	}
}
