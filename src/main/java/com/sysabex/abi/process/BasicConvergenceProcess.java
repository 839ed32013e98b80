/*
 * Chooses the step for each step id of the basic convergence process (order type 15) with an
 * if/else chain. Several ids share one step class: 489 and 491 both validate, and 490, 514 and 492
 * all enqueue to AQ. The SMS steps are told apart only by the message key passed in. Unlike most
 * processes here, an unmatched id never yields null; it gets a DoNothingStep(false).
 */
package com.sysabex.abi.process;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.basicconvergence.BasicConvergenceChurnControlStep;
import com.sysabex.abi.process.step.basicconvergence.BasicConvergencePostMailStep;
import com.sysabex.abi.process.step.basicconvergence.BasicConvergenceSendSMSToUserStep;
import com.sysabex.abi.process.step.basicconvergence.BasicConvergenceSiebelCallListStep;
import com.sysabex.abi.process.step.basicconvergence.BasicConvergenceToskaAddressToAbiStep;
import com.sysabex.abi.process.step.basicconvergence.BasicConvergenceValidationStep;
import com.sysabex.abi.process.step.basicconvergence.CheckDealerSalesRestrictionsStep;
import com.sysabex.abi.process.step.basicconvergence.EnqueueToAQStep;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

public class BasicConvergenceProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 15;

	public BasicConvergenceProcess(HashMap abiErrorMap) throws AbiException {

		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processID) {
		// The isDebugEnabled guard keeps the StringBuilder from being built when debug logging is
		// off.
		if (AbiProcess.log.isDebugEnabled()) {
			AbiProcess.log.debug(new StringBuilder(" getNextStep processId: ").append(processID)
					.toString());
		}
		if (processID.intValue() == 52) {
			return new CheckDealerSalesRestrictionsStep();
		} else if (processID.intValue() == 487) {
			// Ids 487, 494 and the pair 530/531 all create BasicConvergenceSendSMSToUserStep. Only
			// the key string differs between them.
			return new BasicConvergenceSendSMSToUserStep("VSMS_CHURN_INFO_MESSAGE_BASIC_CONVERGENCE");
	    } else if (processID.intValue() == 488) {
				return new BasicConvergenceSiebelCallListStep();
		} else if (processID.intValue() == 489) {
			return new BasicConvergenceValidationStep();
		} else if (processID.intValue() == 490) {
			// Ids 490, 514 and 492 each create a separate EnqueueToAQStep with no arguments, so
			// those steps differ only in where they sit in the flow.
			return new EnqueueToAQStep();
		} else if (processID.intValue() == 491) {
			return new BasicConvergenceValidationStep();
		} else if (processID.intValue() == 514) {
			return new EnqueueToAQStep();
		} else if (processID.intValue() == 492) {
			return new EnqueueToAQStep();
		} else if (processID.intValue() == 493) {
			return new BasicConvergencePostMailStep();
		} else if (processID.intValue() == 494) {
			return new BasicConvergenceSendSMSToUserStep("VSMS_CHURN_CONVINCE_MESSAGE_BASIC_CONVERGENCE");
		} else if ( (processID.intValue() == 530) ||
				   (processID.intValue() == 531) ) {
			// Ids 530 and 531 share one branch and send the same message key.
			return new BasicConvergenceSendSMSToUserStep("VSMS_CHURN_OTD_VALID_FAIL_DEAKTICATION");
		} else if (processID.intValue() == 496) {
			return new BasicConvergenceChurnControlStep();
		} else if (processID.intValue() == 498) {
			return new BasicConvergenceToskaAddressToAbiStep();
		} else {
			// Any other id, for example 52 aside, 495 or 497, falls to a no-op step. Callers
			// therefore always receive a non-null step from this process.
			return new DoNothingStep(false);
		} 
	}
}
