/*
 * Takes convergence orders and the back office's and CRM's status answers, converts each bo order
 * into the ABI model through WebServiceSupport, and hands the work to the order management bean.
 * On entry, the order passes OrderUtil's basic-convergence check and the pending-operation check
 * before it is inserted, so either check can stop it first. Entry and update catch AbiException
 * and return it as a failure result, while the other methods let it propagate. The retry and CRM
 * answers read the stored order again by id and change only its products' flow statuses.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.BarCodeInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.bo.CompanyCustomer;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PostPaidMbb;
import com.sysabex.abi.model.bo.PrePaidGsm;
import com.sysabex.abi.model.bo.PrePaidMbb;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.abi.utils.OrderUtil;

import java.rmi.RemoteException;

/**
 * Basic convergence (pre/postpaid switch) orders from the back office and CRM: entry, update,
 * the pending-operation check, and the back office's and CRM's answers to the flow's calls.
 */
public class WebServiceBasicConvergenceBean extends AbiAbstractBean {

	public OperationResult insertBasicConvergenceRequest(com.sysabex.abi.model.bo.Order order) throws AbiException, RemoteException {
		try {
			Order abiOrder = WebServiceSupport.toAbiOrder(order);
			OrderUtil.checkBasicConvergenceOrder(abiOrder);
			OrderManagement om = WebServiceSupport.orderManagement();
			om.checkWaitingOtherOperations(abiOrder);
			Order saved = om.insertBasicConvergence(abiOrder);
			// The result text carries the id of the order returned by the insert, not of the order
			// that came in.
			return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, String.valueOf(saved.getId()));
		} catch (AbiException e) {
			return WebServiceSupport.failure(e);
		}
	}

	public OperationResult updateBasicConvergenceOrder(com.sysabex.abi.model.bo.Order order) throws AbiException, RemoteException {
		try {
			Order abiOrder = WebServiceSupport.toAbiOrder(order);
			WebServiceSupport.orderManagement().updateBasicConvergence(abiOrder);
			// The reported id is the incoming order's own id, because nothing is read back after
			// the update.
			return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, String.valueOf(abiOrder.getId()));
		} catch (AbiException e) {
			return WebServiceSupport.failure(e);
		}
	}

	public void checkWaitingOtherOperations(com.sysabex.abi.model.bo.Order order) throws AbiException, RemoteException {
		WebServiceSupport.orderManagement().checkWaitingOtherOperations(WebServiceSupport.toAbiOrder(order));
	}

	/**
	 * The back office's retry result: the products still in previousStatus get status, with the
	 * error if one came; without an error they go back on the queue to run on.
	 */
	public void updateOrderOnBORetry(Long orderId, Integer status, Integer previousStatus, String errorCode, String errorMessage)
			throws AbiException, RemoteException {
		Order order = WebServiceSupport.readOrder(orderId);
		OrderManagement om = WebServiceSupport.orderManagement();
		// A blank error code counts as no error: "  " trims to length 0, so the products are
		// requeued and their error fields cleared.
		boolean failed = errorCode != null && errorCode.trim().length() > 0;
		for (int i = 0; i < order.getProducts().length; i++) {
			Product product = order.getProducts()[i];
			Status flow = product.getFlowStatus();
			// A product with no flow status gets a new one, so that its status and error can still
			// be set and saved.
			if (flow == null) {
				flow = new Status();
				product.setFlowStatus(flow);
			}
			// A null previousStatus applies to every product; otherwise only products whose
			// current flow id equals it change, so previousStatus 5 skips a product at 7.
			if (previousStatus != null && !previousStatus.equals(flow.getId())) {
				continue;
			}
			// A null status keeps the current id, so the call only records or clears the error.
			if (status != null) {
				flow.setId(status);
			}
			flow.setErrorCode(failed ? errorCode : null);
			flow.setErrorDescription(failed ? errorMessage : null);
			flow.setUserDescription(failed ? errorMessage : null);
			// The status is saved before enqueueing, so the queued product already carries its new
			// status.
			om.setProductStatus(product, order);
			if (!failed) {
				om.enqueue(product);
			}
		}
	}

	public OperationResult updateTamDocStatusApproved(Long requestNo) throws AbiException, RemoteException {
		Order order = WebServiceSupport.readOrder(requestNo);
		WebServiceSupport.orderManagement().updateTamDocStatusApproved(order);
		return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, String.valueOf(requestNo));
	}

	/** CRM's result of the payment-type change call: no error moves the products on, an error is recorded on them. */
	public OperationResult siebellCallResultForPaymentTypeChange(String operationType, String operationName, String requestNo, String errorMessage)
			throws AbiException, RemoteException {
		// requestNo arrives as text and is trimmed and parsed here, so a non-numeric value throws
		// NumberFormatException.
		Order order = WebServiceSupport.readOrder(Long.valueOf(requestNo.trim()));
		boolean failed = errorMessage != null && errorMessage.trim().length() > 0;
		// On failure, the operation type itself becomes the products' status and the message is
		// prefixed with the operation name, giving for example "name: message".
		WebServiceUpdateOrderBean.updateProducts(order, failed ? operationType : WebServiceUpdateOrderBean.STATUS_SUCCESS,
				failed ? operationName + ": " + errorMessage : null);
		return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, requestNo);
	}

	public void fieldPostpaidGSM(PostPaidGsm gsm) {
	}

	public void fieldPrepaidGSM(PrePaidGsm gsm) {
	}

	public void fieldHSDGSM(Hsds gsm) {
	}

	public void fieldGsmpos(GsmPos gsm) {
	}

	public void fieldPersonalCustomer(PersonalCustomer customer) {
	}

	public void fieldCompanyCustomer(CompanyCustomer customer) {
	}

	public void fieldPostpaidMBB(PostPaidMbb gsm) {
	}

	public void fieldPrepaidMBB(PrePaidMbb gsm) {
	}

	public void fieldBarCodeInfo(BarCodeInfo barCode) {
	}
}
