/*
 * Rejects a new company subscription unless four checks pass in order: the product for the MSISDN
 * is active, the customer has no subscription with code 27, the MSISDN is defined as a prime
 * number, and it is not already assigned. Each check throws an AbiException with its own code, so
 * the first failure stops the rest.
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

public class WpbxCompanySubscriptionValidationStep extends AbstractStep {

	/* Engine */
	public static final int ID = 246;

	private static final int EXC_UNDEFINED_PRIME_NUM = 614;

	private static final int EXC_USED_PRIME_NUM = 617;

	private static final int EXC_ALREADY_SUBS = 618;

	/* Skeleton methods */

	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();

	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		String primeNumber = getMsisdn(ctx);

		ctrlUdbProductActive(ctx);
		ctrlAlreadySubscribed(ctx);
		ctrlPrimeNumber(primeNumber);
		ctrlPrimeNumberUsed(primeNumber);
		log.debug(ctx.getTrxId() + " ended.");
	}

	/**
	 * Delegates to the inherited checkUdbProductActive, using the same MSISDN that serves as the
	 * prime number.
	 */
	private void ctrlUdbProductActive(ProcessContext ctx) throws AbiException {
		checkUdbProductActive(getMsisdn(ctx));
	}

	private void ctrlPrimeNumber(String primeNumber) throws AbiException {
		boolean isPrimeNumber = wpbxDao.isPrimeNumber(primeNumber);

		if (!isPrimeNumber) {
			throwAbiExc(EXC_UNDEFINED_PRIME_NUM);
		}
	}

	private void ctrlAlreadySubscribed(ProcessContext ctx) throws AbiException {
		SubscriptionProduct subsProduct = subscriptionDao.findCustomerSubscription(
				getNcst(ctx), 27);

		// Any existing subscription found with the same CRM id and code blocks a second one.
		if (subsProduct != null) {
			throwAbiExc(EXC_ALREADY_SUBS);
		}
	}

	private void ctrlPrimeNumberUsed(String primeNumber) throws AbiException {
		boolean isPrimeNumberAssigned = wpbxDao
				.isPrimeNumberAlreadyAssigned(primeNumber);

		// A number already held by any assignment is refused, even though it passed the definition
		// check above.
		if (isPrimeNumberAssigned) {
			throwAbiExc(EXC_USED_PRIME_NUM);
		}
	}

	/**
	 * This CRM id is the key for the subscription lookup.
	 */
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
}
