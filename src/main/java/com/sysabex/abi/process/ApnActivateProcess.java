/*
 * Resolves the step ids of the APN activation process (ID 134) to new step instances. The ids are
 * 484 for the BSCS step, 446 for validation and 447 for activation.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.apn.ApnActivateStep;
import com.sysabex.abi.process.step.apn.ApnActivateValidationStep;
import com.sysabex.abi.process.step.apn.ApnBscsStep;

import java.util.HashMap;

public class ApnActivateProcess extends AbstractProcess {
	public static final int ID = 134;

	public ApnActivateProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId.intValue()) {
			case 484:
				return new ApnBscsStep();
			case 446:
				return new ApnActivateValidationStep();
			case 447:
				return new ApnActivateStep();
		}
		// The switch has no default, so every unmatched id falls through to this null.
		return null;
	}
}
