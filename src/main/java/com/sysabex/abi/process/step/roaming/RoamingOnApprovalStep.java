/*
 * Logs that a roaming-on request was approved, tagging the message with "ABI" plus the product id;
 * it changes no state.
 */
package com.sysabex.abi.process.step.roaming;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class RoamingOnApprovalStep extends AbstractStep {

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = "ABI" +  ctx.getProduct().getId();
		log.debug(trxId + "RoamingOnApprovalStep: Roaming On Approved.");
		
	}
	
}
