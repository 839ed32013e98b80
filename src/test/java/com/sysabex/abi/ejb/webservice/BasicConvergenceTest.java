package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.utils.OperationResult;

import javax.naming.InitialContext;

import standin.SubscriberStore;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A basic-convergence order submitted by the back office, then updated by its callbacks. */
class BasicConvergenceTest {

	@AfterAll
	static void leaveTheQueueAsFound() throws Exception {
		Db.clearQueue();
	}

	/** The CRM's segment profile of the line (the stand-in's model has no setters). */
	private static com.sysabex.toska.model.Profile profile(String name, String value) throws Exception {
		com.sysabex.toska.model.Profile profile = new com.sysabex.toska.model.Profile();
		java.lang.reflect.Field field = com.sysabex.toska.model.Profile.class.getDeclaredField("profileName");
		field.setAccessible(true);
		field.set(profile, name);
		field = com.sysabex.toska.model.Profile.class.getDeclaredField("profileValueName");
		field.setAccessible(true);
		field.set(profile, value);
		return profile;
	}

	@Test
	void basicConvergenceOrderIsSubmittedAndItsCallbacksUpdateIt() throws Exception {
		weblogic.Server.boot();
		WebServiceBasicConvergence convergence = ((WebServiceBasicConvergenceHome) new InitialContext().lookup(WebServiceBasicConvergenceHome.JNDI_NAME)).create();
		Order order = Orders.order(15, "5329166001", "19166001016");
		Address billing = new Address();
		billing.setAddress1("Ataturk Mah. Cumhuriyet Cad.");
		billing.setAddress2("Gul Apt. No:5 D:3");
		billing.setAddress3("Cankaya");
		billing.setPostalCode("06420");
		billing.setCity(Integer.valueOf(6));
		order.getProducts()[0].setBillingAddress(billing);
		Reason reason = new Reason();
		reason.setId(Integer.valueOf(1001));
		order.getProducts()[0].setTransferReason(reason);
		// the subscriber's postpaid line, known to the billing system and the CRM
		SubscriberStore.Customer customer = SubscriberStore.newCustomer();
		SubscriberStore.Contract contract = SubscriberStore.newContract(Long.valueOf(customer.id), "5329166001");
		contract.productId = Long.valueOf(SubscriberStore.nextId());
		contract.status = "a";
		contract.attributes.put("toska.profiles", new java.util.concurrent.CopyOnWriteArrayList<Object>(java.util.Arrays.asList(profile("8", "DIGER"))));
		// the CRM's bill address of the customer, where the flow files the change for post
		com.sysabex.toska.model.StreetAddress bill = new com.sysabex.toska.model.StreetAddress();
		bill.setId(Integer.valueOf(77));
		bill.setAddress1("Ataturk Mah. Cumhuriyet Cad.");
		bill.getAddressUsages().put(Integer.valueOf(1), "fatura");
		com.sysabex.toska.model.PersonalCustomer crm = new com.sysabex.toska.model.PersonalCustomer();
		crm.getAddressInfos().put(Integer.valueOf(1), bill);
		customer.model = crm;
		ProductExternalDetails details = new ProductExternalDetails();
		details.setBscsContractId(Long.valueOf(contract.id));
		details.setBscsCustomerId(Long.valueOf(customer.id));
		details.setCrmNprd(contract.productId);
		details.setCrmNcst(Long.valueOf(customer.id));
		order.getProducts()[0].setProductExternalDetails(details);
		order.getProducts()[0].getProductProperty().setInformationReason(new Reason());
		order.getProducts()[0].getRatePlan().setOptionalServiceCode("11");

		OperationResult submitted = convergence.insertBasicConvergenceRequest(order);
		// entered and run at once: dealer limits, SMS, CRM call list, validation, the back office's
		// queue, the post, to its end
		Long orderId = Long.valueOf(((Number) Db.value("SELECT NORDER_ID FROM TPRODUCT WHERE NGSMNO = 5329166001")).longValue());
		assertEquals(0, submitted.getResultCode(), submitted.getResultDescription());
		assertEquals(orderId.toString(), submitted.getResultDescription());
		Long productId = Long.valueOf(((Number) Db.value("SELECT NPRODUCT_ID FROM TPRODUCT WHERE NORDER_ID = " + orderId)).longValue());
		assertEquals("498/6", Orders.position(productId));
		assertEquals(3L, ((Number) Db.value("SELECT COUNT(*) FROM TBO_AQ WHERE CPAYLOAD LIKE '%5329166001%'")).longValue());

		// the back office's retry result: only the lines still in the status given go back into the flow
		convergence.updateOrderOnBORetry(orderId, Integer.valueOf(5), Integer.valueOf(4), null, null);
		assertEquals("498/6", Orders.position(productId));

		// the CRM's payment-type change call failed: recorded on the line
		assertEquals(0, convergence.siebellCallResultForPaymentTypeChange("PTC", "OdemeTipiDegisikligi", orderId.toString(), "Arama kaydi acilamadi").getResultCode());
		assertEquals("498/4 PTC OdemeTipiDegisikligi: Arama kaydi acilamadi", Db.value("SELECT NPROCESS_ID || '/' || NFLOW_STATUS_ID || ' ' || VERROR_CODE || ' ' || VUSER_DESC FROM TPRODUCT WHERE NPRODUCT_ID = " + productId));

		assertEquals(0, convergence.updateTamDocStatusApproved(orderId).getResultCode());
	}
}
