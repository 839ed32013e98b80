/*
 * Maps each step id of the anonymous caller rejection off process (ID 57) to the step object that
 * runs it. The ids are 140 validation, 141 approval, 142 the off action, 74 contact history and
 * 517 customer touch tracking. Ids 140 and 142 go through the Off-specific factory methods of
 * their step classes, and the other three build a new instance on every call.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.acr.AnonymousCallerRejectionApprovalStep;
import com.sysabex.abi.process.step.acr.AnonymousCallerRejectionStep;
import com.sysabex.abi.process.step.acr.AnonymousCallerRejectionUtils;
import com.sysabex.abi.process.step.acr.AnonymousCallerRejectionValidationStep;
import com.sysabex.abi.process.step.common.ContactHistoryStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class AnonymousCallerRejectionOffProcess extends AbstractProcess {
	public static final int ID = 57;

	public AnonymousCallerRejectionOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		// A null processId throws NullPointerException here, because intValue is called on it.
		switch (processId.intValue()) {
		case 140:
			return AnonymousCallerRejectionValidationStep.getStepForOff();
		case 141:
			return new AnonymousCallerRejectionApprovalStep();
		case 142:
			return AnonymousCallerRejectionStep.forOff();
		case 74:
			// Id 74 is also used by the on process. The two processes differ only in the literal
			// label passed to createRequestLog, so each hands its own request log to
			// ContactHistoryStep.
			return new ContactHistoryStep(AnonymousCallerRejectionUtils.createRequestLog("Islem_deaktif"));
		case 517:
			return new CustomerTouchTrack();
		default:
			// Any other id gets null. That includes the on process's ids such as 137.
			return null;
		}
	}
}
