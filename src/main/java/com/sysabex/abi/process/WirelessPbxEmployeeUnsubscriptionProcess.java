/*
 * Maps the step ids of a wireless PBX employee unsubscription to step objects, returning null for
 * any id not listed. It pairs with the employee subscription process: each has validation, Uccs,
 * platform, Udb, SMS, mailing and BenAradim steps, a DoNothingStep carrying its own id, a
 * WpbxSubscriptionUtil step under 74 and a WpbxEmployeeChargingStep factory step.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeChargingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSmsStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeUnsubscriptionBenAradimStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeUnsubscriptionMailingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeUnsubscriptionPlatformStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeUnsubscriptionUccsStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeUnsubscriptionUdbStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeUnsubscriptionValidationStep;
import com.sysabex.abi.process.step.wpbx.util.WpbxSubscriptionUtil;

import java.util.HashMap;

public class WirelessPbxEmployeeUnsubscriptionProcess extends AbstractProcess {

    public static final int ID = 78;

    public WirelessPbxEmployeeUnsubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
    protected AbstractStep getNextStep(Integer stepId) {
        
		switch (stepId) {
            case 217:
                return new WpbxEmployeeUnsubscriptionValidationStep();
            case 218:
                // Carries its own id 218 as the first argument, as in the number-change process,
                // which uses the same label with 226.
                return new DoNothingStep(218, "Onay", true);
            case 219:
                return new WpbxEmployeeUnsubscriptionUccsStep();
            case 221:
                return new WpbxEmployeeUnsubscriptionPlatformStep();
            case 222:
                return new WpbxEmployeeUnsubscriptionUdbStep();
            case 223:
                return new WpbxEmployeeSmsStep(ID);
            case 224:
                return new WpbxEmployeeUnsubscriptionMailingStep();
            case 450:
                return new WpbxEmployeeUnsubscriptionBenAradimStep();
            case 74:
                return WpbxSubscriptionUtil.buildChStepForEmployeeUnsubs();
            case 406:
            	// Static factory paired with WpbxEmployeeChargingStep.subs, which the subscription
            	// process maps to 405; here the id is 406.
            	return WpbxEmployeeChargingStep.unsubs();
            default:
                return null;
        }
	}
}
