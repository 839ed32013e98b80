/*
 * Runs as a step that only logs the start and end of the transaction; it makes no remote calls and
 * changes nothing in the context.
 */
package com.sysabex.abi.process.step.acr;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class AnonymousCallerRejectionApprovalStep extends AbstractStep {

	public static final int ID_ON = 138;
	public static final int ID_OFF = 141;
	
	public void execute(ProcessContext ctx) throws AbiException {

		log.debug(ctx.getTrxId() + " starting.");
		
		log.debug(ctx.getTrxId() + " ended.");
	}
}
