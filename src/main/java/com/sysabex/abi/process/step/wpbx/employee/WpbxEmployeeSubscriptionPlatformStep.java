/*
 * Registers the employee's line on the mobile switchboard platform. It finds the company's
 * subscription of product type 27 by its CRM customer number and reads the prime number from it.
 * It then passes that number, with the employee msisdn and short code, to
 * WpbxPlatformClient.createEmployee. Nothing is written back to the context.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxPlatformClient;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.toska.model.SubscriptionProduct;

public class WpbxEmployeeSubscriptionPlatformStep extends AbstractStep {

	public static final int ID = 206;

	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting."); 
		
		// getNcst returns a Long, so unboxing it into a long throws NullPointerException when the
		// product has no CRM ncst.
		long ncst = getNcst(ctx);
		SubscriptionProduct subsProduct = subscriptionDao.findCustomerSubscription(ncst, 27);
		String primeNumber = WpbxServiceUtil.readPrimeNumber(subsProduct);
		String msisdn = getMsisdn(ctx);
		String shortCode = String.valueOf(ctx.getProduct().getProductPreferences().getShortCode());
		log.debug(ctx.getTrxId() + " primeNumber=" + primeNumber + ", msisdn=" + msisdn + ", shortCode=" + shortCode);

		WpbxPlatformClient.createEmployee(primeNumber, msisdn, shortCode);
		
		log.debug(ctx.getTrxId() + " ended.");
	}

	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}

}
