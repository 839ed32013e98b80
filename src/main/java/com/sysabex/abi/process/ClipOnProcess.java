/*
 * Maps the step ids of the CLIP on process (order type 156) to new steps: 515 validation, 516 the
 * on action and 517 customer touch tracking.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.clip.ClipOnStep;
import com.sysabex.abi.process.step.clip.ClipOnValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ClipOnProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 156;

	public ClipOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) throws AbiException {
		switch (processId.intValue()) {
		case 515:
			return new ClipOnValidationStep();
		case 516:
			return new ClipOnStep();
		case 517:
			return new CustomerTouchTrack();
		}
		// Any other id returns null. That includes the off process's 518 and 519.
		return null;
	}
}
