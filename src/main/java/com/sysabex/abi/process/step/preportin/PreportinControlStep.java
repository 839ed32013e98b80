/*
 * Checks whether a product may start a pre-port-in. The inherited active check runs first. The
 * OrderManagement EJB is then looked up and asked twice about waiting operations for the product's
 * GSM number, once with "20" and once with "27". Remote and naming failures are wrapped in
 * AbiException.
 */
package com.sysabex.abi.process.step.preportin;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.order.OrderManagementHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class PreportinControlStep extends AbstractControlStep {
    public PreportinControlStep() {
    }

    public void execute(ProcessContext ctx) throws AbiException {
        doPrePortinControl(ctx.getProduct());
    }

    public boolean needsQueue(ProcessContext ctx) {
        return AbstractStep.NEEDS_QUEUE;
    }

    /**
     * The second check runs only if the first returns without throwing, and the EJB is looked up
     * only after checkIsActiveInSysabex returns normally.
     */
    public void doPrePortinControl(Product product) throws AbiException {
        checkIsActiveInSysabex(product);
        try {
            OrderManagement orderManagementBean = getOrderManagementBean();
            orderManagementBean.checkWaitingOtherOperations(
                    product.getGsmno().toString(),
                    String.valueOf(20));
            orderManagementBean.checkWaitingOtherOperations(
                    product.getGsmno().toString(),
                    String.valueOf(27));
        } catch (RemoteException ex) {
            throw new AbiException(ex);
        } catch (NamingException ex) {
            throw new AbiException(ex);
        }
    }

    /**
     * A failed JNDI lookup prints its stack trace and is rethrown unchanged, so doPrePortinControl
     * is the place that wraps it.
     */
    private OrderManagement getOrderManagementBean() throws NamingException {
        OrderManagement orderManagement = null;
        try {
            orderManagement = (OrderManagement)AbiConnectionHelper.getEJB("ABI/OrderManagementEJB", OrderManagementHome.class, OrderManagement.class);
            return orderManagement;
        } catch (NamingException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
