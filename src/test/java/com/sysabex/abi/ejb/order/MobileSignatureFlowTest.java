package com.sysabex.abi.ejb.order;

import static com.sysabex.abi.ejb.order.CrmLines.line;
import static com.sysabex.abi.ejb.order.CrmLines.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;

import java.util.Date;
import java.util.Map;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * Mobile signature through the dequeue worker, on one line: subscription (3, online activation),
 * PIN change (4), suspend (10), activate (11), PIN renewal (12), certificate renewal (13), charging
 * period change (14) and its refusal when asked again, unsubscription (5); on a second line
 * subscription, a suspension and re-activation the certificate authority sends through its web
 * service (WebServiceEBIMimzaOperations, types 10 and 11), then unsubscribe and re-authorise (91);
 * on a company's sold line, subscription and PIN change for a user who is not the owner;
 * a PIN change on a line without mobile signature is refused.
 */
class MobileSignatureFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void mobileSignatureOrdersReachTheirLastStatusAndTheXBoxShowsThem() throws Exception {
		SubscriberStore.Contract c = line("5332000021", null, "1410");
		// the second charging period change asks for the package the line already holds: the subscription manager's refusal
		int[] types = { 3, 4, 10, 11, 12, 13, 14, 14, 5 };
		String[] ends = { "32/6 null", "39/6 null", "42/6 null", "43/6 null", "38/6 null", "51/6 null", "37/6 null", "37/4 2058", "39/6 null" };
		String[] xbox = { "active", "active", "suspendedlocally", "active", "active", "active", "active", "active", "unsubscribed" };
		for (int i = 0; i < types.length; i++) {
			assertEquals(ends[i], run(enter(order(c, types[i]))), "type " + types[i]);
			assertEquals(xbox[i], c.attributes.get("XBOX/MOBILE_SIGNATURE_STATUS"), "type " + types[i]);
		}

		SubscriberStore.Contract other = line("5332000022", null, "1410");
		assertEquals("32/6 null", run(enter(order(other, 3))));
		// the certificate authority suspends the certificate through its web service (type 10)
		com.sysabex.abi.ejb.webservice.WebServiceEBIMimzaOperations ebi = ((com.sysabex.abi.ejb.webservice.WebServiceEBIMimzaOperationsHome) new InitialContext()
				.lookup(com.sysabex.abi.ejb.webservice.WebServiceEBIMimzaOperationsHome.JNDI_NAME)).create();
		String suspension = ebi.mImzaCertificateRenewalRequest("SUSPENDED", "5332000022", "15332000226", "SN-22", new Date()).getResultDescription();
		Long suspended = Long.valueOf(((Number) OrderFlowTest.rows("SELECT NPRODUCT_ID FROM TPRODUCT WHERE NORDER_ID = " + suspension).get(0)[0]).longValue());
		assertEquals("42/6 null", run(suspended));
		assertEquals("suspendedlocally", other.attributes.get("XBOX/MOBILE_SIGNATURE_STATUS"));
		// and re-activates it (type 11)
		String activation = ebi.mImzaCertificateRenewalRequest("ACTIVE", "5332000022", "15332000226", "SN-22", new Date()).getResultDescription();
		assertEquals("43/6 null", run(Long.valueOf(((Number) OrderFlowTest.rows("SELECT NPRODUCT_ID FROM TPRODUCT WHERE NORDER_ID = " + activation).get(0)[0]).longValue())));
		assertEquals("active", other.attributes.get("XBOX/MOBILE_SIGNATURE_STATUS"));
		assertEquals("269/6 null", run(enter(order(other, 91))));
		assertEquals("unsubscribed", other.attributes.get("XBOX/MOBILE_SIGNATURE_STATUS"));

		// on a company's sold line the applicant is not the owner (applied type 5): the product user's CRM record gets the market data
		SubscriberStore.Contract company = SaleOrders.sold(om, "5331700018", 18, true, 410, null);
		for (int type : new int[] { 3, 4 }) {
			Order o = SaleOrders.crm(order(company, type), company);
			o.setAppliedType(Integer.valueOf(5));
			Long product = enter(o);
			assertEquals(type == 3 ? "32/6 null" : "39/6 null", run(product), "type " + type);
			assertEquals(0, OrderFlowTest.count("SELECT COUNT(*) FROM TLOG WHERE NPRODUCT_ID = " + product), "type " + type);
		}
		Map<String, Object> user = SubscriberStore.customer(((Number) company.attributes.get("toska.productUser")).longValue()).attributes;
		assertEquals("01/01/1980 34", user.get("market.DBIRTCST") + " " + user.get("market.CCITYCST"));

		// a PIN change on a line without mobile signature: the process's own error 13
		assertEquals("1/4 13", run(enter(order(line("5332000023", null, "1410"), 4))));
	}

	private static Long enter(Order o) throws Exception {
		int type = o.getOrderType().getId().intValue();
		Order entered = type == 3 ? om.insertMimzaBankRequest(o) : type == 4 ? om.insertMimzaPasswordChange(o)
				: type == 5 ? om.insertMimzaUnSubscription(o) : type == 10 || type == 11 ? om.insertMimzaCertificateStatusChange(o)
				: type == 12 ? om.insertMimzaPasswordRenewal(o) : type == 13 ? om.insertMimzaCertificateRenewal(o)
				: type == 14 ? om.insertMimzaChangeChargingPeriod(o) : om.insertMimzaUnSubscriptionAndReAuthorize(o);
		return entered.getProducts()[0].getId();
	}

	/** The line owner's order, with the mobile-signature details the channel gives (online activation, offer 6011, or 6012 for a change). */
	private static Order order(SubscriberStore.Contract c, int type) {
		Order o = CrmLines.order(c);
		o.setOrderType(new OrderType());
		o.getOrderType().setId(Integer.valueOf(type));
		o.setAppliedType(Integer.valueOf(1));
		PersonalCustomer owner = new PersonalCustomer();
		owner.setFirstName("AYSE");
		owner.setLastName("KAYA");
		IdInfo id = new IdInfo();
		id.setIdType(Integer.valueOf(1));
		id.setTcCitizenNo(Long.valueOf("1" + c.msisdn.substring(0, 9) + "6"));
		id.setBirthPlace("ANKARA");
		id.setBirthDate(new Date(315532800000L));
		id.setFatherName("ALI");
		id.setMotherName("FATMA");
		id.setMotherLName("YILMAZ");
		id.setGender("K");
		id.setNationality("TR");
		owner.setIdInfo(id);
		o.setCustomer(owner);
		Product p = o.getProducts()[0];
		MimzaInfo mimza = new MimzaInfo();
		mimza.setChannelSubscriptionType("2");
		mimza.setOnlineActivation("Y");
		mimza.setCertificateVendor("1");
		mimza.setMimzaContractPeriod(12);
		mimza.setFirstName("AYSE");
		mimza.setLastName("KAYA");
		p.setMimzaInfo(mimza);
		p.setProductPreferences(new ProductPreferences());
		p.getProductPreferences().setChargingPeriod(Integer.valueOf(type == 14 ? 6012 : 6011));
		p.getProductExternalDetails().setXboxMinovanStatus(type == 10 ? "suspendedlocally" : type == 11 ? "active" : null);
		return o;
	}
}
