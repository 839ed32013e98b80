/*
 * Sends a postpaid GSM customer's handicap codes to UDB through the RatePlanOperations EJB, as
 * process 19. execute times the work and calls handyCapsUpdate. That method acts only when the
 * rate plan of origin type 1 has id 33 and a non-empty param4 and the product is PostPaidGsm;
 * otherwise it does nothing. It parses param4 into integer codes, resolves the UDB customer id
 * with the inherited findUdbCustomerId and requires the EJB to return 1.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.totem.RatePlanOperations;

import java.util.StringTokenizer;

/**
 * With this role (process id 19),
 * new handycaps are updated in UDB.
 */
public class HandyCapsStep extends AbstractStep {
	public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 19 --> handyCapsUpdate");
		handyCapsUpdate(ctx.getCustomer(), ctx.getProduct());
		log.debug(trxId + "process id 19 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	public boolean needsQueue(ProcessContext ctx){
		return NEEDS_QUEUE;
	}
	/**
	 * For a postpaid product whose new rate plan has id 33, the comma separated
	 * handicap codes in param4 of the rate plan are sent to UDB.
	 * @param customer
	 * @param product
	 * @throws AbiException
	 */
	private void handyCapsUpdate(Customer customer, Product product) throws AbiException {
		// Origin type 1 is the plan the javadoc calls the new rate plan.
		RatePlan newRatePlan = product.getRatePlanByOriginType(1);
		if (newRatePlan != null && newRatePlan.getId() != null &&
				newRatePlan.getParam4() != null && !newRatePlan.getParam4().equalsIgnoreCase("") &&
			newRatePlan.getId().intValue() == 33 && product instanceof PostPaidGsm )	{
			int retVal;
			long iNcst = findUdbCustomerId(product);

			// StringTokenizer skips empty fields, so "3,,7" gives [3, 7] and countTokens sizes the
			// array exactly.
			StringTokenizer strTokenizer = new StringTokenizer(newRatePlan.getParam4(), ",");
			int[] handyCapsCodes = new int[strTokenizer.countTokens()];
			int i = 0;
			while (strTokenizer.hasMoreTokens()) {
				// Parsing is outside the try, so a token such as " 7" or "x" throws
				// NumberFormatException straight to the caller.
				handyCapsCodes[i++] = Integer.parseInt(strTokenizer.nextToken());
			}
			// Lookup and call failures are logged and rethrown as an AbiException carrying the
			// original message.
			try {
				RatePlanOperations rpo = (RatePlanOperations) AbiConnectionHelper.getToskaEJB("RatePlanOperationsEJB");
				retVal = rpo.handicapsUpdate(iNcst, handyCapsCodes);
			} catch (Exception e) {
				logException(e);
				throw new AbiException("ERROR: handyCapsUpdate. e:"+e.getMessage());
			}
			// Any value other than 1, such as 0, counts as a failed UDB update.
			if (retVal != 1) {
				throw new AbiException("UDB ye at\u0131lamad\u0131.. EJB methodundan  hata geldi..");
			}
		}
	}
}
