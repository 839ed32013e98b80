/*
 * Maps the step ids of a wireless PBX employee number change to step objects, returning null for
 * unknown ids. Two ids give a DoNothingStep: 226 uses the three-argument constructor with its own
 * id, a label and true, while 227 uses the no-argument one. The SMS step receives this class's ID,
 * 77.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeNumberChangeMailingStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeNumberChangePlatformStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeNumberChangeUdbStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeNumberChangeValidationStep;
import com.sysabex.abi.process.step.wpbx.employee.WpbxEmployeeSmsStep;
import com.sysabex.abi.process.step.wpbx.util.WpbxSubscriptionUtil;

import java.util.HashMap;

public class WirelessPbxEmployeeNumberChangeProcess extends AbstractProcess {

    public static final int ID = 77;

    public WirelessPbxEmployeeNumberChangeProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    @Override
    protected AbstractStep getNextStep(Integer stepId) {

        switch (stepId) {
            case 225:
                return new WpbxEmployeeNumberChangeValidationStep();
            case 226:
                // The first argument repeats the case id 226, so changing one without the other
                // leaves them out of step.
                return new DoNothingStep(226, "Onay", true);
            case 227:
                return new DoNothingStep();
            case 229:
                return new WpbxEmployeeNumberChangePlatformStep();
            case 230:
                return new WpbxEmployeeNumberChangeUdbStep();
            case 231:
                return new WpbxEmployeeSmsStep(ID);
            case 232:
                return new WpbxEmployeeNumberChangeMailingStep();
            // Listed last but still matched by value, since case order in a switch does not affect
            // lookup.
            case 74:
                return WpbxSubscriptionUtil.buildChStepForEmployeeNumber();
            default:
                return null;
        }
    }
}
