/*
 * Approval step for CLIR off that changes nothing: execute only logs an approval line tagged "ABI"
 * plus the product id. needsQueue returns the inherited NEEDS_QUEUE for every context.
 */
package com.sysabex.abi.process.step.clir;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ClirOffApprovalStep extends AbstractStep {

	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();		
		String trxId =  "ABI" + product.getId();
		log.debug(trxId + " ClirOffApprovalStep: Clir Off Approved.");

	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
