/*
 * Gives the steps for order type 97: id 301 yields the validation step, 302 a DoNothingStep for
 * approval and 303 the main step; unlike the OzelCell processes it has no contact-history id, so
 * 68 returns null like any other unknown id.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.ptt.PTTSubscriptionOffStep;
import com.sysabex.abi.process.step.ptt.PTTSubscriptionOffValidationStep;

import java.util.HashMap;

public class PTTSubscriptionOffProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 97;
	private static final int PROCESS_PTT_SUBSCRIBTION_OFF_VALIDATION = 301;
	private static final int PROCESS_PTT_SUBSCRIBTION_OFF_APPROVAL = 302;
	private static final int PROCESS_PTT_SUBSCRIBTION_OFF = 303;

	public PTTSubscriptionOffProcess(HashMap abiErrorMap)
			throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step = null;
		// Unboxing throws NullPointerException if processId is null.
		int id = processId;
		switch (id) {
		case PROCESS_PTT_SUBSCRIBTION_OFF_VALIDATION: // 301
			step = new PTTSubscriptionOffValidationStep();
			break;
		case PROCESS_PTT_SUBSCRIBTION_OFF_APPROVAL: // 302
			step = new DoNothingStep();
			break;
		case PROCESS_PTT_SUBSCRIBTION_OFF: // 303
			step = new PTTSubscriptionOffStep();
			break;
		
		default:
			break;
		}
		return step;
	}

}
