package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sysabex.abi.ejb.common.CommonOperationsHome;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.bo.PoCa;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * Port-out requests (21) of the clearing house entered queued through ABI/OrderManagementEJB: run by
 * the dequeue worker, PortOutProcess walks
 * the statuses (99, finished) and leaves the line to the donor's deactivation; the billing contract
 * and the CRM product stay as they were until then.
 */
class PortOutFlowTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void portOutRequestsAreRecordedFinished() throws Exception {
		OrderManagement om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
		for (String msisdn : new String[] { "5331700101", "5331700102" }) {
			SubscriberStore.Contract line = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
			line.productId = Long.valueOf(SubscriberStore.nextId());
			line.status = "a";
			Order order = OrderFlowTest.order(msisdn, line.id, 1);
			om.insertPortOutRequest(order);
			Long productId = order.getProducts()[0].getId();
			assertEquals("99/6", SaleOrders.dequeued(productId, "99/6"), msisdn);
			assertEquals(2, OrderFlowTest.count("SELECT COUNT(*) FROM TPRODUCT_FLOW_HISTORY WHERE NPRODUCT_ID = " + productId), msisdn);
			assertEquals("a", SubscriberStore.contractByMsisdn(msisdn).status, msisdn);
		}
	}

	@Test
	void portOutCampaignsAreThoseTheLineWasSoldWith() throws Exception {
		OrderManagement om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
		Order sale = SaleOrders.sale("5331700037", 37, false, false);
		Campaign device = new Campaign();
		device.setId(Integer.valueOf(3));
		device.setDescription("Cihaz Kampanyasi");
		sale.getProducts()[0].setCampaign(device);
		sale.getProcessStrategy().setStrategy(1);
		om.insertNewSubscription(sale);
		assertEquals("533/6", SaleOrders.dequeued(sale.getProducts()[0].getId(), "533/6"));

		Order portOut = OrderFlowTest.order("5331700037", SubscriberStore.contractByMsisdn("5331700037").id, 1);
		om.insertPortOutRequest(portOut);
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID = " + portOut.getProducts()[0].getId());
		// the device campaign's offer and its give-up fee, recorded by the sale's campaign step
		PoCa fee = ((CommonOperationsHome) new InitialContext().lookup("ABI/CommonOperationsEJB")).create()
				.getPortoutCampaignsByOrderId(portOut.getId().toString()).getPoList()[0].getC()[0];
		assertEquals("3 Cihaz Kampanyasi 120.0", fee.getCa() + " " + fee.getCd() + " " + fee.getCb());
	}
}
