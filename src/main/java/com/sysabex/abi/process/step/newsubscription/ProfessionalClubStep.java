/*
 * For company customers only, creates a club membership through the inherited generateMembership
 * using fixed rank, club, owner-product and reason values. execute times the call and writes the
 * elapsed milliseconds to the debug log.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;

public class ProfessionalClubStep extends AbstractMembershipStep{
	
	public  ProfessionalClubStep() {
		
	}

	public  void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 36 --> generateMembership for Company Customer");
		this.process36(ctx.getCustomer(),ctx.getProduct(),ctx.getOrder(),trxId);
		
		log.debug(trxId + "process id 36 HARCANAN SURE/MSEC: " + (System.currentTimeMillis()- trxStime));
	}

	/**
	 * Returns the inherited NEEDS_QUEUE constant for every context.
	 */
	public boolean needsQueue(ProcessContext context) {
		return NEEDS_QUEUE;
	}
	
	
	/**
	 * Customers that are not CompanyCustomer are skipped silently, with no membership and no log
	 * line.
	 */
	private void process36(Customer customer,Product product,Order order,String trxId) throws AbiException {
		if (customer instanceof CompanyCustomer) {
			int nrank = 1;
			int cownprd = 1;
			int nclub_id = 10;
			int reason = 205;
			// generateMembership takes cownprd, reason and nclub_id in that order, not in
			// declaration order: here that is 1, 205, 10, followed by rank 1.
			generateMembership(product,customer,order,cownprd,reason,nclub_id,nrank);
			log.debug(trxId + " process id 36 --> generateMembership for Company Customer end ");

		}
	}
}
