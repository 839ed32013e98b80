package com.sysabex.abi.ejb.order;

import static com.sysabex.abi.ejb.order.CrmLines.line;
import static com.sysabex.abi.ejb.order.CrmLines.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.model.Card;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.toska.MilIntegrationBean;

/**
 * Miles gift through the dequeue worker: a club member's line subscribes with a miles card (29),
 * moves to another card (31) and unsubscribes (30); a card the airline does not know ends at the
 * failed-card SMS (72), and an update of a line without subscription is refused (466).
 */
class LoyaltyFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void giftOrdersReachTheirLastStatusAndTheCrmShowsThem() throws Exception {
		SubscriberStore.Contract c = member("5332000030");
		MilIntegrationBean miles = new MilIntegrationBean();
		assertEquals("74/6 null", run(om.insertGiftMilSubscription(order(c, 29, "TK332000130")).getProducts()[0].getId()));
		assertTrue(miles.isSubscriber(null, null, "TK332000130"));
		assertEquals("68/6 null", run(om.insertOrderGeneral(order(c, 31, "TK332000132")).getProducts()[0].getId()));
		assertTrue(miles.isSubscriber(null, null, "TK332000132"));
		assertFalse(miles.isSubscriber(null, null, "TK332000130"));
		assertEquals("74/6 null", run(om.insertGiftMilUnSubscription(order(c, 30, "TK332000132")).getProducts()[0].getId()));
		assertFalse(miles.isSubscriber("5332000030", null, null));

		// a card no member holds: the flow's failed-card branch; an update before any subscription: refused
		assertEquals("72/6 null", run(om.insertGiftMilSubscription(order(member("5332000031"), 29, "TK332000199")).getProducts()[0].getId()));
		assertEquals("64/4 466", run(om.insertOrderGeneral(order(member("5332000032"), 31, "TK332000131")).getProducts()[0].getId()));
	}

	/** A line of a member of the operator's club (10). */
	private static SubscriberStore.Contract member(String msisdn) throws Exception {
		SubscriberStore.Contract c = line(msisdn, null, "1410");
		c.attributes.put("toska.clubs", new CopyOnWriteArrayList<String>(Arrays.asList("10")));
		return c;
	}

	private static Order order(SubscriberStore.Contract c, int type, String card) {
		Order o = CrmLines.order(c);
		o.setOrderType(new OrderType());
		o.getOrderType().setId(Integer.valueOf(type));
		PersonalCustomer owner = new PersonalCustomer();
		owner.setFirstName("AYSE");
		owner.setLastName("KAYA");
		o.setCustomer(owner);
		o.getProducts()[0].setCard(new Card());
		o.getProducts()[0].getCard().setId(card);
		return o;
	}
}
