/*
 * For reactivation orders, asks the CRM DAO to resend deferred auto events for the product's BSCS
 * contract. Other orders pass through with only debug logging of the elapsed time.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.OrderUtil;

public class ResendDeferredAutoEventsStep extends AbstractStep {

	CrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + " process id " + 461 + " --> "
				+ "ResendDeferredAutoEventsStep");

		Order order = ctx.getOrder();
		Product product = ctx.getProduct();

		// A CRM call is made only when OrderUtil classifies the order and product as a
		// reactivation.
		boolean isReactivation = OrderUtil.isReactivation(order, product);

		if (isReactivation) {
			sendAutoEvent(product);
		}

		log.debug(trxId + "process id " + 461 + " HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * An AbiException from the resend is logged and rethrown unchanged, so the step fails with the
	 * DAO's error.
	 */
	private void sendAutoEvent(Product abiProduct) throws AbiException {
		try {
			long contractId = abiProduct.getProductExternalDetails()
					.getBscsContractId();
			crmOperationsDAO.resendDeferredAutoEvents(contractId);
		} catch (AbiException ex) {
			log.error("AbiException received @ ProductUDBReconnectStep ", ex);
			throw ex;
		}
	}
}
