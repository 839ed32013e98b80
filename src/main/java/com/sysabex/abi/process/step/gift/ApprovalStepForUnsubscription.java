/*
 * Step whose needsQueue reports DOESNT_NEED_QUEUE for any context and whose execute does nothing,
 * so its only effect is that answer.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ApprovalStepForUnsubscription extends AbstractStep {
	public boolean needsQueue(ProcessContext ctx) {
		return DOESNT_NEED_QUEUE;
	}
	
	public void execute(ProcessContext ctx) throws AbiException {
	}

}
