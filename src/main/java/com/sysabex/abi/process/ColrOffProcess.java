/*
 * Maps the step ids of the COLR off process (order type 163) to new steps: 526 validation, 527 the
 * off action and 517 customer touch tracking. Any other id gets null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.colr.ColrOffStep;
import com.sysabex.abi.process.step.colr.ColrOffValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ColrOffProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 163;

	public ColrOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) throws AbiException {
		switch (processId.intValue()) {
		case 526:
			return new ColrOffValidationStep();
		case 527:
			return new ColrOffStep();
		case 517:
			return new CustomerTouchTrack();
		}
		// Reached for every id except 526, 527 and 517.
		return null;
	}
}
