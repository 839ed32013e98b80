/*
 * Puts the context's order onto an AQ queue through AQUtil, after first attaching the context
 * customer, with the power-user flag always "0". Any exception, including one from the context
 * getters, is logged and rethrown as an AbiException with id 18 whose description carries the
 * original message.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AQUtil;

public class EnqueueToAQStep extends AbstractStep {

    private String trxId;

    public void execute(ProcessContext ctx)
            throws AbiException {
        try {
            final Product product = ctx.getProduct();
            final Order order = ctx.getOrder();
            // Copied onto the order before enqueueing so that the queued order carries the
            // customer.
            order.setCustomer(ctx.getCustomer());

            final String msisdn = String.valueOf(product.getGsmno());

            trxId = ctx.getTrxId();
            String powerUserFlag = "0";
            log.debug(trxId + " EnqueueToAQStep started for gsm no: " + msisdn + " productId: " + product.getId());
            AQUtil aqutil = new AQUtil();
            aqutil.enqueueOTDToAQ(order, powerUserFlag);
            log.debug(trxId + " EnqueueToAQStep ended for gsm no: " + msisdn + " productId: " + product.getId());
        } catch (Exception e) {
            log.error("OTD EnqueueToAQ adiminda hata alindi: ", e);
            AbiException abiExp = new AbiException();
            abiExp.setGuiDescription("OTD EnqueueToAQ adiminda hata alindi: " + e.getMessage());
            abiExp.setId(18);
            throw abiExp;
        }
    }

}
