/*
 * Handles the move from a prepaid card to a postpaid line, as process 20. Only a PostPaidGsm
 * product whose reason id is 250 is deactivated, through the inherited execDeactivatePostpaid with
 * sub-reason 6; any other product or reason leaves the step with no effect.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * With this role (process id 20), "Hazir kart to faturali" replacement
 * operation is processed.
 */
public class HazirKartGecisStep extends AbstractDeactivatePostpaidStep {

	/**
	 * The sub-reason handed to execDeactivatePostpaid, as the debug line shows.
	 */
	private static final Long SUBREASON = new Long(6);
	public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 20 --> execDeactivatePostpaid R:298/SubR:6");
        process20(ctx.getOrder(), ctx.getProduct(), ctx.getCustomer());
		log.debug(trxId + "process id 20 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

	}

	public boolean needsQueue(ProcessContext ctx){
		return NEEDS_QUEUE;
	}
    private void process20(Order order, Product product, Customer customer)
            throws AbiException {
        if (product instanceof PostPaidGsm) {
            // Any reason id other than 250 leaves the product untouched.
            if (product.getReason().getId().intValue() == 250) {
                execDeactivatePostpaid(product, customer, order,
                                       SUBREASON);
            }
        }
    }
}
