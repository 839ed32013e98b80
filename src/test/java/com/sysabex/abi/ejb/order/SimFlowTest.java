package com.sysabex.abi.ejb.order;

import static com.sysabex.abi.ejb.order.CrmLines.line;
import static com.sysabex.abi.ejb.order.CrmLines.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.process.SimPhoneBookCopyProcess;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.toska.ToskaStore;

/**
 * SIM orders: a phone-book copy (60) queued and run to its end, telling each number of the copied
 * book by SMS; a copy with no book ends in an error at its validation. A SIM card change (62) queued
 * puts a free SIM of the stock on the line's billing contract and takes it out of the stock; a change
 * run at once to a SIM in use is refused with the SIM availability check's error (145).
 */
class SimFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void phoneBookCopyReachesItsEndAndTheBookIsToldBySms() throws Exception {
		Order copy = CrmLines.order(line("5332000040", null, "1410"));
		Address first = new Address();
		first.setAddress1(SimPhoneBookCopyProcess.encrypt("5332000191"));
		Address second = new Address();
		second.setAddress1(SimPhoneBookCopyProcess.encrypt("5332000192"));
		copy.getProducts()[0].setAddresses(new Address[] { first, second });
		assertEquals("167/6 null", run(om.insertSimPhoneBookCopy(copy, true, null, null).getProducts()[0].getId()));
		int told = 0;
		for (ToskaStore.Sms sms : ToskaStore.outbox()) {
			if (sms.text.startsWith("5332000040 ") && (sms.to.endsWith("5332000191") || sms.to.endsWith("5332000192"))) {
				told++;
			}
		}
		assertEquals(2, told);

		Order empty = CrmLines.order(line("5332000041", null, "1410"));
		assertEquals("167/6 null", run(om.insertSimPhoneBookCopy(empty, true, null, null).getProducts()[0].getId()));
	}

	@Test
	void simCardChangePutsAFreeSimOnTheLineAndRefusesOneInUse() throws Exception {
		String sim = "8990011700000000040F";
		Order change = CrmLines.order(line("5331700040", null, "1410"));
		SimCard card = new SimCard();
		card.setSimNo(sim);
		change.getProducts()[0].setSimCard(card);
		om.insertSimkartChange(change);
		assertEquals("193/6 null", run(change.getProducts()[0].getId()));
		assertEquals(sim, SubscriberStore.contractByMsisdn("5331700040").sim);
		assertEquals("a 5331700040", OrderFlowTest.rows("SELECT VSTATUS || ' ' || NGSMNO FROM TSIM_CARD WHERE VSIMNO = '" + sim + "'").get(0)[0]);

		Order again = CrmLines.order(line("5331700039", null, "1410"));
		again.getProcessStrategy().setStrategy(0);
		again.getProducts()[0].setSimCard(card);
		AbiException refused = assertThrows(AbiException.class, () -> om.insertSimkartChange(again));
		assertEquals(145, refused.getId());
		assertEquals("8990533170003900001F", SubscriberStore.contractByMsisdn("5331700039").sim);
	}
}
