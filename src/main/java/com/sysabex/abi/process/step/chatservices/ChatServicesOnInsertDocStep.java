/*
 * Records the chat service operation for the order's product by calling
 * productOperationsDAO.updateTamDocId with operation type 68. Debug lines keyed by the context's
 * transaction id mark the start and end of the call.
 */
package com.sysabex.abi.process.step.chatservices;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ChatServicesOnInsertDocStep extends AbstractStep {

	/**
	 * Passed to updateTamDocId and also printed as the process id in both log lines.
	 */
	private static final int CHAT_SERVICE_OPRTYPE = 68;
	
	public ChatServicesOnInsertDocStep() {
	}

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
		String trxId = ctx.getTrxId();
		
		// canli sohbet islemi - INS_TOPR
		log.debug(trxId + " process id " + CHAT_SERVICE_OPRTYPE + " --> Canli Sohbet ins_topr ");
		
		productOperationsDAO.updateTamDocId(product, order, CHAT_SERVICE_OPRTYPE);
				
		log.debug(trxId + " process id " + CHAT_SERVICE_OPRTYPE + " --> Canli Sohbet ins_topr end");

	}		
}
