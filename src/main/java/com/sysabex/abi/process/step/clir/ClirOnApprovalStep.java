/*
 * Approval step for CLIR on that changes nothing: execute only logs an approval line tagged "ABI"
 * plus the product id. needsQueue returns the inherited NEEDS_QUEUE for every context.
 */
package com.sysabex.abi.process.step.clir;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ClirOnApprovalStep extends AbstractStep {

	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();		
		String trxId =  "ABI" + product.getId();
		log.debug(trxId + "ClirOnApprovalStep: Clir On Approved.");

	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
