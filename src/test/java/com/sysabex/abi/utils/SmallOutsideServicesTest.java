package com.sysabex.abi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.wpbx.util.WpbxPlatformClient;
import com.sysabex.abi.utils.email.EmailUtil;

import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.mail.LocalSmtpServer;
import standin.services.Nokta;
import standin.services.Pbx;
import tr.com.sysabex.extranet.webServices.nokta.FieldParameter;
import tr.com.sysabex.extranet.webServices.nokta.Header;
import tr.com.sysabex.extranet.webServices.nokta.MsisdnMessageItem;
import tr.com.sysabex.extranet.webServices.nokta.OperationResult;

/**
 * The project's clients of the small outside services, run against their stand-ins in the booted
 * host: the Nokta notification, the mail relay and the wireless-PBX platform.
 */
class SmallOutsideServicesTest {

	/**
	 * Boots the host once, before any test runs.
	 */
	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void noktaNotificationReachesTheOutbox() throws Exception {
		// A notification item with a header (transaction id and current date), the MSISDN,
		// notification type 3 and a single field NAME.
		MsisdnMessageItem item = new MsisdnMessageItem();
		Header header = new Header();
		header.setTransactionID("1160000000000004711");
		header.setOperationDate(Calendar.getInstance());
		item.setHeader(header);
		item.setMsisdn("5321110001");
		item.setNotificationTypeId(3);
		FieldParameter name = new FieldParameter();
		name.setFieldName("NAME");
		name.setFieldValue(new String[] { "Ay\u015fe" });
		item.setFieldParameters(new FieldParameter[] { name });

		// A result code of 0 is expected from the client.
		OperationResult result = NoktaUtil.sendMessageWithMSISDN(item);

		assertEquals(0, result.getResultCode());
		List<Nokta.Notification> sent = Nokta.sentTo("5321110001");
		// Exactly one notification must be recorded for the MSISDN, carrying the transaction id
		// from the header.
		assertEquals(1, sent.size());
		assertEquals("1160000000000004711", sent.get(0).transactionId);
		assertEquals("Ay\u015fe", sent.get(0).fields.get("NAME").get(0));
	}

	@Test
	void mailIsDeliveredToTheLocalRelay() throws Exception {
		// Only the recipient address and the subject are checked afterwards, not the body or
		// sender.
		EmailUtil.sendPortOutMail("<p>Line 5321110002 has left.</p>", null, null, "ali@example.com", null, null,
				"abi@example.com", "Ali", "ABI", "Port-out 5321110002");

		List<LocalSmtpServer.ReceivedMail> mails = LocalSmtpServer.receivedFor("ali@example.com");
		assertEquals(1, mails.size());
		assertEquals("Port-out 5321110002", mails.get(0).subject);
	}

	@Test
	void employeeOfAnotherCompanyIsNotDeleted() throws Exception {
		// Two companies, with the employee created only in the first one.
		WpbxPlatformClient.createCompany("2123330001", "Acme");
		WpbxPlatformClient.createCompany("2123330002", "Globex");
		WpbxPlatformClient.createEmployee("2123330001", "5321110003", "101");
		// Numbers are passed without a leading zero but stored with one: "2123330001" and
		// "5321110003" show up as "02123330001" and "05321110003".
		assertEquals("02123330001", Pbx.companyOf("05321110003"));

		// Deleting the employee through the other company is refused with id 2082.
		AbiException e = assertThrows(AbiException.class, () -> WpbxPlatformClient.deleteEmployee("2123330002", "5321110003"));

		assertEquals(2082, e.getId());
		// The refused delete leaves the employee with the first company.
		assertEquals("02123330001", Pbx.companyOf("05321110003"));
	}
}
