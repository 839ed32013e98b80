/*
 * Creates the company on the platform. It passes the request's MSISDN as the prime number and the
 * company name of the context customer, which must be a CompanyCustomer, to
 * WpbxPlatformClient.createCompany.
 */
package com.sysabex.abi.process.step.wpbx.company;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxPlatformClient;

public class WpbxCompanySubscriptionPlatformStep extends AbstractStep {

	/* Engine */
	public static final int ID = 248;

	/* Skeleton methods */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		String primeNumber = getMsisdn(ctx);
		String companyName = ((CompanyCustomer)ctx.getCustomer()).getCompanyName();
		
		log.debug(ctx.getTrxId() + " primeNumber=" + primeNumber
				+ ", companyName=" + companyName);

		WpbxPlatformClient.createCompany(primeNumber, companyName);

		log.debug(ctx.getTrxId() + " ended.");
	}

}
