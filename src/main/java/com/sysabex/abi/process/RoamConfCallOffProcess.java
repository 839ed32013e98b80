/*
 * Maps the step ids of the roaming conference call off order (type 113) to new step objects. Id
 * 517 records a customer touch, 342 validates, 343 approves, and 344 switches the service off
 * through the shared on/off step's off() factory.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.roamingconfcall.RoamConfCallOffApprovalStep;
import com.sysabex.abi.process.step.roamingconfcall.RoamConfCallOffValidationStep;
import com.sysabex.abi.process.step.roamingconfcall.RoamConfCallOnOffStep;

import java.util.HashMap;

public class RoamConfCallOffProcess extends AbstractProcess {

	public RoamConfCallOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	public static final int ORDER_TYPE_ID = 113;
	private static final int PROCESS_ROAM_CONF_CALL_OFF_VALIDATION = 342;
	private static final int PROCESS_ROAM_CONF_CALL_OFF_APPROVAL = 343;
	private static final int PROCESS_ROAM_CONF_CALL_OFF = 344;
	private static final int PROCESS_CONTACT_HISTORY_TEA = 68;

	protected AbstractStep getNextStep(Integer stepId) {
		int id = stepId.intValue();
		switch (id) {
		case 517:
			return new CustomerTouchTrack();
		case PROCESS_ROAM_CONF_CALL_OFF_VALIDATION:
			return new RoamConfCallOffValidationStep();
		case PROCESS_ROAM_CONF_CALL_OFF_APPROVAL:
			return new RoamConfCallOffApprovalStep();
		case PROCESS_ROAM_CONF_CALL_OFF:
			return RoamConfCallOnOffStep.off();
		}
		// Any id not matched by a case yields null rather than a fallback step.
		return null;
	}
}
