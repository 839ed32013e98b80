/*
 * Maps the step ids of the roaming conference call on order (type 112) to new step objects. Id 517
 * records a customer touch, 339 validates, 340 approves, and 341 switches the service on through
 * the shared on/off step's on() factory.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.roamingconfcall.RoamConfCallOnApprovalStep;
import com.sysabex.abi.process.step.roamingconfcall.RoamConfCallOnOffStep;
import com.sysabex.abi.process.step.roamingconfcall.RoamConfCallOnValidationStep;

import java.util.HashMap;

public class RoamConfCallOnProcess extends AbstractProcess {

	public RoamConfCallOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	public static final int ORDER_TYPE_ID = 112;
	private static final int PROCESS_ROAM_CONF_CALL_ON_VALIDATION = 339;
	private static final int PROCESS_ROAM_CONF_CALL_ON_APPROVAL = 340;
	private static final int PROCESS_ROAM_CONF_CALL_ON = 341;
	private static final int PROCESS_CONTACT_HISTORY_TEA = 68;

	protected AbstractStep getNextStep(Integer stepId) {
		int id = stepId.intValue();
		switch (id) {
		case 517:
			return new CustomerTouchTrack();
		case PROCESS_ROAM_CONF_CALL_ON_VALIDATION:
			return new RoamConfCallOnValidationStep();
		case PROCESS_ROAM_CONF_CALL_ON_APPROVAL:
			return new RoamConfCallOnApprovalStep();
		case PROCESS_ROAM_CONF_CALL_ON:
			return RoamConfCallOnOffStep.on();
		}

		// Any id not matched by a case yields null rather than a fallback step.
		return null;
	}
}
