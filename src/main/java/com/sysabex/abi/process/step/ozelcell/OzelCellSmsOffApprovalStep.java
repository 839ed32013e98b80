/*
 * Marks approval of turning OzelCell SMS off by writing one debug line prefixed with "ABI" and the
 * product id. It changes no state and checks nothing.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellSmsOffApprovalStep extends AbstractStep{

	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		String trxId = new StringBuilder("ABI").append(ctx.getProduct().getId()).toString();
		log.debug( new StringBuilder(trxId).append(" OzelCellSmsOffApprovalStep: OzelCell-Sms Off Approved.").toString());
		
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
