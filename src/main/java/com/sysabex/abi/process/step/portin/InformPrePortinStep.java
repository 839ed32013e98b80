/*
 * Walks the orders listed in the current order's parent relations and moves each qualifying one's
 * first product from flow process 149 to process 150 with status 5, saving it through the
 * OrderManagement EJB. execute loads the relations through the JDBC DAO, stores them on the order,
 * and then lets process walk them. The EJB is looked up on first use and cached in a field, or can
 * be supplied through setOrderManagement. Remote, naming and AbiException failures raised inside
 * process are logged at debug level and not rethrown, so the remaining steps of execute still run.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.order.OrderManagementHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderRelation;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class InformPrePortinStep extends AbstractStep {
    private JDBCOrderOperationsDAO orderOperationDAO;
    private OrderManagement orderManagement;

    public InformPrePortinStep() {
        super();
        this.orderOperationDAO = new JDBCOrderOperationsDAO();
        this.orderManagement = null;
    }

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        final String trxId = ctx.getTrxId();
        // Start time for the elapsed-milliseconds debug line written at the end of execute.
        final long trxStime = System.currentTimeMillis();
        log.debug(trxId + "InformPrePortinStep  "
                + ToStringFacade.toString(ctx.getProduct()));
        Order order = ctx.getOrder();
        OrderRelation parentRelations[] = this.orderOperationDAO
                .getParentRelations(order.getId());
        order.setParentRelations(parentRelations);
        // A failure on one related order stops the loop for the remaining relations, because the
        // exception leaves process before it is caught here.
        try {
            process(order, parentRelations);
        } catch (RemoteException e) {
            log.debug("RemoteException during InformPrePortinStep", e);
        } catch (NamingException e) {
            log.debug("NamingException during InformPrePortinStep", e);
        } catch (AbiException e) {
            log.debug("AbiException during InformPrePortinStep", e);
        }
        log.debug(trxId + "InformPrePortinStep  " + "HARCANAN SURE/MSEC: "
                + (System.currentTimeMillis() - trxStime));
    }

    private void process(Order order, OrderRelation parentRelations[])
            throws RemoteException, AbiException, NamingException {
        for (int i = 0; i < parentRelations.length; i++) {
            OrderRelation orderRelation = parentRelations[i];
            // Each related order is read in full through the EJB, which means one remote call per
            // relation.
            Order relatedOrder = getOrderManagementBean().readAllOrderInfo(
                    orderRelation.getOrderId());
            if (relatedOrder != null) {
                // Only the first product of the related order is examined.
                Product product = relatedOrder.getProducts()[0];
                // A product qualifies only when it has a flow status whose id is neither 7 nor 6
                // and whose process id is 149. For example, status 3 in process 149 is updated,
                // while status 6 in process 149, or any status in process 148, is left alone.
                if (product != null && product.getFlowStatus() != null
                        && !product.getFlowStatus().getId().equals(Integer.valueOf(7))
                        && !product.getFlowStatus().getId().equals(Integer.valueOf(6))
                        && product.getFlowStatus().getProcessId().equals(Integer.valueOf(149))) {
                    log.debug("InformPreportinstep process updating--> ");
                    // The related order is saved under the current order's last modifying user.
                    relatedOrder.setModifyUser(order.findLastModifiedUser());
                    log.debug("InformPreportinstep process setModifyUser--> "
                            + ToStringFacade.toString(relatedOrder.getModifyUser()));
                    // These changes are made in memory on the related order's product and only
                    // reach storage through the updatePrePortinRequest call that follows.
                    product.getFlowStatus().setId(Integer.valueOf(5));
                    product.getFlowStatus().setProcessId(Integer.valueOf(150));
                    getOrderManagementBean().updatePrePortinRequest(relatedOrder);
                }
            }
        }
    }

    @Override
    public boolean needsQueue(ProcessContext ctx) {
        // Returns the inherited NEEDS_QUEUE constant whatever the context.
        return NEEDS_QUEUE;
    }

    /**
     * Looks up ABI/OrderManagementEJB on the first call and reuses the result afterwards. A naming
     * failure is printed and rethrown, which leaves the field null so that the next call tries the
     * lookup again.
     */
    private OrderManagement getOrderManagementBean() throws NamingException {
        if (orderManagement == null) {
            try {
                orderManagement = (OrderManagement) AbiConnectionHelper.getEJB(
                        "ABI/OrderManagementEJB", OrderManagementHome.class,
                        OrderManagement.class);
            } catch (NamingException e) {
                e.printStackTrace();
                throw (e);
            }
        }
        return orderManagement;
    }

    /**
     * A bean set here is used as is, and the JNDI lookup is skipped.
     */
    public void setOrderManagement(OrderManagement orderManagement) {
        this.orderManagement = orderManagement;
    }

}
