/*
 * Maps the step ids of the CLIR off process (order type 34) to new steps: 84 validation, 85
 * approval, 86 the off action and 517 customer touch tracking. The result is collected in one
 * variable that stays null when no case matches.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.clir.ClirOffApprovalStep;
import com.sysabex.abi.process.step.clir.ClirOffStep;
import com.sysabex.abi.process.step.clir.ClirOffValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ClirOffProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 34;

	private static final int PROCESS_CLIR_OFF_VALIDATION = 84;

	private static final int PROCESS_CLIR_OFF = 86;

	/**
	 * Approval is 85, between validation 84 and the action 86, even though it is declared last.
	 */
	private static final int PROCESS_CLIR_OFF_APPROVAL = 85;

	/**
	 * Main constructor
	 */
	public ClirOffProcess(HashMap abiErrorMap) throws AbiException
	{
		super(abiErrorMap);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sysabex.abi.process.AbstractProcess#getNextStep(java.lang.Integer)
	 */
	@Override
	protected AbstractStep getNextStep(final Integer processId) {
		// Starting at null means an unmatched id, which has no default case, returns null.
		AbstractStep nextStep = null;
		switch (processId.intValue())
		{
		case PROCESS_CLIR_OFF_VALIDATION:
			nextStep = new ClirOffValidationStep();
			break;
		case PROCESS_CLIR_OFF_APPROVAL:
			nextStep = new ClirOffApprovalStep();
			break;
		case PROCESS_CLIR_OFF:
			nextStep = new ClirOffStep();
			break;
		// Id 517 is a literal shared with the other on/off processes, not a constant of this
		// class.
		case 517:
			nextStep = new CustomerTouchTrack();
			break;
		}
		return nextStep;
	}

}
