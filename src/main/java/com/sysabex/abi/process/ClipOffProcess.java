/*
 * Maps the step ids of the CLIP off process (order type 157) to new steps: 519 validation, 518 the
 * off action and 517 customer touch tracking. Any other id gets null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.clip.ClipOffStep;
import com.sysabex.abi.process.step.clip.ClipOffValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ClipOffProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 157;

	public ClipOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) throws AbiException {
		switch (processId.intValue()) {
		// Validation's id 519 is higher than the action's id 518. The case order has no effect on
		// which step is picked.
		case 519:
			return new ClipOffValidationStep();
		case 518:
			return new ClipOffStep();
		case 517:
			return new CustomerTouchTrack();
		}
		return null;
	}

}
