/*
 * Stamps application id 2 on the user the order is attributed to, then saves the order through the
 * OrderManagement EJB looked up by name. The modify user is used when present, but keeps its id
 * when its application's module id is the queue management one; with no modify user the entry user
 * is stamped. Lookup or save failures stop the step.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;

public class AutoApproveStep extends AbstractStep {

	/**
	 * Compared against the modify user's module id below; orders last modified from this module
	 * keep their application id.
	 */
	private static final int APP_MODULE_ID_QUEUE_MNG = 11;
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		
		long trxStime, trxEtime;
		trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 485 --> AutoApproveStep ");
		
		Order order = ctx.getOrder();
		// The product is read but its value is discarded.
		ctx.getProduct();
		
		if(order.getModifyUser() != null) {
			if(order.getModifyUser().getApplication().getModuleId() != APP_MODULE_ID_QUEUE_MNG) {
				//Orders not modified by the queue management module
				order.getModifyUser().getApplication().setId(2);
			}
		} else {
			order.getEntryUser().getApplication().setId(2); 
		}
		
		OrderManagement orderManagement = null;
		// Lookup or update failures are logged and passed on to the caller, so the step does not
		// complete when the order was not saved.
		try {
			orderManagement = (OrderManagement) AbiConnectionHelper.getAbiEJB("ABI/OrderManagementEJB");
			orderManagement.updateMainOrder(order);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (e instanceof AbiException) {
				throw (AbiException) e;
			}
			// Failures other than AbiException, such as lookup or cast errors, are wrapped in an
			// unchecked IllegalStateException with the original as cause.
			throw new IllegalStateException(e.getMessage(), e);
		}
		
		log.debug(trxId + " process id 485 --> AutoApproveStep end");
		
		trxEtime = System.currentTimeMillis();
		log.debug(trxId + "process id 485 HARCANAN SURE/MSEC: " + (trxEtime - trxStime));
	}
	
	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;
	}
}
