/*
 * Approval step for switching roaming conference calling on; it only logs a debug line prefixed
 * with a transaction id built as "ABI" plus the product id.
 */
package com.sysabex.abi.process.step.roamingconfcall;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class RoamConfCallOnApprovalStep extends AbstractStep {

	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = new StringBuilder("ABI").append(ctx.getProduct().getId()).toString();
	    log.debug(new StringBuilder(trxId).append("RoamConfCallOnApprovalStep: Roaming Conference Call On Approved.").toString());		
	}

}
