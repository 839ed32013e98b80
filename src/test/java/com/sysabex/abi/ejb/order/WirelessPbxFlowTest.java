package com.sysabex.abi.ejb.order;

import static com.sysabex.abi.ejb.order.CrmLines.approve;
import static com.sysabex.abi.ejb.order.CrmLines.line;
import static com.sysabex.abi.ejb.order.CrmLines.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.WpbxModel;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.services.Pbx;

/**
 * Wireless PBX through the dequeue worker: a company subscribes on a prime number (74), an employee
 * whose line was sold to the company joins (76, approved), changes short number (77, approved) and leaves (78, approved), the company
 * moves to another prime number (87) and unsubscribes (75); an employee whose tariff does not allow
 * the service is refused.
 */
class WirelessPbxFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void pbxOrdersReachTheirLastStatusAndThePlatformShowsThem() throws Exception {
		// the employee's line, sold to the company on 430 (its mandatory services include the PBX service 2982)
		SubscriberStore.Contract employee = SaleOrders.sold(om, "5331700022", 22, true, 430, null);
		Long company = order(employee, 0).getProducts()[0].getProductExternalDetails().getCrmNcst();
		SubscriberStore.Contract prime = line("5332000505", company, "1410");
		assertEquals("403/6 null", run(om.insertWpbxCompanySubscription(order(prime, 0)).getProducts()[0].getId()));

		String[] ends = { "210/6 null", "232/6 null", "224/6 null" };
		for (int i = 0; i < ends.length; i++) {
			Order o = order(employee, i == 0 ? 2101 : 2202);
			Order entered = i == 0 ? om.insertWpbxEmployeeSubscription(o) : i == 1 ? om.insertWpbxEmployeeNumberChange(o) : om.insertWpbxEmployeeUnsubscription(o);
			Long id = entered.getProducts()[0].getId();
			assertEquals("2", run(id).split("/| ")[1], "waits for approval");
			approve(om, entered);
			assertEquals(ends[i], run(id));
			if (i == 0) {
				assertEquals("05332000505", Pbx.companyOf("05331700022"));
				assertEquals("905000000000", employee.parameters.get("2982/40"));
			} else if (i == 1) {
				assertEquals(1L, OrderFlowTest.count("SELECT COUNT(*) FROM QDB_SUBSCRIPTION WHERE VMSISDN = '5331700022' AND NTYPE_PRD = 26 AND VDESCRIPTION = '2202'"));
			}
		}
		assertNull(Pbx.companyOf("05331700022"));

		SubscriberStore.Contract newPrime = line("5332000506", company, "1410");
		assertEquals("404/6 null", run(om.insertWpbxCompanyNumberChange(order(newPrime, 0)).getProducts()[0].getId()));
		assertEquals(1L, OrderFlowTest.count("SELECT COUNT(*) FROM TWPBX_PRIME_NUMBER WHERE VPRIME_NUMBER = '5332000506' AND NNCST = " + company));
		assertEquals("257/6 null", run(om.insertWpbxCompanyUnsubscription(order(newPrime, 0)).getProducts()[0].getId()));
		assertEquals(0L, OrderFlowTest.count("SELECT COUNT(*) FROM QDB_SUBSCRIPTION WHERE NCST = " + company + " AND NTYPE_PRD = 27 AND NSTATUS = 1"));

		// an employee on a tariff that does not allow the service: the validation's refusal 783
		SubscriberStore.Contract other = line("5332000012", company, "1410");
		assertEquals("203/4 783", run(om.insertWpbxEmployeeSubscription(order(other, 2103)).getProducts()[0].getId()));
	}

	/** A corporate order (with its short number and external short-code transaction when one is given). */
	static Order order(SubscriberStore.Contract line, int shortCode) throws Exception {
		Order o = SaleOrders.crm(CrmLines.order(line), line);
		CompanyCustomer customer = new CompanyCustomer();
		customer.setTaxNo("33200005");
		customer.setCompanyName("ORNEK PBX A.S.");
		o.setCustomer(customer);
		Product p = o.getProducts()[0];
		WpbxModel wpbx = new WpbxModel();
		wpbx.setDealerCode("D100");
		wpbx.setEmpUnsubsReasonId(Integer.valueOf(0));
		p.setWpbxModel(wpbx);
		if (shortCode > 0) {
			p.setProductPreferences(new ProductPreferences());
			p.getProductPreferences().setShortCode(Integer.valueOf(shortCode));
			ExternalTransactionInfo shortNumber = new ExternalTransactionInfo();
			shortNumber.setValue(String.valueOf(shortCode));
			shortNumber.setUsageRef(Integer.valueOf(1));
			o.setExtTransactionInfo(new ExternalTransactionInfo[] { shortNumber });
		}
		return o;
	}
}
