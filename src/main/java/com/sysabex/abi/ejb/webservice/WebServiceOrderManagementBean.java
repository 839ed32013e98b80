/*
 * Mobile-signature upkeep and order lookups, each passed to the OrderManagement or search service
 * reached through WebServiceSupport. The single and bulk CRM updates both go through updateQDB,
 * which writes the order's addresses first and then each product's identity fields. The CRM
 * methods catch every exception and report it in a result string; the other methods let exceptions
 * propagate. The bulk run builds its order list from a DAO row query held in an instance field, so
 * calls on the same bean share it.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.MobilImzaPasswordChangeProcess;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mobile-signature upkeep (deactivation, customer data to the CRM, certificate renewal), order
 * reads and the re-run of a product's workflow, for the back office.
 */
public class WebServiceOrderManagementBean extends AbiAbstractBean {

	/**
	 * Passed as the flow-status filter of findOrderProducts, so the bulk update only visits orders
	 * in this status.
	 */
	private static final int FLOW_STATUS_FINISHED = 6;

	/**
	 * Fetched once per bean instance and cast to the JDBC implementation, so a factory result of
	 * any other class fails with ClassCastException when the bean is built.
	 */
	private OrderOperationsDAO orderOperationDAO = (JDBCOrderOperationsDAO) DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);

	/** The line's latest mobile-signature subscription is marked deactivated. */
	public void updateMimzaDeactivationRequest(String msisdn) throws AbiException, RemoteException {
		Order order = MimzaRequestSupport.lastSubscriptionOrder(msisdn);
		// No subscription order means nothing is updated; the exception carries the msisdn.
		if (order == null) {
			throw new AbiException(msisdn + " numarasinin mobil imza aboneligi bulunamadi");
		}
		WebServiceSupport.orderManagement().updateMimzaDeactivateStatus(order);
	}

	/** The order with its products, as XML. */
	public String getProductsOfOrder(Long orderId) throws AbiException, RemoteException {
		return AbiHelper.toXML(WebServiceSupport.readOrder(orderId));
	}

	/** Writes the mobile-signature order's customer addresses and identity fields to the CRM. */
	public String updateMimzaQDBCustomerInformation(Long id) {
		try {
			// The text is "OK " followed by the address id from updateQDB, e.g. address id 57
			// gives "OK 57", and a null id gives "OK null".
			return "OK " + updateQDB(WebServiceSupport.orderManagement(), WebServiceSupport.readOrder(id));
		} catch (Exception e) {
			log.error("updateMimzaQDBCustomerInformation " + id, e);
			return "ERROR " + id + ": " + e.getMessage();
		}
	}

	/** The same for every finished mobile-signature subscription order. */
	public String updateALLMimzaQDBCustomerInformation() {
		int done = 0;
		int failed = 0;
		try {
			OrderManagement om = WebServiceSupport.orderManagement();
			// Only the order-type and flow-status filters are set. Each row is an Object[] whose
			// first element is the order id, and an order with several products can give several
			// rows.
			List rows = orderOperationDAO.findOrderProducts(null, null, null, null, Integer.valueOf(CommonStaticCodes.ABI_MIMZA_NEWSUBSCRIPTION_ORDERTYPE_ID),
					null, null, Integer.valueOf(FLOW_STATUS_FINISHED), null, null, null, null, null, null, null, null, null, null, null, null);
			// Rows are reduced to distinct ids in first-seen order, e.g. rows for orders 5, 5, 8
			// give [5, 8], so order 5 is updated once.
			List orderIds = new ArrayList();
			for (int i = 0; i < rows.size(); i++) {
				Object orderId = ((Object[]) rows.get(i))[0];
				if (!orderIds.contains(orderId)) {
					orderIds.add(orderId);
				}
			}
			for (int i = 0; i < orderIds.size(); i++) {
				// The row may hold the id as any Number subtype, so it goes through longValue.
				Long orderId = Long.valueOf(((Number) orderIds.get(i)).longValue());
				// Each order has its own try, so one failing order is logged and counted and the
				// loop goes on.
				try {
					updateQDB(om, WebServiceSupport.readOrder(orderId));
					done++;
				} catch (Exception e) {
					log.error("updateALLMimzaQDBCustomerInformation " + orderId, e);
					failed++;
				}
			}
		} catch (Exception e) {
			// Reached only when the service lookup or the query fails; the whole run stops and the
			// counts are dropped.
			log.error("updateALLMimzaQDBCustomerInformation", e);
			return "ERROR " + e.getMessage();
		}
		// e.g. three orders updated and one failing give "OK 3 updated, 1 failed".
		return "OK " + done + " updated, " + failed + " failed";
	}

	/**
	 * A new process object is built per order from the service's error map. Addresses are written
	 * once per order, then CIT fields once per product with the order's customer. The first
	 * exception stops the remaining products, and the returned id comes from the address step.
	 */
	private Integer updateQDB(OrderManagement om, Order order) throws AbiException, RemoteException {
		MobilImzaPasswordChangeProcess process = new MobilImzaPasswordChangeProcess(om.getErrorMap());
		Integer addressId = process.updateUDBAddresses(order);
		Product[] products = order.getProducts();
		for (int i = 0; i < products.length; i++) {
			process.updateCITFields(products[i], order.getCustomer(), order);
		}
		return addressId;
	}

	public boolean isThereMimzaSubscriptionRequest(String msisdn) throws Exception {
		// The last two filters are left null.
		List orders = WebServiceSupport.orderManagement().getGsmNoSpecialOrder(msisdn, Long.valueOf(CommonStaticCodes.ABI_MIMZA_NEWSUBSCRIPTION_ORDERTYPE_ID), null, null);
		// A null list and an empty list both give false.
		return orders != null && !orders.isEmpty();
	}

	/** A certificate renewal order (13) for msisdn, entered by username on channelId / applicationId. */
	public OperationResult insertMimzaCertificateRenewal(String msisdn, String username, Integer channelId, Integer applicationId) throws Exception {
		try {
			// Only AbiException becomes a failure result; any other exception propagates. On
			// success the result code is 0 and the description is the new order id.
			Order order = MimzaRequestSupport.order(CommonStaticCodes.ABI_MIMZA_CERTICATERENEWAL_ORDERTYPE_ID, msisdn,
					MimzaRequestSupport.user(username, channelId, applicationId, Integer.valueOf(CommonStaticCodes.ABI_APPL_MODULE_ID_MIMZA_CERTICATERENEWAL_ENTRY)));
			Order saved = WebServiceSupport.orderManagement().insertMimzaCertificateRenewal(order);
			return WebServiceSupport.result(0, String.valueOf(saved.getId()));
		} catch (AbiException e) {
			return WebServiceSupport.failure(e);
		}
	}

	public OperationResult triggerWorkflow(Long id, String bpmProcessType, String msisdn) throws Exception {
		// A static call; no WebServiceUpdateOrderBean instance is created.
		return WebServiceUpdateOrderBean.trigger(id, bpmProcessType, msisdn);
	}

	public List getOrdersByGsmnoAndNprd(String gsmNo, Long nprd) throws AbiException, RemoteException {
		return WebServiceSupport.searchOperations().getOrdersByGsmnoAndNprd(gsmNo, nprd);
	}
}
