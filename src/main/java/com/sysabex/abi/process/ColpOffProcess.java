/*
 * Maps the step ids of the COLP off process (order type 160) to new steps: 522 validation, 523 the
 * off action and 517 customer touch tracking. Any other id gets null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.colp.ColpOffStep;
import com.sysabex.abi.process.step.colp.ColpOffValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ColpOffProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 160;

	public ColpOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) throws AbiException {
		switch (processId.intValue()) {
		case 522:
			return new ColpOffValidationStep();
		case 523:
			return new ColpOffStep();
		case 517:
			return new CustomerTouchTrack();
		}
		// Reached for every id except 522, 523 and 517.
		return null;
	}
}
