package com.sysabex.abi.ejb.order;

import static com.sysabex.abi.ejb.order.CrmLines.line;
import static com.sysabex.abi.ejb.order.CrmLines.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.SimPhoneBookCopyProcess;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.toska.ToskaStore;

/**
 * SIM orders: a phone-book copy (60) queued and run to its end, telling each number of the copied
 * book by SMS; a copy with no book ends in an error at its validation. The SIM card change has no
 * order type of its own: an order that carries none is refused before anything is stored.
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
		assertEquals("166/4 18", run(om.insertSimPhoneBookCopy(empty, true, null, null).getProducts()[0].getId()));

		Order change = CrmLines.order(line("5332000042", null, "1410"));
		AbiException refused = assertThrows(AbiException.class, () -> om.insertSimkartChange(change));
		assertTrue(refused.getGuiDescription().contains("Talep tipi"));
		assertEquals(0L, OrderFlowTest.count("SELECT COUNT(*) FROM TPRODUCT WHERE NGSMNO = 5332000042"));
	}
}
