/*
 * Marks approval of turning OzelCell SMS on by writing one debug line prefixed with "ABI" and the
 * product id. It changes no state and checks nothing.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellSmsOnApprovalStep extends AbstractStep{

	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		String trxId = new StringBuilder("ABI").append(ctx.getProduct().getId()).toString();
		log.debug( new StringBuilder(trxId).append(" OzelCellSmsOnApprovalStep: OzelCell-Sms On Approved.").toString());
		
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
