package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets outside systems answer the step an order's products wait at, enter a 3G-on order, ask what
 * else is pending for an order's numbers, and push a product on through its workflow.
 */
public class WebServiceUpdateOrderBean extends AbiAbstractBean {

	public static final String STATUS_SUCCESS = "SUCCESS";
	public static final String STATUS_PROCESSING = "PROCESSING";
	public static final String STATUS_REJECT = "REJECT";

	/**
	 * statusName SUCCESS (or PROCESSING) approves each product of the order at the step it stands
	 * at and REJECT rejects it, and the products run on from there; any other name is the outside
	 * system's error, recorded on the products.
	 */
	public OperationResult updateProductStatus(com.sysabex.abi.model.bo.Order abiOrder, String statusName) throws AbiException, RemoteException {
		if (statusName == null || statusName.trim().length() == 0) {
			return WebServiceSupport.result(-1, "Durum bilgisi bos olamaz");
		}
		Order order = WebServiceSupport.readOrder(WebServiceSupport.toAbiOrder(abiOrder).getId());
		updateProducts(order, statusName.trim(), null);
		return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, order.getId() + " nolu siparis " + statusName.trim() + " olarak guncellendi");
	}

	static void updateProducts(Order order, String statusName, String errorDescription) throws AbiException, RemoteException {
		Product[] products = order.getProducts();
		for (int i = 0; i < products.length; i++) {
			if (STATUS_SUCCESS.equalsIgnoreCase(statusName) || STATUS_PROCESSING.equalsIgnoreCase(statusName)) {
				WebServiceSupport.answer(order, products[i], WebServiceSupport.FLOW_PROCESSING, null, errorDescription);
			} else if (STATUS_REJECT.equalsIgnoreCase(statusName)) {
				WebServiceSupport.answer(order, products[i], WebServiceSupport.FLOW_REJECTED, null, errorDescription);
			} else {
				WebServiceSupport.markProductFailed(order, products[i], statusName, errorDescription == null ? statusName : errorDescription);
			}
		}
	}

	public OperationResult insertThreeGOnRequest(com.sysabex.abi.model.bo.Order order) throws AbiException, RemoteException {
		try {
			Order saved = WebServiceSupport.orderManagement().insertThreeGOnRequest(WebServiceSupport.toAbiOrder(order));
			return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, String.valueOf(saved.getId()));
		} catch (AbiException e) {
			return WebServiceSupport.failure(e);
		}
	}

	/** The other orders waiting, in one of the given flow statuses, on the numbers of this order. */
	public Order[] checkWaitingOtherOperations(String orderNumber, Integer[] statusList) throws AbiException, RemoteException {
		Order order = WebServiceSupport.readOrder(Long.valueOf(orderNumber.trim()));
		OrderManagement om = WebServiceSupport.orderManagement();
		List waiting = new ArrayList();
		List seen = new ArrayList();
		int orderTypeId = order.getOrderType().getId().intValue();
		for (int i = 0; i < order.getProducts().length; i++) {
			Long gsmno = order.getProducts()[i].getGsmno();
			for (int j = 0; gsmno != null && statusList != null && j < statusList.length; j++) {
				Order[] found = om.getWaitingOrdersByGsmNo(orderTypeId, statusList[j].intValue(), gsmno.toString(), null);
				for (int k = 0; found != null && k < found.length; k++) {
					if (!order.getId().equals(found[k].getId()) && !seen.contains(found[k].getId())) {
						seen.add(found[k].getId());
						waiting.add(found[k]);
					}
				}
			}
		}
		return (Order[]) waiting.toArray(new Order[waiting.size()]);
	}

	public OperationResult triggerWorkflow(Long orderId, String bpmProcessType, String msisdn) throws Exception {
		return trigger(orderId, bpmProcessType, msisdn);
	}

	/** Runs the next step of the order's product on msisdn now, as the dequeue worker would. */
	static OperationResult trigger(Long orderId, String bpmProcessType, String msisdn) throws Exception {
		OrderManagement om = WebServiceSupport.orderManagement();
		Long productId = om.getProductInfoByOrderMsisdn(orderId, msisdn);
		if (productId == null) {
			return WebServiceSupport.result(-1, orderId + " nolu sipariste " + msisdn + " numarasi bulunamadi");
		}
		log.info("triggerWorkflow " + bpmProcessType + " order " + orderId + " product " + productId);
		try {
			om.dequeue(productId);
		} catch (AbiException e) {
			return WebServiceSupport.failure(e);
		}
		return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, String.valueOf(productId));
	}

	public void fieldPostpaidGSM(com.sysabex.abi.model.bo.PostPaidGsm postPaidGsm) {
	}

	public void fieldPrepaidGSM(com.sysabex.abi.model.bo.PrePaidGsm prePaidGsm) {
	}

	public void fieldHSDGSM(com.sysabex.abi.model.bo.Hsds hsds) {
	}

	public void fieldGsmpos(com.sysabex.abi.model.bo.GsmPos gsmPos) {
	}

	public void fieldPostpaidMBB(com.sysabex.abi.model.bo.PostPaidMbb postPaidMbb) {
	}

	public void fieldPrepaidMBB(com.sysabex.abi.model.bo.PrePaidMbb prePaidMbb) {
	}
}
