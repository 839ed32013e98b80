/*
 * Turns the step ids of a wireless PBX company number change into step objects, returning null for
 * ids it does not list. Ids run 252 to 255 and then jump to 404 for the fee insert, so the set is
 * not one contiguous range.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyFeeInsertStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyNumberChangePlatformStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyNumberChangeValidationStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyUdbStep;

import java.util.HashMap;

public class WirelessPbxCompanyNumberChangeProcess extends AbstractProcess {

    public static final int ID = 87;

    public WirelessPbxCompanyNumberChangeProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
    protected AbstractStep getNextStep(Integer stepId) {
        switch (stepId) {
            case 252:
                return new WpbxCompanyNumberChangeValidationStep();
            case 253:
                // Id 253 maps to a DoNothingStep built with no arguments instead of falling
                // through to null.
                return new DoNothingStep();
            case 254:
                return new WpbxCompanyNumberChangePlatformStep();
            case 255:
                // Obtained from a static factory rather than new, so whether a fresh instance
                // comes back depends on WpbxCompanyUdbStep.
                return WpbxCompanyUdbStep.numberChangeStep();
            case 404:
                return new WpbxCompanyFeeInsertStep();
            default:
                return null;
        }
    }
}
