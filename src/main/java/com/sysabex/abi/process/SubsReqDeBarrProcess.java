/*
 * Maps the step ids of a subscriber-requested debarring order to new steps: shared validation, the
 * debarring step, then SMS and email notices tagged with this order's operation name and
 * notification key. Unlisted ids return null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.barringDebarring.BarrDebarrValidationStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqDeBarStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqSendEmailStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqSendSmsStep;
import com.sysabex.abi.utils.AbiConfigurator;

import java.util.HashMap;

public class SubsReqDeBarrProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 101;

	private static final int PROCESS_SubsReqDeBarrValidation 	= 313;
	private static final int PROCESS_SubsReqDeBarr 				= 314;
	/**
	 * 510 and 511 match the notification ids used by both barring processes.
	 */
	private static final int PROCESS_SubsReqDeBarrSms 	 		= 510;
	private static final int PROCESS_SubsReqDeBarrEmail 		= 511;
	private static final String OP_NAME 						= "ABONEISTEGIHATACMA";
	
	private final static String NOTIFICATION_TYPE_ID = "SUBS_REQ_DEBARR_NOTIFICATION_TYPEID";
	
	public SubsReqDeBarrProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer targetId) {
		
		switch (targetId.intValue()) {
		
		case PROCESS_SubsReqDeBarrValidation:
			return new BarrDebarrValidationStep();
		case PROCESS_SubsReqDeBarr:
			return new SubsReqDeBarStep();
		case PROCESS_SubsReqDeBarrSms:
			// Unlike the barring processes, the SMS step gets null for its date parameter here,
			// while the email step below is given the subscription-date property instead of the
			// term-date one.
			return new SubsReqSendSmsStep(OP_NAME, null, NOTIFICATION_TYPE_ID);
		case PROCESS_SubsReqDeBarrEmail:
			return new SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_SUBS_DATE_PARAM"), NOTIFICATION_TYPE_ID);
		default:
			break;
		}
		return null;
	}
}
