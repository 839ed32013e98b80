/*
 * Maps the step ids of the COLR on process (order type 162) to new steps: 524 validation, 525 the
 * on action and 517 customer touch tracking. Any other id gets null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.colr.ColrOnStep;
import com.sysabex.abi.process.step.colr.ColrOnValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;

import java.util.HashMap;

public class ColrOnProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 162;

	public ColrOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) throws AbiException {
		switch (processId.intValue()) {
		// The action case comes first here, while the off process lists validation first. Only the
		// id values matter.
		case 525:
			return new ColrOnStep();
		case 524:
			return new ColrOnValidationStep();
		case 517:
			return new CustomerTouchTrack();
		}
		return null;
	}
}
