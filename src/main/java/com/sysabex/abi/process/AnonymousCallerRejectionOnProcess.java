/*
 * Maps each step id of the anonymous caller rejection on process (ID 56) to its step object. The
 * ids are 137 validation, 138 approval, 139 the on action, 74 contact history and 517 customer
 * touch tracking. Ids 137 and 139 use the On-specific factory methods, so they mirror the off
 * process with 140 and 142 replaced.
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

public class AnonymousCallerRejectionOnProcess extends AbstractProcess {
	public static final int ID = 56;

	public AnonymousCallerRejectionOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId.intValue()) {
		case 137:
			return AnonymousCallerRejectionValidationStep.getStepForOn();
		case 138:
			return new AnonymousCallerRejectionApprovalStep();
		case 139:
			return AnonymousCallerRejectionStep.forOn();
		case 74:
			// This case matches the off process's id 74 except for the label string given to
			// createRequestLog.
			return new ContactHistoryStep(AnonymousCallerRejectionUtils.createRequestLog("Islem_aktif"));
		case 517:
			return new CustomerTouchTrack();
		default:
			// Unknown ids, including the off process's 140 to 142, return null.
			return null;
		}
	}
}
