/*
 * Subscribes the product's card to the mil campaign. subscribe builds a MilSubscription with
 * status a, the current time as start date and the product's entry date as application date. It
 * lets GiftMilIntegrationUtils complete the object, then sends it through the mil integration.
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

import java.util.Date;

public class GiftMilSubscriptionStep extends AbstractStep {
	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();


	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	public void execute(ProcessContext ctx) throws AbiException {
		subscribe(ctx.getOrder(), ctx.getProduct());
	}

	public void subscribe(Order order, Product product) throws AbiException {
		MilSubscription milObj = new MilSubscription();
		milObj.setCardId(product.getCard().getId());
		milObj.setCampaignId(new Integer(1));	// kampanya sabit

		Date productEntryDate = product.getEntryDate();
		// Products loaded without an entry date fall back to the one stored for the product id in
		// the database.
		if ( productEntryDate == null ) {
			productEntryDate = productOperationsDAO.getProductInfo(product.getId()).getEntryDate();
		}

		milObj.setApplicationDate(productEntryDate);
		milObj.setSubscriptionStartDate(new Date());
		milObj.setSubscriptionStatus("a");
		milObj.setSegmentType(GiftMilIntegrationUtils.findSegmentType(order.getCustomer()));

		// completeMilObj's return value replaces milObj, so the subscribed object is whatever that
		// call returns.
		milObj = new GiftMilIntegrationUtils().completeMilObj(milObj, order, product);

		try {
			GiftMilIntegrationUtils.getMilIntegration().subscribe(milObj);
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}

		log.debug("Subscription made for " + toString(milObj));
	}

}
