/*
 * Gives the steps for order type 96: 298 yields the validation step, 299 a DoNothingStep and 300
 * the main step; there is no contact-history case, and any other id returns null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.ptt.PTTSubscriptionOnStep;
import com.sysabex.abi.process.step.ptt.PTTSubscriptionOnValidationStep;

import java.util.HashMap;

public class PTTSubscriptionOnProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 96;
	private static final int PROCESS_PTT_SUBSCRIBTION_ON_VALIDATION = 298;
	private static final int PROCESS_PTT_SUBSCRIBTION_ON_APPROVAL = 299;
	private static final int PROCESS_PTT_SUBSCRIBTION_ON = 300;

	public PTTSubscriptionOnProcess(HashMap abiErrorMap)
			throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step = null;
		// A null processId throws NullPointerException when unboxed here.
		int id = processId;
		switch (id) {
		case PROCESS_PTT_SUBSCRIBTION_ON_VALIDATION: // 298
			step = new PTTSubscriptionOnValidationStep();
			break;
		case PROCESS_PTT_SUBSCRIBTION_ON_APPROVAL: // 299
			// The approval id is served by DoNothingStep, as in the PTT off process.
			step = new DoNothingStep();
			break;
		case PROCESS_PTT_SUBSCRIBTION_ON: // 300
			step = new PTTSubscriptionOnStep();
			break;

		default:
			break;
		}
		return step;
	}

}
