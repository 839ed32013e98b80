package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.sms.barring.SmsBarringApprovalStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringStep;
import com.sysabex.abi.process.step.sms.barring.SmsBarringValidationStep;
import com.sysabex.abi.process.step.sms.barring.SmsDebarringOutMaillingStep;

import java.util.HashMap;

/**
 * Process implementation for : - SMS Debarring - Giden
 * 
 */
public class SmsDebarringOutgoingProcess extends AbstractProcess {

	public static final int ID = 68;

	/**
	 * Constructs a new instance with the given error map
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 * 
	 */
	public SmsDebarringOutgoingProcess(HashMap abiErrorMap) throws AbiException {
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
		case 213:
			return new SmsDebarringOutMaillingStep();
		case 517:
			return new CustomerTouchTrack();
		case 188:
			return new SmsBarringValidationStep();
		case 189:
			return new SmsBarringApprovalStep();
		case 190:
			return SmsBarringStep.debarringForOutgoing();
		}
		return null;
	}

}
