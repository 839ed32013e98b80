/*
 * Maps the step ids of a VPN employee unsubscription order, 328 to 332, to new steps: validation,
 * a no-op, the unsubscription, SMS and mailing, mirroring the subscription process. Unlisted ids
 * return null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.vpn.employee.VpnEmployeeSmsStep;
import com.sysabex.abi.process.step.vpn.employee.remove.VpnEmployeeUnsubscriptionMailingStep;
import com.sysabex.abi.process.step.vpn.employee.remove.VpnEmployeeUnsubscriptionStep;
import com.sysabex.abi.process.step.vpn.employee.remove.VpnEmployeeUnsubscriptionValidationStep;

import java.util.HashMap;

public class VpnEmployeeUnsubscriptionProcess extends AbstractProcess {
	public static final int ID = 109;

	public VpnEmployeeUnsubscriptionProcess(HashMap abiErrorMap)
			throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer id) {

		// A null id throws NullPointerException when unboxed.
		switch (id.intValue()) {

		case 328:
			return new VpnEmployeeUnsubscriptionValidationStep();
		case 329:
			return new DoNothingStep();
		case 330:
			return new VpnEmployeeUnsubscriptionStep();
		case 331:
			// 109 equals this class's ID, while the subscription process passes 23 to the same
			// VpnEmployeeSmsStep class.
			return new VpnEmployeeSmsStep(109);
		case 332:
			return new VpnEmployeeUnsubscriptionMailingStep();
		default:
			break;
		}
		return null;
	}
}
