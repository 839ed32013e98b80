/*
 * Validates an unsubscription. It calls checkSubscription for the product's number, resolves a
 * product id, and calls checkOtherOrdersWaiting with 30, the number and that id. Unlike the
 * subscription and update checks it reads no card, so the product need not carry one.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.GiftMilIntegrationUtils;

public class ValidationStepForUnsubscription extends AbstractStep {

	private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		validate(ctx.getOrder().getId(), ctx.getProduct());
	}

	public void validate(Long orderId, Product product) throws AbiException {
		String msisdn = String.valueOf(product.getGsmno());
		log.debug("Validating " + msisdn);
		GiftMilIntegrationUtils.checkSubscription(msisdn);
		Long productId = product.getId();
		// A missing product id falls back to the first product listed on the order.
		if (productId == null) {
			productId = productOperationsDAO.getProductsofOrderInfo(orderId).getProducts()[0].getId();
		}
		new GiftMilIntegrationUtils().checkOtherOrdersWaiting(30, msisdn, productId);
		log.debug(msisdn + " validated.");
	}

}
