package com.sysabex.abi.process.step.vpn.employee.add;

import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderTypeRuleOperationsDAO;
import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.order.OrderTypeRuleOperationsDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.abi.utils.toska.VPNOperationsClient;
import com.sysabex.serman.tarman.exception.RuleViolationException;
import com.sysabex.toska.ejb.core.VPNOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.SubscriptionProduct;

import java.rmi.RemoteException;

/**
 * This class the validation operations for add vpn for employee.
 * 
 * <p>
 * @see AbstractStep
 * </p>
 * 
 */
public class VpnEmployeeSubscriptionValidationStep extends AbstractStep {

	/** General unique step id in logical process */
    public static final int ID = 323;

    /** Thrown if the line already has a VPN subscription */
    public static final int EXC_ALREADY_MVPN = 664;
    
    /** Thrown if a WPBX subscription is still active */
    public static final int EXC_WPBX = 663;

    /** Thrown if the GSM check fails */
    public static final int EXC_OTHER = 668;
    
    /** Thrown if the tariff is not suitable for VPN activation */
    public static final int EXC_TARIFF = 784;


    /** {@inheritDoc} */
    @Override
    public void execute(ProcessContext context) throws AbiException {
        // Each check throws on failure, so the first one that fails ends the step and its code is
        // the one reported. The remote GSM check runs only after every other check has passed.
        log.debug(context.getTrxId() + " starting.");
        
        // Check waiting orders
        checkWaitingOrders(context);

        // Check UDB Product Active
        ctrlUdbProductActive(context);

        // Check VPN Control
        ctrlAlreadyVPN(context);

        // Check WPBX Control
        ctrlWPBX(context);

        // Check Tariff Active Control
        activationRuleControlForTariff(context);

        // Check GSM Control
        checkGsm(context);

        log.debug(context.getTrxId() + " ended.");
    }

    /**
     * This method throws 'Waiting Order Exists' exception if other orders are waiting for the msisdn.
     * @param {@link ProcessContext}
     * @throws AbiException if any error
     */
    protected void checkWaitingOrders(ProcessContext context) throws AbiException {
    	// The exception with code 448 is handed over rather than thrown here. The value 23 differs
    	// from the 109 the removal validation passes for the same check.
    	workflowOperationsDAO.checkOtherOrdersWaiting(23, getMsisdn(context), 
    			context.getProduct().getId(), new AbiException(448));
    }

    /**
     * This method checks the gsm operation. It is done via checkGSM() service call to toska.
     * @param {@link ProcessContext}
     * @throws AbiException if any error
     */
    private void checkGsm(ProcessContext context) throws AbiException {
        VPNOperations vpnOps = VPNOperationsClient.getVpnOperationsEjb();
        try {
            // Only an exception signals failure here, and nothing returned by the call is used.
            vpnOps.checkGSM(getMsisdn(context));
        } catch (RemoteException e) {
            // Transport failures are wrapped generically, while a ToskaException becomes EXC_OTHER
            // and keeps the service message.
            throwAsAbiExc(e);
        } catch (ToskaException e) {
            throw new AbiException(EXC_OTHER, e.getMessage());
        }
    }
    
    /**
     * Throws Business Exception if WPBX subscription active for given SubscriptionProduct with exception code {@value #EXC_WPBX}.
     * @param context {@link ProcessContext}.
     * @throws AbiException if any error.
     */
    public void ctrlWPBX(ProcessContext context) throws AbiException {
    	// Any subscription found under code 26 blocks the add, and its contents are not examined.
    	SubscriptionProduct wpbx = subscriptionDao.findGSMSubscription(getMsisdn(context), 26);
        boolean shouldThrowException = wpbx != null;
        if (shouldThrowException) {
            throwAbiExc(EXC_WPBX);
        }
    }

    /**
     * Checks UDB product is active.
     * @param {@link ProcessContext}
     * @throws AbiException if any error
     */
    public void ctrlUdbProductActive(ProcessContext context) throws AbiException {
    	checkUdbProductActive(getMsisdn(context));
    }

    /**
     * Checks VPN is active or not
     * 
     * @param context {@link ProcessContext}
     * @throws AbiException if any error
     */
    public void ctrlAlreadyVPN(ProcessContext context) throws AbiException {
    	// This is an existence check only. Code 53 is the same one the removal validation requires
    	// to be present.
    	SubscriptionProduct vpnSubscription = subscriptionDao.findGSMSubscription(getMsisdn(context), 53);
        boolean shouldThrowException = vpnSubscription != null;
        if (shouldThrowException) {
            throwAbiExc(EXC_ALREADY_MVPN);
        }
    }

    /**
     *  Throws Business Exception if tariff is not suitable with VPN Service
     * 
     * @param context {@link ProcessContext}
     * @throws AbiException if any error
     */
    public void activationRuleControlForTariff(ProcessContext context) throws AbiException {
        try {
            VpnServiceUtil.activationRuleControl(getMsisdn(context));
        } catch (RuleViolationException e) {
            // A rule violation maps to EXC_TARIFF, and the violation's own message is dropped.
            throwAbiExc(EXC_TARIFF);
        } catch (AbiException e) {
            // An AbiException is rethrown as is, so its own code is not replaced by the generic
            // wrap below.
            throw e;
        } catch (Exception e) {
            throwAsAbiExc(e);
        }
    }


    /** {@link WpbxDAO} */
    protected WpbxDAO wpbxDao = new JDBCWpbxDAO();
    
    /** {@link WorkflowOperationsDAO} */
    protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

    /** {@link OrderTypeRuleOperationsDAO} */
    protected OrderTypeRuleOperationsDAO orderTypeRuleOperationsDAO = new JDBCOrderTypeRuleOperationsDAO();
    
    /** {@link CustomerOperationsDAO} */
    protected CustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();
    
    /** {@link UCAPIContractOperationsDAO} */
    protected UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

    /** {@link SubscriptionDAO} */
    protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();
}
