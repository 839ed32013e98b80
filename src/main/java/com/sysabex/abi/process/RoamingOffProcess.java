/*
 * Maps the step ids of the roaming off order (type 7) to new step objects. Validation comes in two
 * variants that differ only by a constructor flag, and approval, the switch-off and a mailing step
 * each have one id. The result mails and the user SMS messages reuse shared step classes that are
 * parameterised by a result code or a message group key. A fresh step is built for every call.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformResultByMailSpecPassAuthorizedStep;
import com.sysabex.abi.process.step.common.InformResultBySMSToUserStep;
import com.sysabex.abi.process.step.roaming.RoamingOffApprovalStep;
import com.sysabex.abi.process.step.roaming.RoamingOffMailingStep;
import com.sysabex.abi.process.step.roaming.RoamingOffValidationStep;
import com.sysabex.abi.process.step.roaming.RoamingOnOffStep;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.HashMap;

public class RoamingOffProcess extends AbstractProcess {

	public RoamingOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	public static final int ORDER_TYPE_ID = 7;
	private static final int PROCESS_ROAMING_OFF_VALIDATION = 94;
	private static final int PROCESS_ROAMING_OFF_APPROVAL = 95;
	private static final int PROCESS_ROAMING_OFF = 96;
	private static final int PROCESS_ROAMING_OFF_VALIDATION_WITH_CANCEL = 421;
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
			case PROCESS_ROAMING_OFF_VALIDATION:
				// Ids 94 and 421 build the same validation class, with false and true
				// respectively; the constant name ties true to the variant with cancel.
				return new RoamingOffValidationStep(false);
			case PROCESS_ROAMING_OFF_VALIDATION_WITH_CANCEL:
				return new RoamingOffValidationStep(true);
			case PROCESS_ROAMING_OFF_APPROVAL:
				return new RoamingOffApprovalStep();
			case PROCESS_ROAMING_OFF:
				return RoamingOnOffStep.off();
			// Ids 389 and 407 build the same mail step, differing only in the success or failed
			// result code passed.
			case PROCESS_ROAMING_SUCCESS_MAIL:
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.SUCCESS_RESULT);
			case PROCESS_ROAMING_FAILED_MAIL:
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT);
			case 391:
				return new RoamingOffMailingStep();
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

		// Ids not covered above, such as 400, yield null.
		return null;
	}
}
