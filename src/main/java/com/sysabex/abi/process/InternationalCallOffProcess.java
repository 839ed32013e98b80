/*
 * Overrides getNextStep for order type 41 with a switch, using named constants for every id except
 * 517, and returns null for unknown ids. Ids 100 and 417 build the same validation class, with
 * false and true. The five SMS ids each pass a different message key string to
 * InformResultBySMSToUserStep. Mail ids 389 and 407 pass CommonStaticCodes.SUCCESS_RESULT or
 * FAILED_RESULT to InformResultByMailSpecPassAuthorizedStep.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformResultByMailSpecPassAuthorizedStep;
import com.sysabex.abi.process.step.common.InformResultBySMSToUserStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOffApprovalStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOffMailStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOffStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOffValidationStep;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.HashMap;

public class InternationalCallOffProcess extends AbstractProcess {
	public final static int ORDER_TYPE_ID = 41;
	private final static int PROCESS_INT_CALL_OFF_VALIDATION = 100;
	private final static int PROCESS_INT_CALL_OFF_APPROVAL = 101;
	private final static int PROCESS_INT_CALL_OFF = 102;
	private final static int PROCESS_INT_CALL_OFF_VALIDATION_WITH_CANCEL = 417;
	private final static int PROCESS_INT_CALL_SPEC_AUTH_APPROVE = 387;
	private final static int PROCESS_INT_CALL_APPROVE_SMS = 397;
	private final static int PROCESS_INT_CALL_REJECT_SMS = 398;
	private final static int PROCESS_INT_CALL_EXPIRE_SMS = 399;
	private final static int PROCESS_INT_CALL_SUCCESS_SMS = 401;
	private final static int PROCESS_INT_CALL_FAILED_SMS = 402;
	private final static int PROCESS_INT_CALL_SUCCESS_MAIL = 389;
	private final static int PROCESS_INT_CALL_FAILED_MAIL = 407;
	/**
	 * 471 builds InternationalCallOffMailStep, a different class from the result-mail steps of 389
	 * and 407.
	 */
	private final static int PROCESS_INT_CALL_SENDMAIL = 471;

	public InternationalCallOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * A null processId throws NullPointerException on unboxing. Constants are declared in a
	 * different order from the cases, which has no effect because each case matches a single
	 * value.
	 */
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId) {

		case PROCESS_INT_CALL_OFF_VALIDATION:
			return new InternationalCallOffValidationStep(false);

		case PROCESS_INT_CALL_OFF_APPROVAL:
			return new InternationalCallOffApprovalStep();

		case PROCESS_INT_CALL_OFF:
			return new InternationalCallOffStep();

		// 387 builds DoNothingStep(false), the same object GprsActivationProcess returns from its
		// default branch.
		case PROCESS_INT_CALL_SPEC_AUTH_APPROVE:
			return new DoNothingStep(false);

		case PROCESS_INT_CALL_SUCCESS_MAIL:
			return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.SUCCESS_RESULT);

		case PROCESS_INT_CALL_SENDMAIL:
			return new InternationalCallOffMailStep();

		case PROCESS_INT_CALL_APPROVE_SMS:
			// The SMS cases differ only in the key string. Adding another SMS outcome means a new
			// constant, a case here and its key.
			return new InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP");

		case PROCESS_INT_CALL_REJECT_SMS:
			return new InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP");

		case PROCESS_INT_CALL_EXPIRE_SMS:
			return new InformResultBySMSToUserStep("VSMS_EXPIRE_MESSAGE_CCSI_GROUP");

		case PROCESS_INT_CALL_SUCCESS_SMS:
			return new InformResultBySMSToUserStep("VSMS_SUCC_MESSAGE_CCSI_GROUP");

		case PROCESS_INT_CALL_FAILED_SMS:
			return new InformResultBySMSToUserStep("VSMS_FAIL_MESSAGE_CCSI_GROUP");

		case PROCESS_INT_CALL_FAILED_MAIL:
			return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT);

		// Same class as the case for id 100, built with true instead of false.
		case PROCESS_INT_CALL_OFF_VALIDATION_WITH_CANCEL:
			return new InternationalCallOffValidationStep(true);

		case 517:
			return new CustomerTouchTrack();

		default:
			return null;
		}
	}



}
