/*
 * Moves an existing company from its current prime number to a new one on the platform. It finds
 * the customer's subscription using the CRM id from the product and the fixed code 27, and reads
 * the current prime number from that subscription. It then sends the current number, the new
 * number (the request's MSISDN) and the company name to WpbxPlatformClient.updateCompany.
 */
package com.sysabex.abi.process.step.wpbx.company;

import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxPlatformClient;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.toska.model.SubscriptionProduct;

public class WpbxCompanyNumberChangePlatformStep extends AbstractStep {

	/* Engine */
	public static final int ID = 254;
	
	/* Skeleton methods */
	
	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		SubscriptionProduct subsProduct = subscriptionDao.findCustomerSubscription(
				getNcst(ctx), 27);

		String primeNumber = WpbxServiceUtil.readPrimeNumber(subsProduct);

		String newPrimeNumber = getMsisdn(ctx);

		// The cast requires the context customer to be a CompanyCustomer; any other type throws
		// ClassCastException.
		String companyName = ((CompanyCustomer) ctx.getCustomer())
				.getCompanyName();

		log.debug(ctx.getTrxId() + " primeNumber=" + primeNumber
				+ ", newPrimeNumber=" + newPrimeNumber + ", companyName="
				+ companyName);

		WpbxPlatformClient.updateCompany(primeNumber, newPrimeNumber,
				companyName);

		log.debug(ctx.getTrxId() + " ended.");

	}
	
	/**
	 * This CRM id is the key for the subscription lookup.
	 */
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
}
