/*
 * Validates a card change on an existing subscription. It validates the new card, checks the
 * number's membership, calls checkSubscription for the number and isAlreadySubscribedCard for the
 * card, then runs both waiting-order checks with 31. It differs from ValidationStep by calling
 * checkSubscription where that class calls isAlreadySubscribedMsisdn.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.GiftMilIntegrationUtils;

public class ValidationStepForUpdate extends AbstractStep {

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
		log.debug("msisdn=" + msisdn + ", cardId=" + cardId);
		GiftMilIntegrationUtils.validateCard(cardId);
		GiftMilIntegrationUtils.checkIsteCellMembership(msisdn);
		GiftMilIntegrationUtils.checkSubscription(msisdn);
		GiftMilIntegrationUtils.isAlreadySubscribedCard(cardId);
		Long productId = product.getId();
		// Without its own id, the product borrows the id of the order's first product.
		if (productId == null) {
			productId = productOperationsDAO.getProductsofOrderInfo(orderId).getProducts()[0].getId();
		}
		new GiftMilIntegrationUtils().checkOtherOrdersWaiting(31, msisdn, productId);
		new GiftMilIntegrationUtils().checkOtherOrdersWaitingForCard(31, cardId, productId);
	}

}
