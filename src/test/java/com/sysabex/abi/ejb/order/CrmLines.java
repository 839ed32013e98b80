package com.sysabex.abi.ejb.order;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;

import javax.naming.InitialContext;

import standin.SubscriberStore;

/**
 * Lines and orders of the feature flow tests (MSISDNs 5332000000-5332099999): a billing contract
 * with its CRM product, an order entered by a face-to-face user (channel 2) and queued, and the
 * dequeue worker run until the line stops moving.
 */
final class CrmLines {

	private CrmLines() {
	}

	/** A line of the customer (a new one when null) on the tariff, known to billing and to the CRM's product table. */
	static SubscriberStore.Contract line(String msisdn, Long customerId, String tariff) throws Exception {
		SubscriberStore.Contract c = SubscriberStore.newContract(customerId != null ? customerId : SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.tariff = tariff;
		c.sim = "8990" + msisdn + "00001F";
		OrderFlowTest.sql("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS, NCONTRACT_ID) VALUES (" + c.productId + ", " + c.customerId + ", '"
				+ msisdn + "', 1, " + c.id + ")");
		return c;
	}

	/** A queued one-line order on the line, entered (and last changed) by a face-to-face user. */
	static Order order(SubscriberStore.Contract c) {
		Order order = OrderFlowTest.order(c.msisdn, c.id, 1);
		order.getEntryUser().getChannel().setId(Integer.valueOf(2));
		order.setModifyUser(order.getEntryUser());
		Product p = order.getProducts()[0];
		p.getProductExternalDetails().setCrmNcst(c.customerId);
		p.getProductExternalDetails().setCrmNprd(c.productId);
		p.getProductExternalDetails().setBscsCustomerId(c.customerId);
		return order;
	}

	/** Runs the dequeue worker until the product has not moved for a second (at most 20 s); its position "process/flow error". */
	static String run(Long productId) throws Exception {
		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			String last = null;
			long still = System.currentTimeMillis();
			long end = still + 20000;
			while (System.currentTimeMillis() < end) {
				String now = where(productId);
				if (!now.equals(last)) {
					last = now;
					still = System.currentTimeMillis();
				} else if (System.currentTimeMillis() - still > 1000 && !now.contains("/5 ")) {
					break;
				}
				Thread.sleep(100);
			}
		} finally {
			queue.stopThread(true);
		}
		return where(productId);
	}

	/** An approver lets the line that waits for approval (flow status 2) go on, as the approval screen does. */
	static void approve(OrderManagement om, Order order) throws Exception {
		Product p = order.getProducts()[0];
		Status approved = new Status();
		approved.setProcessId(Integer.valueOf(OrderFlowTest.position(p.getId()).split("/")[0]));
		approved.setId(Integer.valueOf(5));
		p.setFlowStatus(approved);
		om.setProductStatus(p, order);
		om.enqueue(p);
	}

	static String where(Long productId) throws Exception {
		Object[] r = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + productId).get(0);
		return r[0] + "/" + r[1] + " " + r[2];
	}
}
