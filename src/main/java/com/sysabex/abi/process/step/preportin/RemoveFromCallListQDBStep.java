/*
 * Removes the first order product from the pre-port-in call list in qdb, using that product's id
 * and GSM number together with the entry user's name and channel. The connection runs with
 * auto-commit off. On any Throwable it is rolled back and the error is rethrown as AbiException,
 * and the finally block then calls commit before closing.
 */
package com.sysabex.abi.process.step.preportin;

import com.sysabex.abi.dao.jdbc.product.JDBCCallListOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.sql.Connection;
import java.sql.SQLException;

public class RemoveFromCallListQDBStep extends AbstractStep {
    JDBCCallListOperationsDAO callListOperationsDAO = new JDBCCallListOperationsDAO();
    JDBCProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + "RemoveFromCallListQDBStep  " + ToStringFacade.toString(ctx.getProduct()));
        callQDB(ctx.getOrder());
        log.debug(trxId + "RemoveFromCallListQDBStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }

    private void callQDB(Order order) throws AbiException {
        String userName = order.getEntryUser().getUsername();
        int channel = order.getEntryUser().getChannel().getId();
        Connection qdbConnection = productOperationsDAO.getConnection("qdb");

        try {
            qdbConnection.setAutoCommit(false);
            callListOperationsDAO.setConnection(qdbConnection);
            // Only the first product is handled; its external details must be non-null, otherwise
            // getCrmNcst throws here and the catch block rolls back.
            Product product = order.getProducts()[0];
            ProductExternalDetails pEx = product.getProductExternalDetails();
            // The stored customer number is only logged; the removal call below does not take it.
            Long ncst = pEx.getCrmNcst();
            log.debug("NCST received: " + ncst);
            callListOperationsDAO.removePrePortinList(product.getId(), product.getGsmno(), userName, channel);
        } catch (Throwable e) {
            log.debug("Exception during callQDB", e);

            try {
                qdbConnection.rollback();
            } catch (SQLException e1) {
                log.debug("SQLException during rollback", e1);
            }

            throw new AbiException(e);
        } finally {
            try {
                if (qdbConnection != null) {
                    try {
                        // commit runs both on the success path and after a rollback, and the inner
                        // finally closes the connection even if commit throws; a SQLException from
                        // commit or close is only logged.
                        qdbConnection.commit();
                    } finally {
                        qdbConnection.close();
                    }
                }
            } catch (SQLException e1) {
                log.debug("SQLException during connection close", e1);
            }

        }

    }
}
