package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.sms.barring.SmsBarringApprovalStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringInMaillingStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringValidationStep;

import java.util.HashMap;

/**
 * Process implementation for : - SMS Barring - Gelen
 * 
 */
public class SmsBarringIncomingProcess extends AbstractProcess {

	public static final int ID = 65;

	/**
	 * Constructs a new instance with the given error map
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 * 
	 */
	public SmsBarringIncomingProcess(HashMap abiErrorMap) throws AbiException {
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
		case 216:
			return new SmsBarringInMaillingStep();
		case 517:
			return new CustomerTouchTrack();
		case 179:
			return new SmsBarringValidationStep();
		case 180:
			return new SmsBarringApprovalStep();
		case 181:
			return SmsBarringStep.barringForIncoming();
		}
		return null;
	}

}
