/*
 * Turns PRS on or off for a product's GSM number through the PrsOperations EJB, based on the
 * product's preference value. execute times process25, which does nothing unless the product
 * preferences and their ozelCell value are present. process25 hands the value, converted with
 * Integer.valueOf, to ozelCellOnOff. That method looks up the EJB, calls setPrsOff for 0 or
 * setPrsOn for 1, and then checks the result code. Codes 0 and 1 count as success, one specific -1
 * response is only written to the exception history, and any other code raises AbiException 18.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.PrsOperations;
import com.sysabex.toska.model.util.OperationResult;

public class OzelCellStep extends AbstractStep{   
    
    /**
     * Used only to record the tolerated -1 fraud-channel response in the exception history.
     */
    private JDBCProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
    
    /* (non-Javadoc)
     * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        // The transaction id prefixes every log line, and the start time gives the elapsed
        // milliseconds logged after process25.
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + " process id 25 --> ozelCell");
        process25(ctx);
        log.debug(trxId + "process id 25 HARCANAN SURE/MSEC: "
            + (System.currentTimeMillis() - trxStime));
    }
    
    /* (non-Javadoc)
     * @see com.sysabex.abi.process.step.AbstractStep#needsQueue(com.sysabex.abi.process.step.ProcessContext)
     */
    @Override
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }
    
    private void process25(ProcessContext ctx) throws AbiException {
        // A missing preferences object or preference value skips the step without any call or
        // error.
        if (ctx.getProduct().getProductPreferences() != null
                && ctx.getProduct().getProductPreferences().getOzelCell() != null) {
            ozelCellOnOff(ctx, Integer.valueOf(ctx.getProduct().getProductPreferences().getOzelCell()));
        }
    }
    
    /**
     * Any value other than 0 or 1 leaves opRes null, so no EJB method is called and the method
     * returns normally.
     */
    public void ozelCellOnOff(ProcessContext ctx,final Integer ozelCellVal) throws AbiException{
        
        Order order = ctx.getOrder();
        Product product = ctx.getProduct();
        String trxId = ctx.getTrxId();
        
        String msisdn = product.getGsmno().toString();
        String userId = order.getEntryUser().getUsername();        
        int channelId = order.getEntryUser().getApplication().getId();
        OperationResult opRes = null;
        PrsOperations prsOp = null;
        // Holds the called method's name for log and error text. It is still null if the EJB
        // lookup itself throws, so the log then reads "setnull".
        String prsCalled = null;
        try {
            // A lookup failure and an exception from either set call are both wrapped in an
            // AbiException by the catch below.
            prsOp = (PrsOperations) AbiConnectionHelper.getToskaEJB("PrsOperationsEJB");
            if (ozelCellVal == 0) {
                // Both calls get -1 as their first argument, along with the number, the entry
                // user's application id as channel, the transaction id and the username.
                opRes = prsOp.setPrsOff(- 1, msisdn, channelId, trxId, userId);
                prsCalled = "PrsOff";
            } else if (ozelCellVal == 1) {
                opRes = prsOp.setPrsOn(- 1, msisdn, channelId, trxId, userId);
                prsCalled = "PrsOn";
            }
        } catch (Exception e) {
            log.error(trxId + " Exception while calling prsOperations.set"
                + prsCalled + "(...)");
            throw new AbiException(e);
        }
        // Result codes 0 and 1 are accepted. For example, code 2 falls through to the
        // AbiException, while code -1 is tolerated only when its description exactly equals the
        // fraud-channel text.
        if (opRes != null && opRes.getResultCode() != 0 && opRes.getResultCode() != 1) {
            // an existing PRS block from the fraud channel is only recorded, not treated as an error
            if (opRes != null &&(opRes.getResultCode() == -1 && opRes.getResultDescription().equals("Fraud kanal\u0131ndan prs kapamas\u0131 mevcut!"))){
                // Records the description in the exception history, passing the product's current
                // flow status and true, then returns without failing the step.
                productOperationsDAO.insertExceptionHistory(product, order, product.getFlowStatus(), opRes.getResultDescription(), true);
                return;
            }
            
            // Code 18 carries a GUI description naming the set method that was called and the
            // description from the EJB result.
            AbiException ae = new AbiException(18);
            ae.setGuiDescription("PRS i\u015fleminde (PRSOperations.set" + prsCalled
                + "(...)) hata: " + opRes.getResultDescription() );
            log.error(trxId + " Prs Exception (PRSOperations.set"
                + prsCalled + "(...)): " + opRes.getResultDescription());
            throw ae;
        }
    }
    
}
