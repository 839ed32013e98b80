/*
 * Seeds `SubscriberStore` with contracts whose customer model is a Toska `PersonalCustomer`. It
 * then reads a product back by MSISDN through the Toska clients and writes a tickler on it. The
 * tickler is checked in the contract's attributes, where it lands under "toska.ticklers". An
 * MSISDN that has no contract must be refused with error code DEACT1.
 */
package com.sysabex.abi.utils.toska;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.model.User;

import standin.SubscriberStore;

/** The Toska clients read and write the CRM stand-in through the host's naming context. */
class ToskaClientsTest {

	/**
	 * Boots the host once for the class before the tests use the clients.
	 */
	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	/**
	 * New customer whose model holds the given name, plus a contract for the MSISDN with status
	 * "a".
	 */
	private static SubscriberStore.Contract subscriber(String msisdn, String name) {
		SubscriberStore.Customer customer = SubscriberStore.newCustomer();
		PersonalCustomer person = new PersonalCustomer();
		person.getPersonalInfo().setName(name);
		customer.model = person;
		SubscriberStore.Contract contract = SubscriberStore.newContract(customer.id, msisdn);
		contract.status = "a";
		return contract;
	}

	@Test
	void productReadByMsisdnAndTicklerWrittenOnIt() throws Exception {
		SubscriberStore.Contract contract = subscriber("5321110001", "Ayse");
		// A second subscriber, so the lookup by MSISDN has to pick the right contract out of
		// several.
		subscriber("5321110002", "Mehmet");

		// The product is read as a `GSM`; its number, its contract id and its customer's name must
		// all match the first subscriber.
		Product product = ProductUtilOperationsClient.getProductByMSISDN("5321110001");
		assertEquals("5321110001", ((GSM) product).getGsmNumber());
		assertEquals(contract.id, ((GSM) product).getContract().getId());
		assertEquals("Ayse", ((PersonalCustomer) product.getCustomer()).getPersonalInfo().getName());
		// The MSISDN-to-id lookup must give the same product id as the full product read.
		assertEquals(product.getId(), ProductUtilOperationsClient.msisdn2ProductId("5321110001"));

		Tickler tickler = new Tickler();
		tickler.setShortDescription("roaming on");
		ProductOperationsClient.ticklerInsert(product.getId(), tickler, new User());
		// The tickler lands as a list in the contract attribute "toska.ticklers", and exactly one
		// entry is expected.
		List<?> ticklers = (List<?>) contract.attributes.get("toska.ticklers");
		assertEquals(1, ticklers.size());
		assertTrue(ProductOperationsClient.getProductFromNprd(product.getId(), new User()) instanceof GSM);
	}

	@Test
	void unknownMsisdnIsRejected() {
		// No test in this class creates a contract for this MSISDN.
		AbiException e = assertThrows(AbiException.class, () -> CustomerProductQueryClient.searchByMSISDN("5329999999"));
		assertEquals("DEACT1", e.getErrorCode());
	}
}
