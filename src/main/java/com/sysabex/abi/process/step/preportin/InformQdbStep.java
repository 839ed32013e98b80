/*
 * Writes the order's customer, an optional phone address and the pre-port-in list through the
 * call-list DAO on a qdb connection. It then stores the customer number returned by that insert on
 * the first product's external details, through the product DAO on an abi connection. execute only
 * times and logs around callQDB. Both connections run with auto-commit off: they are committed
 * together on success, rolled back on any Throwable and closed in the finally block. The two DAO
 * fields are rebound to the fresh connections on every call.
 */
package com.sysabex.abi.process.step.preportin;

import com.sysabex.abi.dao.jdbc.product.JDBCCallListOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.sql.Connection;
import java.sql.SQLException;

public class InformQdbStep extends AbstractStep {
    /**
     * Shared across calls; callQDB points it at a new qdb connection each time before using it.
     */
    JDBCCallListOperationsDAO callListOperationsDAO = new JDBCCallListOperationsDAO();
    JDBCProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + "InformQdbStep  " + ToStringFacade.toString(ctx.getProduct()));
        callQDB(ctx.getOrder());
        log.debug(trxId + "InformQdbStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }

    private void callQDB(Order order) throws AbiException {
        String userName = order.getEntryUser().getUsername();
        int channel = order.getEntryUser().getChannel().getId();
        // The cast requires a personal customer; any other type throws ClassCastException here,
        // before either connection is taken.
        PersonalCustomer customer = (PersonalCustomer)order.getCustomer();
        Connection qdbConnection = productOperationsDAO.getConnection("qdb");
        Connection abiConnection = productOperationsDAO.getConnection("abi");
        try {
            qdbConnection.setAutoCommit(false);
            abiConnection.setAutoCommit(false);
            callListOperationsDAO.setConnection(qdbConnection);
            productOperationsDAO.setConnection(abiConnection);
            // The returned number keys the address and list rows written next and is copied into
            // the product's external details below.
            int ncst = callListOperationsDAO.insertCustomer(order.getCustomer(), userName, channel);
            // Only the first product receives the number; an empty product array throws here after
            // the customer insert, and the catch block rolls that insert back.
            Product product = order.getProducts()[0];
            log.debug("InformQdbStep NCST received: " + ncst);
            if (customer.getTelephone() != null) {
                callListOperationsDAO.insertAddress(ncst, 101, customer.getTelephone().getAddress1(), userName, channel);
            }
            callListOperationsDAO.addPrePortinList(order.getId(), ncst, userName, channel, order.getProducts());
            ProductExternalDetails pEx = product.getProductExternalDetails();
            if (pEx == null) {
                pEx = new ProductExternalDetails();
                product.setProductExternalDetails(pEx);
            }

            // A missing details object was created just above, so the number is stored and then
            // written by updateInsertProductExternalDetails on the abi connection.
            pEx.setCrmNcst(new Long((long)ncst));
            this.productOperationsDAO.updateInsertProductExternalDetails(product, order);
            // qdb is committed first; if the abi commit then fails, the qdb rollback in the catch
            // block can no longer undo work that is already committed.
            qdbConnection.commit();
            abiConnection.commit();
        } catch (Throwable e) {
            log.debug("Exception during callQDB", e);

            try {
                // Rolled back qdb first; each rollback is attempted on its own.
                qdbConnection.rollback();
            } catch (SQLException e1) {
                log.debug("InformQdbStep SQLException during rollback", e1);
            }
            try {
                abiConnection.rollback();
            } catch (SQLException e1) {
                log.debug("InformQdbStep SQLException during rollback", e1);
            }

            throw new AbiException(e);
        } finally {
            // Runs on success and failure alike: each connection is closed, qdb
            // first.
            try {
                if (qdbConnection != null) {
                    qdbConnection.close();
                }
            } catch (SQLException e1) {
                log.debug("InformQdbStep SQLException during close", e1);
            }
            try {
                if (abiConnection != null) {
                    abiConnection.close();
                }
            } catch (SQLException e1) {
                log.debug("InformQdbStep SQLException during close", e1);
            }

        }

    }
}
