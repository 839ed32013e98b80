/*
 * Overrides getNextStep to map the process ids of the process whose ID is 70 to step objects.
 * Unlike most processes beside it, its default branch returns a DoNothingStep built with false
 * instead of null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.gprs.GprsActivationAlreadyOnControlStep;
import com.sysabex.abi.process.step.gprs.GprsActivationDeactivationApprovalStep;
import com.sysabex.abi.process.step.gprs.GprsActivationDeactivationStep;
import com.sysabex.abi.process.step.gprs.GprsActivationDeactivationValidationStep;
import com.sysabex.abi.process.step.gprs.GprsActivationMaillingStep;

import java.util.HashMap;

public class GprsActivationProcess extends AbstractProcess {
	public static final int ID=70;

	public GprsActivationProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId) {

		// Uses the activation() factory. GprsDeactivationProcess calls the deactivation() factory
		// of the same class for its id 198, and does the same for step class 197/200.
		case 195:
			return GprsActivationDeactivationValidationStep.activation();
			
		case 196:
			return new GprsActivationDeactivationApprovalStep();
			
		case 197:
			return GprsActivationDeactivationStep.activation();
			
		case 211:
			return new GprsActivationMaillingStep();
			
		case 517:
			return new CustomerTouchTrack();
			
		case 507:
			return new GprsActivationAlreadyOnControlStep();
			
		// Any unlisted id, such as 198 from the deactivation process, gets DoNothingStep(false). A
		// null processId still throws on unboxing before any case is tested.
		default :
			return new DoNothingStep(false);
		}
	}

}
