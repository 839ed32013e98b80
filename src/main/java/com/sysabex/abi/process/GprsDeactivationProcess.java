/*
 * Overrides getNextStep for the process whose ID is 71, mirroring GprsActivationProcess. It shares
 * that class's approval step and the CustomerTouchTrack mapping for 517, and calls deactivation()
 * factories where activation calls activation(). Unlike the activation process, unknown ids return
 * null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.gprs.GprsActivationDeactivationApprovalStep;
import com.sysabex.abi.process.step.gprs.GprsActivationDeactivationStep;
import com.sysabex.abi.process.step.gprs.GprsActivationDeactivationValidationStep;
import com.sysabex.abi.process.step.gprs.GprsDeactivationMaillingStep;

import java.util.HashMap;

public class GprsDeactivationProcess extends AbstractProcess {
	public static final int ID=71; //process id

	public GprsDeactivationProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer id) {
			// Case order in a switch has no effect. 199 is listed before 198, but each id selects
			// only its own branch. A null id throws NullPointerException on unboxing.
			switch (id) {
			case 199:
				return new GprsActivationDeactivationApprovalStep();
			
			case 198:
				return GprsActivationDeactivationValidationStep.deactivation();
			
			case 200:
				return GprsActivationDeactivationStep.deactivation();

			case 212:
				return new GprsDeactivationMaillingStep();
			case 517:
				return new CustomerTouchTrack();
				
			default :
				return null;
			}
	}

}
