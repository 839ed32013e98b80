/*
 * Resolves the seven step ids 408 to 414 of a VPN subscription to fresh step objects through
 * getNextStep; the constructor only passes the error map up to AbstractProcess. Unlike the
 * short-number update process, an unknown id here yields null, so a caller must be ready for a
 * missing step.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.vpn.add.VpnSubscriptionAddUserStep;
import com.sysabex.abi.process.step.vpn.add.VpnSubscriptionCompanyControlStep;
import com.sysabex.abi.process.step.vpn.add.VpnSubscriptionCompanyCreateStep;
import com.sysabex.abi.process.step.vpn.add.VpnSubscriptionHoldingControlStep;
import com.sysabex.abi.process.step.vpn.add.VpnSubscriptionHoldingCreateStep;
import com.sysabex.abi.process.step.vpn.add.VpnSubscriptionSmsStep;
import com.sysabex.abi.process.step.vpn.add.VpnSubscriptionValidationStep;

import java.util.HashMap;

public class VpnSubscriptionProcess extends AbstractProcess {

    public static final int ID = 122;

    public VpnSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    /**
     * The Integer is unboxed for the switch, so a null stepId throws NullPointerException before
     * any case is tested.
     */
    protected AbstractStep getNextStep(Integer stepId) {
        switch (stepId) {
            case 408:
                return new VpnSubscriptionValidationStep();
            case 409:
                return new VpnSubscriptionCompanyControlStep();
            case 410:
                return new VpnSubscriptionAddUserStep();
            case 411:
                return new VpnSubscriptionHoldingControlStep();
            case 412:
                return new VpnSubscriptionHoldingCreateStep();
            case 413:
                return new VpnSubscriptionCompanyCreateStep();
            case 414:
                return new VpnSubscriptionSmsStep();
            // Any id outside 408 to 414, for example 415, lands here and returns null.
            default:
                return null;
        }
    }
}
