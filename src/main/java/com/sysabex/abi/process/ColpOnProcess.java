/*
 * Maps the step ids of the COLP on process (order type 159) to new steps: 520 validation, 521 the
 * on action and 517 customer touch tracking. Any other id gets null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.colp.ColpOnStep;
import com.sysabex.abi.process.step.colp.ColpOnValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ColpOnProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 159;

	public ColpOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) throws AbiException {
		switch (processId.intValue()) {
		// The action case is listed before validation, but each id selects its own step regardless
		// of case order.
		case 521:
			return new ColpOnStep();
		case 520:
			return new ColpOnValidationStep();
		case 517:
			return new CustomerTouchTrack();
		}
		return null;
	}
}
