/*
 * Logs a debug line saying international call on was approved for the context's product. It
 * changes nothing else, and needsQueue returns the inherited NEEDS_QUEUE constant.
 */
package com.sysabex.abi.process.step.internationalcall;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class InternationalCallOnApprovalStep extends AbstractStep {

	public void execute(ProcessContext ctx) throws AbiException {
		// The id is "ABI" plus the product id, so product 57 gives "ABI57". It does not use
		// ctx.getTrxId(), and the message is appended with no space.
		String trxId = new StringBuilder().append("ABI").append(
				ctx.getProduct().getId()).toString();
		log.debug(new StringBuilder().append(trxId).append(
				"InternationalCallOnApprovalStep: International Call On Approved.")
				.toString());
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
