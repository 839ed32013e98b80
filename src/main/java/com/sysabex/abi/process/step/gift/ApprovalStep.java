/*
 * Step whose needsQueue reports NEEDS_QUEUE for any context and whose execute does nothing, so
 * running it has no side effects.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ApprovalStep extends AbstractStep {
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	public void execute(ProcessContext ctx) throws AbiException {
	}

}
