/*
 * Takes one line through a mobile-signature subscription and back, checking the status query at
 * each stage. The status query returns 3 for a line with no subscription. A create order with
 * offer 6012 returns result code 0, after which the status is 1 and offer 6012 can be read back.
 * Deactivating by the active subscription's id brings the status back to 3. A single order and
 * product built by `order()` serve both service orders.
 */
package com.sysabex.abi.utils.mobilImza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;

import standin.SubscriberStore;

/**
 * The mobile-signature client's service orders (F99 create, F37 deactivate) change what its
 * subscription query on the subscription manager then finds.
 */
class MobilImzaSdpTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void subscriptionQueryFollowsTheServiceOrders() throws Exception {
		String gsm = "5329876501";
		// Contract with no customer id, status "a" and a SIM number, enough for the service orders
		// to find the line.
		SubscriberStore.Contract contract = SubscriberStore.newContract(null, gsm);
		contract.status = "a";
		contract.sim = "8990011234567890123F";
		Order order = order(gsm);
		Product product = order.getProducts()[0];
		MobilImzaSOClient client = MobilImzaSOClient.getInstance();
		// Checked before subscribing, so the later 1 can only come from the create order.
		assertEquals(3, MobilImzaSOClient.getStatusForMimzaSubscriptionByMsisdn(gsm));

		assertEquals(0, client.subscribeForMobilImza(gsm, "6012", order, product, "POP1").getResultCode());
		assertEquals(1, MobilImzaSOClient.getStatusForMimzaSubscriptionByMsisdn(gsm));
		assertEquals("6012", client.getMimzaSubscriptionOffer(gsm));

		// Deactivation takes the subscription's id, so the active subscription is looked up first
		// and its `Long` id is turned into a `String`.
		String id = client.getActiveMimzaSubscriptionByMsisdn(gsm).getId().toString();
		client.unsubscribeForMobilImza(id, gsm, order, product);
		assertEquals(3, MobilImzaSOClient.getStatusForMimzaSubscriptionByMsisdn(gsm));
	}

	/**
	 * Builds an order for a personal customer with TC identity details, with user DEALER1 as both
	 * entry and modify user and one product for the GSM number; `new Date(0)` is 1 January 1970
	 * UTC.
	 */
	private static Order order(String gsm) {
		IdInfo id = new IdInfo();
		id.setNationality("TC");
		id.setTcCitizenNo(Long.valueOf(12345678901L));
		id.setBirthDate(new Date(0));
		id.setBirthPlace("ANKARA");
		PersonalCustomer customer = new PersonalCustomer();
		customer.setFirstName("AYSE");
		customer.setLastName("YILMAZ");
		customer.setIdInfo(id);
		User user = new User();
		user.setUsername("DEALER1");
		Product product = new Product();
		product.setGsmno(Long.valueOf(gsm));
		Order order = new Order();
		order.setCustomer(customer);
		order.setEntryUser(user);
		order.setModifyUser(user);
		order.setProducts(new Product[] { product });
		return order;
	}
}
