/*
 * Checks whether a product may subscribe to the web call-detail service before the execution step
 * runs. It rejects the request when other orders of type 121 are waiting for the same GSM number,
 * and the rejection lists their descriptions. Otherwise, if the product has no reject reason, it
 * reads the web call-details status from the CRM DAO. Rejections are recorded through
 * setExceptionBasedFlowStrategy with flow code 11 rather than thrown by this step, and failures in
 * the status check are converted with AbiException.asAbiException.
 */
package com.sysabex.abi.process.step.invoiceDetailQuery;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;

import java.util.Iterator;
import java.util.List;

public class InvoiceDetailQuerySubscriptionControlStep extends AbstractControlStep {

	/**
	 * These have the same values as the execution step's codes, so a status found here and one
	 * found at execution time give the same rejection.
	 */
	private static final int RESTRICTED_ERROR_ID = 763;
	private static final int ACTIVE_ERROR_ID = 764;

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " InvoiceDetailQuerySubscriptionControlStep process = 396 --> InvoiceDetailQuerySubscriptionControlStep");
		invoiceDetailQuerySubscriptionControlHandler(ctx.getOrder(), ctx.getProduct(), ctx.getTrxId());
		log.debug(trxId + " InvoiceDetailQuerySubscriptionControlStep process = 396 --> InvoiceDetailQuerySubscriptionControlStep "
				+ "HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void invoiceDetailQuerySubscriptionControlHandler(Order order, Product product, String trxId) throws AbiException {

		//Bekleyen talep var mý kontrolü yapýlýyor.
		checkWaitingOtherOperations(order, product);
		log.debug(trxId + " InvoiceDetailQuerySubscriptionControlStep --> after checkWaitingOtherOperations");

		// Skips the status read when the product already has a reject reason after the
		// waiting-order check.
		if (product.getRejectReason() == null) {
			checkWebCallDetailsStatus(order, product);
			log.debug(trxId + " InvoiceDetailQuerySubscriptionControlStep --> after checkWebCallDetailsStatus");
		}

	}

	private void checkWaitingOtherOperations(Order order, Product product) throws AbiException {
		String gsmNo = product.getGsmno().toString();
		int orderTypeId = 121;
		List waitingOtherOperList = workflowOperationsDAO.checkOtherOrdersWaiting(gsmNo, Integer.valueOf(orderTypeId), product.getId());
		String concatinatedExpStr = null;

		if (waitingOtherOperList != null && (!waitingOtherOperList.isEmpty())) {
			Iterator iter = waitingOtherOperList.iterator();
			concatinatedExpStr = "Bekleyen Talep Tipi/Tipleri: ";
			while (iter.hasNext()) {
				Option waitingOper = (Option) iter.next();
				// To achieve more specific Qo_exceptionstr content, we are
				// adding every waiting order's type to the error description
				concatinatedExpStr += waitingOper.getDescription() + "#";
			}

			// Drops the trailing '#'. The non-empty list guarantees there is one, so descriptions
			// X and Y give "Bekleyen Talep Tipi/Tipleri: X#Y".
			concatinatedExpStr = concatinatedExpStr.substring(0, concatinatedExpStr.length() - 1);
			setExceptionBasedFlowStrategy(product, order.getModifyUser(), 768,
					concatinatedExpStr, new Integer(11));
		}

	}

	private void checkWebCallDetailsStatus(Order order, Product product) throws AbiException {
		try {
			// Only statuses 1 and 3 are rejected. Every other value, including -1, 0 and 2, which
			// the execution step acts on, lets the request pass.
			int webCallDetailsStatus = crmOperationsDAO.getWebCallDetailsStatus(product);
				//Crm(or Qdb) Detaylý Arama Müþterisi Web Servis Açtýrma iþleminde hata kontrolü yapýyor.
				switch (webCallDetailsStatus) {
					case 1:
						setExceptionBasedFlowStrategy(product, order.getModifyUser(), ACTIVE_ERROR_ID, null, new Integer(11));
						break;
					case 3:
						setExceptionBasedFlowStrategy(product, order.getModifyUser(), RESTRICTED_ERROR_ID, null, new Integer(11));
						break;
					default:
						break;
				}
		}catch(Exception e) {
			// Any exception raised inside the try, including from setExceptionBasedFlowStrategy,
			// is converted here.
			throw AbiException.asAbiException(e);
		}
	}

}
