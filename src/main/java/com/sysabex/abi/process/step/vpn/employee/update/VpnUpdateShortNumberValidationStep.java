/*
 * Validation step whose body only logs start and end under the transaction id, so it throws
 * nothing and never stops the flow.
 */
package com.sysabex.abi.process.step.vpn.employee.update;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class VpnUpdateShortNumberValidationStep extends AbstractStep {

	public static final int ID = 365;
	
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		log.debug(ctx.getTrxId() + " ended.");
	}
}
