/*
 * Maps the numbered steps of a VPN short-number update to step objects, building a new instance on
 * each lookup; the constructor only hands the error map to AbstractProcess. Ids 365 to 368 each
 * get their own step, and any other id gets a DoNothingStep rather than null, unlike the other
 * processes in this package.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.vpn.employee.VpnEmployeeSmsStep;
import com.sysabex.abi.process.step.vpn.employee.update.VpnUpdateShortNumberMailingStep;
import com.sysabex.abi.process.step.vpn.employee.update.VpnUpdateShortNumberStep;
import com.sysabex.abi.process.step.vpn.employee.update.VpnUpdateShortNumberValidationStep;

import java.util.HashMap;

public class VpnShortNumberUpdateProcess extends AbstractProcess {
	public static final int ID = 117;

	public VpnShortNumberUpdateProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}
	
	protected AbstractStep getNextStep(Integer stepId) throws AbiException {
        switch (stepId) {
            case 365: return new VpnUpdateShortNumberValidationStep();
            case 366: return new VpnUpdateShortNumberStep();
            // The SMS step class is shared, so it is given this process's ID, 117.
            case 367: return new VpnEmployeeSmsStep(ID);
            case 368: return new VpnUpdateShortNumberMailingStep();
            default: return new DoNothingStep();
        }
    }
}
