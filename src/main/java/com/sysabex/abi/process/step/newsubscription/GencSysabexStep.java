package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * With this role (process id 46), "Genc Sysabex" membership
 * is generated.
 *
 * The membership is generated only when the customer is a personal
 * customer, the product's service area id is 1 and its sloc id is 2.
 */
public class GencSysabexStep extends AbstractMembershipStep {

	public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + " process id 46 --> generateMembership gnctrkcll");
		process46(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), trxId);
		log.debug(trxId + "process id 46 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));		
	}

	public boolean needsQueue(ProcessContext ctx){
		return NEEDS_QUEUE;
	}

	/**
	 * Market, service area and sloc ids are unboxed without null checks, so they must be set
	 * whenever the customer is a PersonalCustomer.
	 */
	private void process46(Customer customer, Product product, Order order, String trxId) throws AbiException{
		if( customer instanceof PersonalCustomer &&
				product.getMarket().getSrva().getId().intValue() == 1 ) {
			if( product.getMarket().getSloc().getId().intValue() == 2 ){
				log.debug(trxId + " process id 46 --> generateMembership applied");
                // fixed membership values
                int nrank = 1;
                int cownprd = 1;
                int nclub_id = 1;
                int reason = 2;
				// Arguments are passed as cownprd, reason, nclub_id, nrank, which is not the order
				// the locals are declared in.
				generateMembership(product, customer, order, cownprd, reason, nclub_id, nrank);
			}
		}
	}

}
