/*
 * Supplies the steps of the order type 80 flow through getNextStep: validation for 233, a
 * do-nothing step for 234 and the activation step for 235, each created fresh per call; any other
 * id yields null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.prs.PremiumRatedServicesOnStep;
import com.sysabex.abi.process.step.prs.PremiumRatedServicesOnValidationStep;

import java.util.HashMap;

public class PremiumRatedServicesOnProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 80;

	private static final int PROCESS_PRS_ON_VALIDATION = 233;
	private static final int PROCESS_PRS_ON_APPROVAL = 234;
	private static final int PROCESS_PRS_ON = 235;

	public PremiumRatedServicesOnProcess(HashMap abiErrorMap)
			throws AbiException {
		super(abiErrorMap);
	}

	
	protected AbstractStep getNextStep(Integer processId) {
		// Switching on the Integer unboxes it, so a null processId throws NullPointerException.
		switch (processId) {

		// Approval Validation
		case PROCESS_PRS_ON_VALIDATION:
			return new PremiumRatedServicesOnValidationStep();
		case PROCESS_PRS_ON_APPROVAL:
			return new DoNothingStep();

		// Activation
		case PROCESS_PRS_ON:
			return new PremiumRatedServicesOnStep();

		}

		return null;
	}

}
