/*
 * Checks, before any change, that the product's number has a VPN user and that the user's company
 * has outgoing call screening enabled. It throws AbiException code 18 when no user is found and
 * code 650 when the company flag is off. Remote, VPN and data access failures are all wrapped as
 * code 18.
 */
package com.sysabex.abi.process.step.vpn.restriction;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.core.VPNOperations;
import com.sysabex.vpn.ejb.UserOperations;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.VPNException;

import java.rmi.RemoteException;

public class RestrictionValidationStep extends AbstractStep {

    UserOperations userOperations = null;
    VPNOperations vpnOperations = null;


    /**
     * Uses the same lookups as the execution step, with the user service URL taken from parameter
     * 975; any failure is logged and rethrown as code 18.
     */
    public RestrictionValidationStep() throws AbiException {
        super();

        try {
            CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
            String vpnURL = commopEJB.getParameterValue(975);
            log.debug(" Vpn connection url: " + vpnURL);
            userOperations = (UserOperations) AbiConnectionHelper.getEJB("UserOperationsEJB", vpnURL);

            vpnOperations = (VPNOperations) AbiConnectionHelper.getEJB("VPNOperationsEJB");

        } catch (Exception e) {
            log.error("Exception connecting vpn ejb", e);
            throw new AbiException(18, e);
        }

    }

    public RestrictionValidationStep(VPNOperations vpnOperations, UserOperations userOperations) {
        super();
        this.vpnOperations = vpnOperations;
        this.userOperations = userOperations;
    }


    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();

        try {
            String msisdn = String.valueOf(product.getGsmno());
            int tspId = vpnOperations.getTspId(msisdn);
            User vpnUser = userOperations.searchUserbyMsisdnWithoutCheck(msisdn, tspId);
            // The null check comes first because the company check dereferences the user's group.
            if (vpnUser == null)
                throw new AbiException(18);
            // Only the company flag is checked here, not the user's own screening flag.
            if (!vpnUser.getUserGroup().getCompany().isOutgoingCallScreening())
                throw new AbiException(650);

        }catch (RemoteException e) {
            throw new AbiException(18, e);
        } catch (VPNException e) {
            throw new AbiException(18, e);
        } catch (DataAccessException e) {
            throw new AbiException(18, e);
        }
    }
}
