/*
 * Looks up the step for each id of a wireless PBX company subscription, returning null for
 * unlisted ids. Id 74, which equals this class's own ID, is built by WpbxSubscriptionUtil; four
 * other processes in this package also map 74, each to a different builder method of that class.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyFeeInsertStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanySubscriptionPlatformStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanySubscriptionValidationStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyUdbStep;
import com.sysabex.abi.process.step.wpbx.util.WpbxSubscriptionUtil;

import java.util.HashMap;

public class WirelessPbxCompanySubscriptionProcess extends AbstractProcess {

    public static final int ID = 74;

    public WirelessPbxCompanySubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer stepId) {
        switch (stepId) {
            case 74:
                return WpbxSubscriptionUtil.buildChStepForCompanySubs();
            case 246:
                return new WpbxCompanySubscriptionValidationStep();
            case 247:
                return new DoNothingStep();
            case 248:
                return new WpbxCompanySubscriptionPlatformStep();
            case 256:
                // Same factory class as the number-change process, but its subscriptionStep
                // variant.
                return WpbxCompanyUdbStep.subscriptionStep();
            case 403:
                // The same WpbxCompanyFeeInsertStep class that the number-change process maps to
                // 404 appears here under id 403.
                return new WpbxCompanyFeeInsertStep();
            default:
                return null;
        }
    }
}
