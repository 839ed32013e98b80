/*
 * Resolves the step ids of a wireless PBX employee subscription to step objects and returns null
 * for any unlisted id. Besides the constructed step classes, two ids go through static factories:
 * 74 through WpbxSubscriptionUtil and 405 through WpbxEmployeeChargingStep.subs, the counterpart
 * of unsubs in the employee unsubscription process. The SMS step receives ID 76, while the same
 * class is used with 77 and 78 elsewhere.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeChargingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSmsStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSubscriptionBenAradimStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSubscriptionMailingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSubscriptionPlatformStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSubscriptionUccsStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSubscriptionUdbStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSubscriptionValidationStep;
import com.sysabex.abi.process.step.wpbx.util.WpbxSubscriptionUtil;

import java.util.HashMap;

public class WirelessPbxEmployeeSubscriptionProcess extends AbstractProcess {

    public static final int ID = 76;

    public WirelessPbxEmployeeSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    @Override
    protected AbstractStep getNextStep(Integer stepId) {
        switch (stepId) {
        	case 74:
        		return WpbxSubscriptionUtil.buildChStepForEmployeeSubs();
            case 203:
                return new WpbxEmployeeSubscriptionValidationStep();
            case 204:
                return new WpbxEmployeeSubscriptionUccsStep();
            case 206:
                return new WpbxEmployeeSubscriptionPlatformStep();
            case 207:
                return new WpbxEmployeeSubscriptionUdbStep();
            case 208:
            	// ID here is 76; the number-change and unsubscription processes pass 77 and 78 to
            	// the same WpbxEmployeeSmsStep.
            	return new WpbxEmployeeSmsStep(ID);
            case 209:
                // As in the other employee processes, the first argument repeats the case id, here
                // 209.
                return new DoNothingStep(209, "WPBX Çalışan Abonelik - Onay", true);
            case 210:
                return new WpbxEmployeeSubscriptionMailingStep();
            case 350:
                return new WpbxEmployeeSubscriptionBenAradimStep();
            case 405:
            	return WpbxEmployeeChargingStep.subs();
            default:
                return null;
        }
    }
}
