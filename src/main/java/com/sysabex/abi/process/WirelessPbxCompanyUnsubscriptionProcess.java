/*
 * Resolves the step ids of a wireless PBX company unsubscription to step objects, with null for
 * any other id. It mirrors the company subscription process but has no fee-insert step, and its id
 * 74 entry uses the unsubscription builder of WpbxSubscriptionUtil.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyUdbStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyUnsubscriptionPlatformStep;
import com.sysabex.abi.process.step.wpbx.company.WpbxCompanyUnsubscriptionValidationStep;
import com.sysabex.abi.process.step.wpbx.util.WpbxSubscriptionUtil;

import java.util.HashMap;

public class WirelessPbxCompanyUnsubscriptionProcess extends AbstractProcess {

    public static final int ID = 75;

    public WirelessPbxCompanyUnsubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
    protected AbstractStep getNextStep(Integer stepId) {
        switch (stepId) {
            case 74:
                return WpbxSubscriptionUtil.buildChStepForCompanyUnsubs();
            case 249:
                return new WpbxCompanyUnsubscriptionValidationStep();
            case 250:
                // Id 250 yields a DoNothingStep built with no arguments, not null.
                return new DoNothingStep();
            case 251:
                return new WpbxCompanyUnsubscriptionPlatformStep();
            case 257:
                // Third variant of the WpbxCompanyUdbStep factory, after the number-change and
                // subscription ones.
                return WpbxCompanyUdbStep.unsubscriptionStep();
            default:
                return null;
        }
    }
}
