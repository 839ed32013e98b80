/*
 * Maps the step ids of the roaming on order (type 6) to new step objects. Validation has a plain
 * variant and a variant with cancel, picked by a constructor flag. Three separate control steps
 * check VIP status, a six-month condition and debt, each under its own id. An approval step and
 * the switch-on through the shared on/off step's on() factory follow. The result mails and the
 * user SMS messages reuse shared step classes, parameterised by a result code or a message group
 * key. This class only picks the step; the order in which ids arrive is decided by the workflow
 * outside it.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformResultByMailSpecPassAuthorizedStep;
import com.sysabex.abi.process.step.common.InformResultBySMSToUserStep;
import com.sysabex.abi.process.step.roaming.RoamingDebtControlStep;
import com.sysabex.abi.process.step.roaming.RoamingOnApprovalStep;
import com.sysabex.abi.process.step.roaming.RoamingOnMailingStep;
import com.sysabex.abi.process.step.roaming.RoamingOnOffStep;
import com.sysabex.abi.process.step.roaming.RoamingOnValidationStep;
import com.sysabex.abi.process.step.roaming.RoamingSixMonthControlStep;
import com.sysabex.abi.process.step.roaming.RoamingVIPControlStep;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.HashMap;

public class RoamingOnProcess extends AbstractProcess {

	public RoamingOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	public static final int ORDER_TYPE_ID = 6;
	private static final int PROCESS_ROAMING_ON_VALIDATION = 91;
	private static final int PROCESS_ROAMING_ON_APPROVAL = 92;
	private static final int PROCESS_ROAMING_ON = 93;
	private static final int PROCESS_ROAMING_VIPCONTROL = 393;
	private static final int PROCESS_ROAMING_SIXMONTHCHECK = 394;
	private static final int PROCESS_ROAMING_DEBTCONTROL = 395;
	private static final int PROCESS_ROAMING_ON_VALIDATION_WITH_CANCEL = 420;
	private static final int PROCESS_ROAMING_SPEC_AUTH_APPROVE = 387;
	private static final int PROCESS_ROAMING_APPROVE_SMS = 397;
	private static final int PROCESS_ROAMING_REJECT_SMS = 398;
	private static final int PROCESS_ROAMING_EXPIRE_SMS = 399;
	private static final int PROCESS_ROAMING_SUCCESS_SMS = 401;
	private static final int PROCESS_ROAMING_FAILED_SMS = 402;
	private static final int PROCESS_ROAMING_SUCCESS_MAIL = 389;
	private static final int PROCESS_ROAMING_FAILED_MAIL = 407;

	protected AbstractStep getNextStep(Integer stepId) {
		int id = stepId.intValue();
		switch (id) {
			case 517:
				return new CustomerTouchTrack();
			case PROCESS_ROAMING_ON_VALIDATION:
				// Ids 91 and 420 build the same validation class, with false and true
				// respectively; the constant name ties true to the variant with cancel.
				return new RoamingOnValidationStep(false);
			case PROCESS_ROAMING_ON_VALIDATION_WITH_CANCEL:
				return new RoamingOnValidationStep(true);
			// Ids 393, 394 and 395 each map to a distinct control step class with no arguments.
			case PROCESS_ROAMING_VIPCONTROL:
				return new RoamingVIPControlStep();
			case PROCESS_ROAMING_SIXMONTHCHECK:
				return new RoamingSixMonthControlStep();
			case PROCESS_ROAMING_DEBTCONTROL:
				return new RoamingDebtControlStep();
			case PROCESS_ROAMING_ON_APPROVAL:
				return new RoamingOnApprovalStep();
			case PROCESS_ROAMING_ON:
				return RoamingOnOffStep.on();
			// Ids 389 and 407 build the same mail step, differing only in the success or failed
			// result code passed.
			case PROCESS_ROAMING_SUCCESS_MAIL:
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.SUCCESS_RESULT);
			case PROCESS_ROAMING_FAILED_MAIL:
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT);
			// The mailing step for switching on has id 390, one below the id 391 used for
			// switching off.
			case 390:
				return new RoamingOnMailingStep();
			// Id 387 gets a DoNothingStep built with false.
			case PROCESS_ROAMING_SPEC_AUTH_APPROVE:
			    return new DoNothingStep(false);
			// Ids 397, 398, 399, 401 and 402 all build the SMS step. The only difference is the
			// message group key handed to it.
			case PROCESS_ROAMING_APPROVE_SMS:
			    return new InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP");
			case PROCESS_ROAMING_REJECT_SMS:
			    return new InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP");
			case PROCESS_ROAMING_EXPIRE_SMS:
			    return new InformResultBySMSToUserStep("VSMS_EXPIRE_MESSAGE_CCSI_GROUP");
			case PROCESS_ROAMING_SUCCESS_SMS:
			    return new InformResultBySMSToUserStep("VSMS_SUCC_MESSAGE_CCSI_GROUP");
			case PROCESS_ROAMING_FAILED_SMS:
			    return new InformResultBySMSToUserStep("VSMS_FAIL_MESSAGE_CCSI_GROUP");
		}
		// Ids not covered above yield null.
		return null;
	}
}
