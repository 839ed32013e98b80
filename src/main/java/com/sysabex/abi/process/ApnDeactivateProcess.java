/*
 * Resolves the two step ids of the APN deactivation process (ID 135) to new step instances: 448
 * for validation and 449 for deactivation.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.apn.ApnDeactivateStep;
import com.sysabex.abi.process.step.apn.ApnDeactivateValidationStep;

import java.util.HashMap;

public class ApnDeactivateProcess extends AbstractProcess{
    public static final int ID = 135;

    public ApnDeactivateProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    @Override
    protected AbstractStep getNextStep(Integer processId) {
        switch (processId.intValue()){
            case 448:
                return new ApnDeactivateValidationStep();
            case 449:
                return new ApnDeactivateStep();
        }
        // Reached for any id other than 448 and 449. The activation ids 446 and 447 also land here
        // and get null.
        return null;
    }
}
