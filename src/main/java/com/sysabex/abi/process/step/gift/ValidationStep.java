/*
 * Runs gift-subscription checks on the product's number and card through GiftMilIntegrationUtils.
 * The order is validateCard, checkIsteCellMembership, isAlreadySubscribedMsisdn,
 * isAlreadySubscribedCard, and then the two waiting-order checks, each given 29 and a resolved
 * product id. A check that throws stops every check after it, so this order decides which failure
 * is reported.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.GiftMilIntegrationUtils;

public class ValidationStep extends AbstractStep {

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
		String cardId = product.getCard().getId();
		GiftMilIntegrationUtils.validateCard(cardId);
		GiftMilIntegrationUtils.checkIsteCellMembership(msisdn);
		GiftMilIntegrationUtils.isAlreadySubscribedMsisdn(msisdn);
		GiftMilIntegrationUtils.isAlreadySubscribedCard(cardId);
		Long productId = product.getId();
		if (productId == null) {
			// When the product has no id yet, the id of the order's first product is used instead;
			// an order with no products makes index 0 throw ArrayIndexOutOfBoundsException.
			productId = productOperationsDAO.getProductsofOrderInfo(orderId).getProducts()[0].getId();
		}
		new GiftMilIntegrationUtils().checkOtherOrdersWaiting(29, msisdn, productId);
		new GiftMilIntegrationUtils().checkOtherOrdersWaitingForCard(29, cardId, productId);
	}
}
