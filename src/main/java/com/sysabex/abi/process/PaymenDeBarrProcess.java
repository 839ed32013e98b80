/*
 * Selects steps for order type 106 with only two ids: 319 gives a BarrDebarrValidationStep and 320
 * a PaymentDeBarrStep; there is no approval or contact-history step.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.barringDebarring.BarrDebarrValidationStep;
import com.sysabex.abi.process.step.barringDebarring.PaymentDeBarrStep;

import java.util.HashMap;

public class PaymenDeBarrProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 106;
	private static final int PROCESS_PaymenDeBarrValidation = 319;
	private static final int PROCESS_PaymentDeBarr = 320;
	
	public PaymenDeBarrProcess(HashMap abiErrorMap)
			throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step = null;
		int pID = processId;
		switch (pID) {
		case PROCESS_PaymenDeBarrValidation:
			step = new BarrDebarrValidationStep();
			break;
		case PROCESS_PaymentDeBarr:
			step = new PaymentDeBarrStep();
			break;			
		}

		// Any id other than 319 or 320 matches no case because there is no default branch, so null
		// is returned; a null processId has already thrown NullPointerException when unboxed into
		// pID.
		return step;
	}
}
