/*
 * Supplies the steps of the order type 81 flow through getNextStep: validation for 236, a
 * do-nothing step for 237 and the switch-off step for 238, each created fresh per call; any other
 * id yields null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.prs.PremiumRatedServicesOffStep;
import com.sysabex.abi.process.step.prs.PremiumRatedServicesOffValidationStep;

import java.util.HashMap;

public class PremiumRatedServicesOffProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 81;

	private static final int PROCESS_PRS_OFF_VALIDATION = 236;
	private static final int PROCESS_PRS_OFF_APPROVAL = 237;
	private static final int PROCESS_PRS_OFF = 238;

	public PremiumRatedServicesOffProcess(HashMap abiErrorMap)
			throws AbiException {
		super(abiErrorMap);
	        
	}


	protected AbstractStep getNextStep(Integer processId) {
		// Switching on the Integer unboxes it, so a null processId throws NullPointerException.
		switch (processId) {
	
		// Approval Validation
		case PROCESS_PRS_OFF_VALIDATION:
			return new PremiumRatedServicesOffValidationStep();
		case PROCESS_PRS_OFF_APPROVAL:
			return new DoNothingStep();
			
		case PROCESS_PRS_OFF:
			return new PremiumRatedServicesOffStep();
			
		}

		return null;
	}

}
