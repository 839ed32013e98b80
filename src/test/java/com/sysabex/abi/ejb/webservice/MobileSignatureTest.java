package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MobileSignatureOrderStatusDO;

import java.util.Date;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Each mobile-signature bean takes a request and refuses one its validator rejects. */
class MobileSignatureTest {

	@AfterAll
	static void leaveTheQueueAsFound() throws Exception {
		Db.clearQueue();
	}

	private static <T> T bean(String jndi) throws Exception {
		weblogic.Server.boot();
		Object home = new InitialContext().lookup(jndi);
		return (T) home.getClass().getMethod("create").invoke(home);
	}

	@Test
	void bankRequestRefusesAShortGsmNumber() throws Exception {
		WebServiceMimzaBankRequest bank = bean(WebServiceMimzaBankRequestHome.JNDI_NAME);
		AbiWsException e = assertThrows(AbiWsException.class, () -> bank.insertMImzaRequest("BANK1", "Ayse", "Demir", 1, "19160020026",
				"53291", "ayse@localhost", new Date(0), "Adres", 1, "Ankara", "Cankaya", new Date()));
		assertEquals(-6, e.getErrorCode());
	}

	@Test
	void kamuRequestRefusesAMissingBirthPlace() throws Exception {
		WebServiceMimzaKamuRequest kamu = bean(WebServiceMimzaKamuRequestHome.JNDI_NAME);
		AbiWsException e = assertThrows(AbiWsException.class, () -> kamu.insertMImzaRequest("19160030036", "Mehmet", "Oz", "5329160030",
				"m@localhost", "Adres", new Date(0), " ", 1, "A01", "Ankara", new Date(), 1, "kurum", 1));
		assertEquals(-3, e.getErrorCode());
	}

	@Test
	void orderStatusAnswersFromTheOrderAndRefusesABadOrderNumber() throws Exception {
		WebServiceMobileSignatureOperations ops = bean(WebServiceMobileSignatureOperationsHome.JNDI_NAME);
		Db.run("abi", "INSERT INTO TORDER (NORDER_ID, NORDER_TYPE_ID) VALUES (916200, 3)",
				"INSERT INTO TPRODUCT (NPRODUCT_ID, NORDER_ID, NGSMNO, NSERVICE_TYPE, NPAYMENT_TYPE, NPROCESS_ID, NFLOW_STATUS_ID) VALUES (916201, 916200, 5329162001, 1, 1, 33, 2)");

		MobileSignatureOrderStatusDO status = ops.getMobileSignatureOrderStatus("916200", 3);
		assertEquals(2, status.getFlowStatusRef());
		assertEquals(33, status.getProcessId());
		assertEquals("Imza Beyannamesi", status.getMissingDocuments());

		assertEquals(-1, assertThrows(AbiWsException.class, () -> ops.getMobileSignatureOrderStatus("916200", 13)).getErrorCode());
		assertEquals(-1, assertThrows(AbiWsException.class, () -> ops.getMobileSignatureOrderStatus("91620O", 3)).getErrorCode());
	}

	@Test
	void ebiTakesACertificateSuspensionAndRefusesABadGsmNumber() throws Exception {
		WebServiceEBIMimzaOperations ebi = bean(WebServiceEBIMimzaOperationsHome.JNDI_NAME);
		com.sysabex.abi.utils.OperationResult taken = ebi.mImzaCertificateRenewalRequest("SUSPENDED", "5329168001", "19168001016", "SN-8001", new Date());
		assertEquals(0, taken.getResultCode(), taken.getResultDescription());
		// a certificate suspension (order type 10), run through its flow to the end
		assertEquals("10 42/6", Db.value("SELECT O.NORDER_TYPE_ID || ' ' || P.NPROCESS_ID || '/' || P.NFLOW_STATUS_ID FROM TPRODUCT P JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID WHERE O.NORDER_ID = " + taken.getResultDescription()));
		assertEquals(-1, ebi.mImzaUnsubscriptionRequest("1", "53291A0040", "DEACTIVE", "op1", 2).getResultCode());
	}
}
