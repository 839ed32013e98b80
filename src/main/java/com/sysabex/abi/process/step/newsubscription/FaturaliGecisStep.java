/*
 * Deactivates a postpaid product through the inherited execDeactivatePostpaid with sub-reason 7,
 * but only when the product's reason id is 365; for any other reason the step does nothing.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;

public class FaturaliGecisStep extends AbstractDeactivatePostpaidStep {
	
	private final static Long SUBREASON = new Long(7);

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + " process id 40 --> execDeactivatePostpaid R:298/SubR:6");
		process40(ctx.getOrder(), ctx.getProduct(), ctx.getCustomer());
		log.debug(trxId + "process id 40 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) { return NEEDS_QUEUE; }

	private void process40(Order order, Product product, Customer customer) throws AbiException {
		// The product's reason and its id must be non-null here, or a NullPointerException ends
		// the step.
		if (product.getReason().getId().intValue() == 365) {
			execDeactivatePostpaid(product, customer, order, SUBREASON);
		}
	}
}
