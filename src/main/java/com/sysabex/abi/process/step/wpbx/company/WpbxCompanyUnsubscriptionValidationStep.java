/*
 * Checks the two preconditions for a company unsubscription, in order. First, the customer's NCST
 * must have a subscription found by the subscription DAO; otherwise exception 623 is thrown.
 * Second, the prime number must have no employee subscribers; otherwise exception 616 is thrown.
 * When the subscription is missing, the first check throws and the subscriber check never runs.
 */
package com.sysabex.abi.process.step.wpbx.company;

import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.model.SubscriptionProduct;

public class WpbxCompanyUnsubscriptionValidationStep extends AbstractStep{
	public static final int ID = 249;
	
	private static final int EXC_HAS_EMPLOYEE_SUBS = 616;
	private static final int EXC_NO_SUBS = 623;
	
	
	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();
	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");
		
		String primeNumber = getMsisdn(ctx);
		
		ctrlSubscription(ctx);
		
		ctrlEmployeeSubs(primeNumber);
		
		log.debug(ctx.getTrxId()+" ended.");
	}
	private void ctrlSubscription(ProcessContext ctx) throws AbiException{
		// A null result means no matching subscription for this NCST, and that is the only case
		// that fails this check.
		SubscriptionProduct subsProduct =
			subscriptionDao.findCustomerSubscription(getNcst(ctx),27);
		
		if(subsProduct == null) {
			throwAbiExc(EXC_NO_SUBS);
		}
	}
	private void ctrlEmployeeSubs(String primeNumber) throws AbiException{
		// checkPrimeNumberHasSubscriber returning true means employee lines still hang on the
		// prime number, so the company cannot be removed yet.
		boolean hasSubs = wpbxDao.checkPrimeNumberHasSubscriber(primeNumber);
	  	if(hasSubs) {
	  		throwAbiExc(EXC_HAS_EMPLOYEE_SUBS);
	  	}
	}
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}

}
