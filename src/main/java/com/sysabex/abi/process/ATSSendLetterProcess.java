/*
 * Maps the process ids of one order type to the steps that send a letter. Each getNextStep call
 * returns a new step: the execution and contact-history ids get letter-specific steps, while
 * approve, validation and any unknown id get a DoNothingStep.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ats.ATSSendLetterContactHistoryStep;
import com.sysabex.abi.process.step.ats.ATSSendLetterExecutionStep;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

public class ATSSendLetterProcess extends AbstractProcess {
	
	public ATSSendLetterProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	public static final int ORDER_TYPE_ID = 120;
	
	/**
	 * Approve Process Id
	 */
	public static final int APPROVE = 380;
	
	/**
	 * Validation Process Id
	 */
	public static final int VALIDATION = 381;

	/**
	 * Execution Process Id
	 */
	public static final int EXECUTION = 382;
	
	/**
	 * ContactHistory Process Id
	 */
	public static final int CONTACTHISTORY = 383;	

	/**
	 * Unboxing a null processId throws NullPointerException; otherwise 382 yields
	 * ATSSendLetterExecutionStep and an unlisted id such as 999 falls to default, giving a
	 * DoNothingStep.
	 */
	@Override
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId.intValue()) {
			case APPROVE:
				return new DoNothingStep();			
			case VALIDATION:
				return new DoNothingStep();
			case EXECUTION:
				return new ATSSendLetterExecutionStep();
			case CONTACTHISTORY:
				return new ATSSendLetterContactHistoryStep();
			default:
				return new DoNothingStep();
		}
	}
	

}
