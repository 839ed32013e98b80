package com.sysabex.abi.ejb.order;

import static com.sysabex.abi.ejb.order.CrmLines.line;
import static com.sysabex.abi.ejb.order.CrmLines.order;
import static com.sysabex.abi.ejb.order.CrmLines.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlanItem;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.VPNNumber;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.ejbsys.VpnDirectory;

/**
 * Corporate VPN through the dequeue worker: a company's first line (122) creates its holding,
 * company and user, its second line (122) joins that company; an employee of a company on the platform joins (23), changes short number
 * (117), gets a barring list (114) and leaves (109); leaving without being a VPN user is refused.
 */
class VpnFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void vpnOrdersReachTheirLastStatusAndThePlatformShowsThem() throws Exception {
		// 122 on a line sold to a company: the platform has no holding of the customer yet
		SubscriberStore.Contract first = SaleOrders.sold(om, "5331700028", 28, true, 410, null);
		Order subscription = SaleOrders.crm(order(first), first);
		CompanyCustomer company = new CompanyCustomer();
		company.setTaxNo("3320000011");
		company.setCompanyName("ORNEK VPN A.S.");
		subscription.setCustomer(company);
		assertEquals("414/6 null", run(om.insertOrderGeneral(typed(subscription, 122)).getProducts()[0].getId()));
		User added = VpnDirectory.user("5331700028", 0);
		assertEquals("5331700028", ((VPNNumber) added.getVpnNumbers().get(0)).getDestinationNumber());
		assertEquals(1L, OrderFlowTest.count("SELECT COUNT(*) FROM QDB_SUBSCRIPTION WHERE VMSISDN = '5331700028' AND NTYPE_PRD = 53 AND NSTATUS = 1"));

		// 122 again: the customer's second line joins the company its first line created
		Order second = order(line("5332000004", subscription.getProducts()[0].getProductExternalDetails().getCrmNcst(), "1410"));
		second.setCustomer(company);
		assertEquals("414/6 null", run(om.insertOrderGeneral(typed(second, 122)).getProducts()[0].getId()));
		assertEquals(added.getUserGroup().getReferenceId(), VpnDirectory.user("5332000004", 0).getUserGroup().getReferenceId());

		// an employee of a company the platform holds, with outgoing call screening on
		SubscriberStore.Contract employee = line("5332000002", null, "1410");
		Company holding = new Company();
		holding.setName("HOLDING 5332000002");
		holding.setCustomerIdentifier(String.valueOf(employee.customerId));
		holding = VpnDirectory.addHolding(holding);
		VpnDirectory.setOutgoingCallScreening(holding.getReferenceId(), true);
		UserGroup group = new UserGroup();
		group.setName("SIRKET 5332000002");
		group.setCompany(holding);
		group.setNumberPlanItem(new NumberingPlanItem());
		group = VpnDirectory.addCompany(group);
		int[] types = { 23, 117, 114, 109 };
		String[] ends = { "327/6 null", "368/6 null", "354/6 null", "332/6 null" };
		for (int i = 0; i < types.length; i++) {
			Order o = order(employee);
			VpnInfo vpn = new VpnInfo();
			vpn.setCompanyReferenceId(holding.getReferenceId());
			vpn.setUserGroupReferenceId(group.getReferenceId());
			vpn.setSelectedBarringList("SSIARA");
			vpn.setEmpUnsubsReasonId(Integer.valueOf(0));
			o.getProducts()[0].setVpnInfo(vpn);
			o.getProducts()[0].setProductPreferences(new ProductPreferences());
			o.getProducts()[0].getProductPreferences().setShortCode(Integer.valueOf(types[i] == 117 ? 5432 : 4321));
			Order entered = types[i] == 23 ? om.insertVpnEmployeeSubscription(o) : types[i] == 117 ? om.insertVpnShortNumberUpdateRequest(o)
					: types[i] == 114 ? om.insertVpnRestriction(o) : om.insertVpnEmployeeUnsubscription(o);
			assertEquals(ends[i], run(entered.getProducts()[0].getId()), "type " + types[i]);
			User user = VpnDirectory.user("5332000002", 0);
			if (types[i] == 117) {
				assertEquals("5432", ((VPNNumber) user.getVpnNumbers().get(0)).getPrivateNumber());
			} else if (types[i] == 114) {
				assertEquals("SSIARA", user.getOcsSet().getSelectedBarringList());
			} else if (types[i] == 109) {
				assertNull(user);
			}
		}

		// leaving without being a VPN user: the validation's own refusal 669
		Order mistake = order(line("5332000003", null, "1410"));
		mistake.getProducts()[0].setVpnInfo(new VpnInfo());
		assertEquals("328/4 669", run(om.insertVpnEmployeeUnsubscription(mistake).getProducts()[0].getId()));
	}

	static Order typed(Order order, int type) {
		order.setOrderType(new com.sysabex.abi.model.OrderType());
		order.getOrderType().setId(Integer.valueOf(type));
		return order;
	}
}
