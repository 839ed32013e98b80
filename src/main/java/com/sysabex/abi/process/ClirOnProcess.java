/*
 * Maps the step ids of the CLIR on process (order type 33) to new steps: 81 validation, 82
 * approval, 83 the on action and 517 customer touch tracking. It mirrors ClirOffProcess with each
 * id three lower.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.clir.ClirOnApprovalStep;
import com.sysabex.abi.process.step.clir.ClirOnStep;
import com.sysabex.abi.process.step.clir.ClirOnValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ClirOnProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 33;

	private static final int PROCESS_CLIR_ON_VALIDATION = 81;

	private static final int PROCESS_CLIR_ON = 83;

	/**
	 * Approval is 82, between 81 and 83, although it is declared after the action constant.
	 */
	private static final int PROCESS_CLIR_ON_APPROVAL = 82;

	/**
	 * Main constructor
	 */
	public ClirOnProcess(final HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.sysabex.abi.process.AbstractProcess#getNextStep(java.lang.Integer)
	 */
	@Override
	protected AbstractStep getNextStep(final Integer processId) {
		// With no default case, any unmatched id leaves this null, and null is returned.
		AbstractStep nextStep = null;
		switch (processId.intValue()) {
		case PROCESS_CLIR_ON_VALIDATION:
			nextStep = new ClirOnValidationStep();
			break;
		case PROCESS_CLIR_ON_APPROVAL:
			nextStep = new ClirOnApprovalStep();
			break;
		case PROCESS_CLIR_ON:
			nextStep = new ClirOnStep();
			break;
		case 517:
			nextStep = new CustomerTouchTrack();
			break;
		}
		return nextStep;
	}

}
