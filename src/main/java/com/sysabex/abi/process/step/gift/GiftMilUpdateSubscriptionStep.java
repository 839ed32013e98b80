/*
 * Moves a number's MIL subscription to the product's card. It builds a new MilSubscription holding
 * only the number, the card id, the order's entry user and that user's channel, then sends it to
 * updateSubscription. Unlike the unsubscribe step, it does not read the current subscription
 * first. A remote failure becomes an AbiException carrying the original exception's toString text.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.GiftMilIntegrationUtils;
import com.sysabex.toska.model.MilSubscription;

public class GiftMilUpdateSubscriptionStep extends AbstractStep {

	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		update(ctx.getOrder(), ctx.getProduct());
	}

	public void update(Order order, Product product) throws AbiException {
		String msisdn = String.valueOf(product.getGsmno());
		// product.getCard() and, below, order.getEntryUser() are dereferenced directly, so both
		// must be non-null.
		String newCardId = product.getCard().getId();
		MilSubscription milObj = new MilSubscription();
		milObj.setMsisdn(msisdn);
		milObj.setCardId(newCardId);
		User modifiedUser = order.getEntryUser();
		milObj.setUserModified(modifiedUser.getUsername());
		// The channel comes from the same entry user whose username is recorded as the modifier.
		milObj.setChannelModified(new GiftMilIntegrationUtils().getChannelWithApplication(modifiedUser));
		log.debug("Card id for " + msisdn + " will be " + newCardId);
		try {
			GiftMilIntegrationUtils.getMilIntegration().updateSubscription(milObj);
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
		log.debug("New card id for " + msisdn + " is now " + newCardId);
	}
}
