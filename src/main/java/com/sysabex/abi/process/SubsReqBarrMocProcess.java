/*
 * Maps the step ids of a subscriber-requested MOC barring order to new steps: a shared barring and
 * debarring validation, the barring itself, then SMS and email notices. Both notice steps get this
 * order's operation name, a date parameter read from configuration and its notification type key.
 * Unlisted ids yield null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.barringDebarring.BarrDebarrValidationStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqBarrMocStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqSendEmailStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqSendSmsStep;
import com.sysabex.abi.utils.AbiConfigurator;

import java.util.HashMap;

public class SubsReqBarrMocProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 105;

	private static final int PROCESS_SubsReqBarrMocValidation = 317;
	private static final int PROCESS_SubsReqMocBarr = 318;
	/**
	 * Ids 510 and 511 are also the SMS and email ids in the MTC barring and debarring processes,
	 * which differ only in the operation name and notification key they pass.
	 */
	private static final int PROCESS_SubsReqMocSms = 510;
	private static final int PROCESS_SubsReqMocEmail = 511;
	
	private static final String OP_NAME = "ABONEISTEGIMOCKAPAMA";
	
	private final static String NOTIFICATION_TYPE_ID = "SUBS_REQ_MOCBARR_NOTIFICATION_TYPEID";
	
	public SubsReqBarrMocProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer targetId) {
		
		switch (targetId.intValue()) {
		
		case PROCESS_SubsReqBarrMocValidation:
			return new BarrDebarrValidationStep();
		case PROCESS_SubsReqMocBarr:
			return new SubsReqBarrMocStep();
		case PROCESS_SubsReqMocSms:
			return new SubsReqSendSmsStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"),NOTIFICATION_TYPE_ID);
		case PROCESS_SubsReqMocEmail:
			return new SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID);
		default:
			break;
		}
		return null;
	}
}
