/*
 * Maps a step id to a new step object for a limited invoice print order: 262 gives the validation
 * step, 264 the execution step, 517 customer touch tracking, and any other id a do-nothing step.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.limitedinvoice.LimitedInvoicePrintExecutionStep;
import com.sysabex.abi.process.step.limitedinvoice.LimitedInvoicePrintValidationStep;

import java.util.HashMap;

public class LimitedInvoicePrintProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 89;
	/**
	 * These match the switch labels 262 and 264 below.
	 */
	public static final int VALIDATION = 262;
	public static final int EXECUTION = 264;
	
	
	public LimitedInvoicePrintProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}	

	@Override
	protected AbstractStep getNextStep( Integer processId) {
		// Unboxing means a null processId throws NullPointerException.
		int id = processId.intValue();

		switch (id) {
		
		case 262:
			return new LimitedInvoicePrintValidationStep();
		case 264:
			return new LimitedInvoicePrintExecutionStep();
		case 517:
			return new CustomerTouchTrack();
		default:
			// The fallback means an unknown id never yields null, only a step that does nothing.
			return new DoNothingStep();

		}

	}	
	
}
