/*
 * Maps the process ids of one order type to the steps that send mail. Each getNextStep call
 * returns a new step: the execution and contact-history ids get mail-specific steps, while
 * approve, validation and any unknown id get a DoNothingStep.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ats.ATSSendMailContactHistoryStep;
import com.sysabex.abi.process.step.ats.ATSSendMailExecutionStep;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

public class ATSSendMailProcess extends AbstractProcess {

	
	public ATSSendMailProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	public static final int ORDER_TYPE_ID = 119;
	
	/**
	 * Approve Process Id
	 */
	public static final int APPROVE = 376;
	
	/**
	 * Validation Process Id
	 */
	public static final int VALIDATION = 377;

	/**
	 * Execution Process Id
	 */
	public static final int EXECUTION = 378;
	
	/**
	 * ContactHistory Process Id
	 */
	public static final int CONTACTHISTORY = 379;	

	/**
	 * Unboxing a null processId throws NullPointerException; otherwise 378 yields
	 * ATSSendMailExecutionStep and an unlisted id such as 999 falls to default, giving a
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
				return new ATSSendMailExecutionStep();
			case CONTACTHISTORY:
				return new ATSSendMailContactHistoryStep();
			default:
				return new DoNothingStep();
		}
	}
	


}
