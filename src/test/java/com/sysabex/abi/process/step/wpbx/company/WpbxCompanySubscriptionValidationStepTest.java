package com.sysabex.abi.process.step.wpbx.company;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * The WPBX company subscription validation over the prime-number and subscription tables: a free
 * prime number passes, a taken one or a company that already has the service is refused.
 */
class WpbxCompanySubscriptionValidationStepTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void freePrimeNumberPassesAndTakenOneIsRefused() throws Exception {
		new WpbxCompanySubscriptionValidationStep().execute(context("2123000000", 500003L));

		// 3122000000 is company 500001's prime number
		assertEquals(617, assertThrows(AbiException.class,
				() -> new WpbxCompanySubscriptionValidationStep().execute(context("3122000000", 500003L))).getId());
		// company 500001 holds a WPBX subscription (type 27) already
		assertEquals(618, assertThrows(AbiException.class,
				() -> new WpbxCompanySubscriptionValidationStep().execute(context("2324000000", 500001L))).getId());
	}

	/** The order's product on the prime number, active in the CRM (its table and the CRM's store). */
	private static ProcessContext context(String primeNumber, long ncst) throws Exception {
		long nprd = SubscriberStore.nextId();
		SubscriberStore.newContract(Long.valueOf(ncst), primeNumber).productId = Long.valueOf(nprd);
		try (Connection c = ((DataSource) new InitialContext().lookup("qdb")).getConnection();
				PreparedStatement ps = c.prepareStatement("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS) VALUES (?, ?, ?, 1)")) {
			ps.setLong(1, nprd);
			ps.setLong(2, ncst);
			ps.setString(3, primeNumber);
			ps.executeUpdate();
		}
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(primeNumber));
		product.setProductExternalDetails(new ProductExternalDetails());
		product.getProductExternalDetails().setCrmNcst(Long.valueOf(ncst));
		return new ProcessContext(product, new Order(), null, "t");
	}
}
