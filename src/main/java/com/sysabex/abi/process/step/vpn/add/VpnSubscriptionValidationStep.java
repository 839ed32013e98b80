/*
 * Runs the checks a number must pass before a VPN subscription order goes on, reusing most of the
 * checks from the employee VPN validation step. execute runs them in a fixed order through
 * executeUserValidations, and the first one that fails throws an AbiException and stops the rest.
 * This class adds a VPN-status check on the number's contract and narrows the waiting-order check
 * to order type 122.
 */
package com.sysabex.abi.process.step.vpn.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.employee.add.VpnEmployeeSubscriptionValidationStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.toska.ejb.TariffOperations;

/**
 * Validations run before a VPN subscription.
 */
public class VpnSubscriptionValidationStep extends VpnEmployeeSubscriptionValidationStep
{
    public static final int ID = 408;
    /**
     * Error id raised when the contract's VPN status rules out a subscription.
     */
    public static final int EXC_VPN_STATUS = 782;
	
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId() + " starting.");

        executeUserValidations(ctx);
        
        log.debug(ctx.getTrxId() + " ended.");
    }

    private void ctrlVpnStatus(ProcessContext ctx) throws AbiException {
    	log.debug(ctx.getTrxId() + " starting.");
    	
    	// The status is read per contract, so the number is first turned into its contract id.
    	int coId = ProductUtilOperationsClient.msisdn2ContractId(getMsisdn(ctx));
    	Integer vpnStatus = (Integer)null;

    	try {
        	log.debug(ctx.getTrxId() + " checking vpn_status... coId="+coId);
    		TariffOperations tariffOperations = (TariffOperations)
    		AbiConnectionHelper.getToskaEJB("TariffOperationsEJB");
    		vpnStatus = tariffOperations.readVpnStatus(coId);
        	log.debug(ctx.getTrxId() + " coId="+coId + ", vpnStatus="+vpnStatus);
    	} catch(Exception e) {
    		throwAsAbiExc(e);
    	}

    	// Only status 2 blocks the order; any other value lets validation go on.
    	boolean shouldNotBeVpn = (vpnStatus == Integer.parseInt("2"));
    	if (shouldNotBeVpn) {
    		throwAbiExc(EXC_VPN_STATUS);
    	}

    	log.debug(ctx.getTrxId() + " ended.");
    }
    
    /**
     * The checks run in the order shown; the VPN-status check runs last, after the inherited
     * checks.
     */
    private void executeUserValidations(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId() + " executeUserValidations starting.");
	
        checkWaitingOrders(ctx);
        ctrlUdbProductActive(ctx);
        ctrlAlreadyVPN(ctx);
        ctrlWPBX(ctx);
        activationRuleControlForTariff(ctx);
        ctrlVpnStatus(ctx);
        
        log.debug(ctx.getTrxId() + " executeUserValidations ended.");
    }
    
    /**
     * Error 448 is handed to the DAO along with type 122, the number and the product id.
     */
    @Override
    protected void checkWaitingOrders(ProcessContext ctx) throws AbiException {
        // Does the number have other waiting orders of type 122
        workflowOperationsDAO.checkOtherOrdersWaiting(122, getMsisdn(ctx), ctx.getProduct().getId(),
                new AbiException(448));
    }

}
