/*
 * Maps a process identifier to the step that carries out that stage of an international-call order
 * of type 40. The base class is built with an error map and asks getNextStep for the step of each
 * process identifier. Every call builds a new step, so no step state is kept between calls. Both
 * validation identifiers use one step class told apart by a boolean flag, and all SMS cases share
 * one class that takes a configuration key name.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformResultByMailSpecPassAuthorizedStep;
import com.sysabex.abi.process.step.common.InformResultBySMSToUserStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOnApprovalStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOnMailStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOnStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOnValidationStep;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.HashMap;

public class InternationalCallOnProcess extends AbstractProcess {

	/**
	 * Public order type identifier of this process.
	 */
	public static final int ORDER_TYPE_ID = 40;
	
	/**
	 * Process identifiers that getNextStep switches on; each one selects one step below.
	 */
	private final static int PROCESS_INT_CALL_ON_VALIDATION = 97;
	private final static int PROCESS_INT_CALL_ON_APPROVAL = 98;
	private final static int PROCESS_INT_CALL_ON = 99;
	private final static int PROCESS_INT_CALL_ON_VALIDATION_WITH_CANCEL = 416;
	private final static int PROCESS_INT_CALL_SPEC_AUTH_APPROVE = 387;
	private final static int PROCESS_INT_CALL_APPROVE_SMS = 397;
	private final static int PROCESS_INT_CALL_REJECT_SMS = 398;
	private final static int PROCESS_INT_CALL_EXPIRE_SMS = 399;
	private final static int PROCESS_INT_CALL_SUCCESS_SMS = 401;
	private final static int PROCESS_INT_CALL_FAILED_SMS = 402;
	private final static int PROCESS_INT_CALL_SUCCESS_MAIL = 389;
	private final static int PROCESS_INT_CALL_FAILED_MAIL = 407;
	private final static int PROCESS_INT_CALL_SENDMAIL = 470;
	
	public InternationalCallOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}
	
	@Override
	protected AbstractStep getNextStep(Integer processId) {
		// Unboxing throws NullPointerException if processId is null.
		int id = processId.intValue();
		switch (id) {
			case PROCESS_INT_CALL_ON_VALIDATION:
				// Identifier 97 builds the validation step with false; 416 builds the same class
				// with true.
				return new InternationalCallOnValidationStep(false);
			case PROCESS_INT_CALL_ON_VALIDATION_WITH_CANCEL:
				return new InternationalCallOnValidationStep(true);
			case PROCESS_INT_CALL_ON_APPROVAL:
				return new InternationalCallOnApprovalStep();
			case PROCESS_INT_CALL_ON:
				return new InternationalCallOnStep();
			case PROCESS_INT_CALL_SPEC_AUTH_APPROVE:
				// Identifier 387 yields a no-op step built with false.
				return new DoNothingStep(false);
			case PROCESS_INT_CALL_APPROVE_SMS:
				// The SMS cases differ only in the configuration key name they pass; for example
				// 398 passes the reject-message key.
				return new InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP");
			case PROCESS_INT_CALL_REJECT_SMS:
				return new InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP");
			case PROCESS_INT_CALL_EXPIRE_SMS:
				return new InformResultBySMSToUserStep("VSMS_EXPIRE_MESSAGE_CCSI_GROUP");
			case PROCESS_INT_CALL_SUCCESS_SMS:
				return new InformResultBySMSToUserStep("VSMS_SUCC_MESSAGE_CCSI_GROUP");
			case PROCESS_INT_CALL_FAILED_SMS:
				return new InformResultBySMSToUserStep("VSMS_FAIL_MESSAGE_CCSI_GROUP");
			case PROCESS_INT_CALL_SENDMAIL:
				return new InternationalCallOnMailStep();
			case PROCESS_INT_CALL_FAILED_MAIL:
				// The mail result cases share one class: 407 passes FAILED_RESULT and 389 passes
				// SUCCESS_RESULT.
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT);
			case PROCESS_INT_CALL_SUCCESS_MAIL:
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.SUCCESS_RESULT);
			case 517:
				// customer activity tracking
				return new CustomerTouchTrack();
			default:
				// An unmatched identifier returns null here, not a no-op step, so callers get no
				// step for it.
				return null;
		}
	}
}
