/*
 * Validates an employee VPN removal order before it runs. The execute method calls four checks in
 * a fixed order, and each check throws AbiException on failure, so a later check runs only if
 * every earlier one passed. The checks are: no other order is waiting for the msisdn, the UDB
 * product is active, a subscription exists, and, only when the unsubscribe reason id is 0, the
 * tariff deactivation rule passes. Both DAO fields are created per instance.
 */
package com.sysabex.abi.process.step.vpn.employee.remove;

import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.serman.tarman.exception.RuleViolationException;
import com.sysabex.toska.model.SubscriptionProduct;

/**
 * This class the validation operations for VPN Unsubscription for employee process.
 *
 * <p>
 *
 * @see AbstractStep
 *      </p>
 */
public class VpnEmployeeUnsubscriptionValidationStep extends AbstractStep {

    /**
     * General unique step id in logical process
     */
    public static final int ID = 328;

    /**
     * Thrown if the line has no VPN subscription
     */
    private static final int EXC_NOT_MVPN = 669;

    /**
     * Thrown if 'Tariff violation' exception raised
     */
    private static final int EXC_TOTEM = 670;

    /**
     * {@link SubscriptionDAO}
     */
    protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();

    /**
     * {@link WorkflowOperationsDAO}
     */
    protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(ProcessContext context) throws AbiException {
        log.debug(context.getTrxId() + " starting.");

        checkWaitingOrders(context);

        // Check UDB Product Active
        ctrlUdbProductActive(context);

        // Check VPN Control
        ctrlVPN(context);

        // Check Tariff Active Control
        ctrlTariff(context);

        log.debug(context.getTrxId() + " ended.");
    }

    private void checkWaitingOrders(ProcessContext context) throws AbiException {
        // Passes the code 109, the msisdn, the product id and a prebuilt AbiException with code
        // 448 to the DAO.
        workflowOperationsDAO.checkOtherOrdersWaiting(109, getMsisdn(context),
                context.getProduct().getId(), new AbiException(448));
    }

    private void ctrlTariff(ProcessContext context) throws AbiException {
        Integer empUnsubsReasonId = context.getProduct().getVpnInfo().getEmpUnsubsReasonId();
        // Only reason id 0 triggers the tariff check. For example, a reason of 0 calls
        // deactivationRuleControl, while a reason of 3 skips it and lets validation pass.
        boolean performTariffCheck = empUnsubsReasonId.intValue() == 0;
        log.debug(context.getTrxId() + " performTariffCheck=" + performTariffCheck);
        if (performTariffCheck) {
            try {
                VpnServiceUtil.deactivationRuleControl(getMsisdn(context));
            } catch (RuleViolationException e) {
                // A rule violation becomes code 670 and keeps the rule's message for the caller.
                throw new AbiException(EXC_TOTEM, e.getMessage());
            } catch (AbiException e) {
                // This clause must come before the generic catch below, so an AbiException keeps
                // its own code instead of being rewrapped by throwAsAbiExc.
                throw e;
            } catch (Exception e) {
                throwAsAbiExc(e);
            }
        }
    }

    private void ctrlUdbProductActive(ProcessContext context) throws AbiException {
        checkUdbProductActive(getMsisdn(context));
    }

    private void ctrlVPN(ProcessContext context) throws AbiException {
        // Removal requires an existing subscription, so a null result for argument 53 fails the
        // step with code 669.
        SubscriptionProduct vpn = subscriptionDao.findGSMSubscription(getMsisdn(context), 53);
        boolean shouldThrowException = vpn == null;
        if (shouldThrowException) {
            throwAbiExc(EXC_NOT_MVPN);
        }
    }
}
