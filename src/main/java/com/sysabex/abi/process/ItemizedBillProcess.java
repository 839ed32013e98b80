/*
 * Picks the step for each stage of an itemized-bill order of type 88. Identifiers 259, 261 and 460
 * get validation, execution and mailing, and 517 gets customer-touch tracking. Anything else gets
 * a no-argument no-op step, and each call creates a new step instance.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.itemizedbill.ItemizedBillExecutionStep;
import com.sysabex.abi.process.step.itemizedbill.ItemizedBillMailingStep;
import com.sysabex.abi.process.step.itemizedbill.ItemizedBillValidationStep;

import java.util.HashMap;

public class ItemizedBillProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 88;
	
	public static final int VALIDATION = 259;
	public static final int EXECUTION = 261;
	public static final int SEND_EMAIL = 460;

	public ItemizedBillProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
		
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		int id=processId.intValue();
		switch (id){
			case VALIDATION:
				return new ItemizedBillValidationStep();
			case EXECUTION:
				return new ItemizedBillExecutionStep();
			case SEND_EMAIL:
				return new ItemizedBillMailingStep();
			// 517 is the same tracking identifier that InternationalCallOnProcess uses.
			case 517:
				// customer activity tracking
				return new CustomerTouchTrack();
			default:				
				return new DoNothingStep();
		}
	}

}
