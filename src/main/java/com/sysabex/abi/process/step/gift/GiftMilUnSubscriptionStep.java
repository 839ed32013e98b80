/*
 * Cancels the MIL subscription of a product's number. It reads the current subscription for the
 * number, lets GiftMilIntegrationUtils complete that object from the order and product, then
 * passes it to cancelSubscription. A failure in the lookup or the cancel call is rethrown as an
 * AbiException that carries only the original exception's toString text.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.GiftMilIntegrationUtils;
import com.sysabex.toska.model.MilSubscription;

public class GiftMilUnSubscriptionStep extends AbstractStep {
	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		unsubscribe(ctx.getOrder(), ctx.getProduct());
	}

	public void unsubscribe(Order order, Product product) throws AbiException {
		String msisdn = String.valueOf(product.getGsmno());
		log.debug("Hello from unsubscription step for " + msisdn);
		MilSubscription milObj = null;
		try {
			// Looks the subscription up by number alone; the other two arguments are null.
			milObj = GiftMilIntegrationUtils.getMilIntegration()
					.getSubscriptionInfo(msisdn, null, null);
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
		log.debug("Subscription info for " + msisdn + ": " + toString(milObj));
		// The completed object replaces the fetched one, so the cancel call sends what
		// completeMilObj returns rather than the raw lookup result.
		milObj = new GiftMilIntegrationUtils().completeMilObj(milObj, order, product);
		log.debug("Trying to unsubscribe with " + toString(milObj));
		try {
			GiftMilIntegrationUtils.getMilIntegration().cancelSubscription(milObj);
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
		log.debug("Subscription step is completed for " + msisdn);
	}

}
