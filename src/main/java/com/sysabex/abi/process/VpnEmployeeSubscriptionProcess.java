/*
 * Maps the step ids of a VPN employee subscription order, 323 to 327, to new steps: validation, a
 * no-op, the subscription, SMS and mailing. Unlisted ids return null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.vpn.employee.VpnEmployeeSmsStep;
import com.sysabex.abi.process.step.vpn.employee.add.VpnEmployeeSubscriptionMailingStep;
import com.sysabex.abi.process.step.vpn.employee.add.VpnEmployeeSubscriptionStep;
import com.sysabex.abi.process.step.vpn.employee.add.VpnEmployeeSubscriptionValidationStep;

import java.util.HashMap;

public class VpnEmployeeSubscriptionProcess extends AbstractProcess {

	public static final int ID = 23;

	public VpnEmployeeSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer id) {
		
		switch (id.intValue()) {
		
		case 323:
							return new VpnEmployeeSubscriptionValidationStep();
		case 324:
							return new DoNothingStep();

		case 325:	
							return new VpnEmployeeSubscriptionStep();
		case 326:	
							// 23 equals this class's ID; the unsubscription process builds the
							// same VpnEmployeeSmsStep class with its own id 109, so the shared SMS
							// step gets a different order id in each process.
							return new VpnEmployeeSmsStep(23);
		case 327:	
							return new VpnEmployeeSubscriptionMailingStep();
		
		default:
			break;
		}
		return null;
	}
}
