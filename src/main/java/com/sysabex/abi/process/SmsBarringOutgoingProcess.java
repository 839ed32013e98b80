package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.sms.barring.SmsBarringApprovalStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringOutMaillingStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringValidationStep;

import java.util.HashMap;

/**
 * Process implementation for : - SMS Barring - Giden
 * 
 */
public class SmsBarringOutgoingProcess extends AbstractProcess {

	public static final int ID = 67;

	/**
	 * Constructs a new instance with the given error map
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 * 
	 */
	public SmsBarringOutgoingProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * Returns next step of given step id
	 * 
	 * @param id
	 * @return the step, or null if the id is unknown
	 */
	protected AbstractStep getNextStep(Integer id) {
		switch (id.intValue()) {
		case 214:
			return new SmsBarringOutMaillingStep();
		case 517:
			return new CustomerTouchTrack();
		case 185:
			return new SmsBarringValidationStep();
		case 186:
			return new SmsBarringApprovalStep();
		case 187:
			return SmsBarringStep.barringForOutgoing();
		}
		return null;
	}

}
