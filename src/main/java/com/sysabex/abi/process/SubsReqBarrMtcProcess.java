/*
 * Routes the step ids of a subscriber-requested MTC barring order to new steps, in the same shape
 * as the MOC barring process: validation, barring, then SMS and email notification.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.barringDebarring.BarrDebarrValidationStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqBarrMtcStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqSendEmailStep;
import com.sysabex.abi.process.step.barringDebarring.SubsReqSendSmsStep;
import com.sysabex.abi.utils.AbiConfigurator;

import java.util.HashMap;

public class SubsReqBarrMtcProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 102;

	private static final int PROCESS_SubsReqBarrMtcValidation = 315;
	private static final int PROCESS_SubsReqBarrMtcBarr = 316;
	private static final int PROCESS_SubsReqBarrMtcSms = 510;
	private static final int PROCESS_SubsReqBarrMtcEmail = 511;
	
	private static final String OP_NAME = "ABONEISTEGIMTCKAPAMA";
	
	private final static String NOTIFICATION_TYPE_ID = "SUBS_REQ_MTCBARR_NOTIFICATION_TYPEID";
	public SubsReqBarrMtcProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer targetId) {
		
		// A null targetId throws NullPointerException on unboxing, and any id other than the four
		// constants returns null.
		switch (targetId.intValue()) {
		
		case PROCESS_SubsReqBarrMtcValidation:
			return new BarrDebarrValidationStep();
		case PROCESS_SubsReqBarrMtcBarr:
			return new SubsReqBarrMtcStep();
		case PROCESS_SubsReqBarrMtcSms:
			// The term-date property is read through AbiConfigurator on each call rather than held
			// in a constant, and the same key is passed to both the SMS and the email step.
			return new SubsReqSendSmsStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID);
		case PROCESS_SubsReqBarrMtcEmail:
			return new SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID);
			
		default:
			break;
		}
		return null;
	}
}
