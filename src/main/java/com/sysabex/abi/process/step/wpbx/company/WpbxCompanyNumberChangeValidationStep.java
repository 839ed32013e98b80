/*
 * Rejects a prime-number change unless four checks pass in order: a subscription exists, the new
 * number differs from the current one, the number is defined as a prime number, and it is not
 * already assigned. Each check throws an AbiException with its own code, so the first failure
 * stops the rest.
 */
package com.sysabex.abi.process.step.wpbx.company;

import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.toska.model.SubscriptionProduct;

public class WpbxCompanyNumberChangeValidationStep extends AbstractStep {

	/* Engine */
	public static final int ID = 252;
	
	private static final int EXC_NO_SUBS = 623;

	private static final int EXC_UNDEFINED_PRIME_NUM = 614;

	private static final int EXC_UNCHANGED_PRIME_NUM = 615;

	private static final int EXC_USED_PRIME_NUM = 617;

	/* Skeleton methods */

	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();

	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		String primeNumber = getMsisdn(ctx);

		// Runs first so the subscription read again in ctrlCurrentAndNewPrimeNumber is known to
		// exist before its prime number is read.
		ctrlSubscription(ctx);
		ctrlCurrentAndNewPrimeNumber(ctx, primeNumber);
		ctrlPrimeNumber(primeNumber);
		ctrlPrimeNumberUsed(primeNumber);
		log.debug(ctx.getTrxId() + " ended.");
	}

	private void ctrlSubscription(ProcessContext ctx) throws AbiException {
		SubscriptionProduct subsProduct = subscriptionDao.findCustomerSubscription(
				getNcst(ctx), 27);

		// A missing subscription is the only case rejected here; nothing else about the
		// subscription is checked.
		if (subsProduct == null) {
			throwAbiExc(EXC_NO_SUBS);
		}
	}
	
	private void ctrlPrimeNumber(String primeNumber) throws AbiException {
		boolean isPrimeNumber = wpbxDao.isPrimeNumber(primeNumber);
		if (!isPrimeNumber) {
			throwAbiExc(EXC_UNDEFINED_PRIME_NUM);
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

	private void ctrlCurrentAndNewPrimeNumber(ProcessContext ctx,
			String newPrimeNumber) throws AbiException {

		SubscriptionProduct subsProduct = subscriptionDao.findCustomerSubscription(
				getNcst(ctx), 27);

		String current = WpbxServiceUtil.readPrimeNumber(subsProduct);

		// equals is called on the new number, so a null current number simply compares unequal. A
		// current "123" with a new "123" fails with EXC_UNCHANGED_PRIME_NUM.
		if (newPrimeNumber.equals(current)) {
			throwAbiExc(EXC_UNCHANGED_PRIME_NUM);
		}
	}

	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
}
