/*
 * Control step for reversal port-in: execute passes the context order, customer, product and
 * transaction id to doControls, which logs around srfCheck; srfCheck has an empty body, so the
 * step raises no validation error.
 */
package com.sysabex.abi.process.step.reversal;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;

public class ReversalPortinControlStep extends AbstractControlStep {
	

	public void execute(ProcessContext ctx) throws AbiException {
		doControls(ctx.getOrder(), ctx.getCustomer(), ctx.getProduct(),ctx.getTrxId());
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	  /**
	   * Both log lines carry the same text, so a pair of them in the log marks one completed run.
	   */
	  private void doControls(Order order, Customer customer, Product product,String trxId) throws AbiException {
		  log.debug(trxId + " process ReversalControlStep --> doControls");
		    srfCheck(product, customer);
		    log.debug(trxId + " process ReversalControlStep --> doControls");
	  }

	  /**
	   * No checks are performed here.
	   * 
	   * @param product
	   * @param customer
	   * @throws AbiException 
	   */
	  private void srfCheck(Product product, Customer customer) throws AbiException {
		  
	  }

}
