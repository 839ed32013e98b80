/*
 * Step whose execute only logs a start and an end line with the transaction id; it has separate
 * ids for activation and deactivation.
 */
package com.sysabex.abi.process.step.gprs;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class GprsActivationDeactivationApprovalStep extends AbstractStep {

	public static final int ID_ACTIVATION = 196;
	public static final int ID_DEACTIVATION = 199;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		log.debug(ctx.getTrxId() + " ended.");
	}
}
