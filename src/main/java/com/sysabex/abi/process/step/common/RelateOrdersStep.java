/*
 * Records parent relations between the current order and earlier orders of a configured type for
 * the same GSM numbers. getRelations builds one OrderRelation for each product that has a
 * qualifying earlier order, and the relations are attached to the order. processOrderRelations
 * then writes each one through the DAO on a connection opened for this step. A failure during the
 * writes rolls that connection back, and the connection is closed in every case.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderRelation;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tasinan productlar icin orderlar arasinda parent iliskisinin kurulmasinda kullanilacak;
 * <br>
 * Logic su sekilde calisir:
 * +----verilen orderdaki productlar icin ayni gsmno ile verilen tipteki orderlar aranir<br>
 * +----bu orderlar arasinda producti flow statuste olmayan ilk order parent olarak secilir<br>
 * 
 */
public class RelateOrdersStep extends AbstractStep {

	private final JDBCOrderOperationsDAO orderOperationsDAO = new JDBCOrderOperationsDAO();
	/**
	 * The order type searched for candidate parent orders; it is fixed for each step instance.
	 */
	private long relationalOrderTypeId;

	public RelateOrdersStep(long relationalOrderTypeId) {
		this.relationalOrderTypeId = relationalOrderTypeId;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "RelateOrdersStep  "
				+ ToStringFacade.toString(ctx.getProduct()));
		Order order = ctx.getOrder();

		OrderRelation[] relations = getRelations(order);
		// Relations are attached to the order before they are written, so the order holds them
		// even when the writes fail.
		order.setParentRelations(relations);

		Connection connection = orderOperationsDAO.getConnection("abi");
		orderOperationsDAO.setConnection(connection);

		// Any Throwable rolls the connection back; an AbiException is rethrown as it is, and
		// anything else is wrapped as AbiException 18.
		try {
			processOrderRelations(order, relations);
		} catch (Throwable t) {
			log
					.debug(
							"Throwable received during RelateOrdersStep.execute rollbacking updates-->",
							t);

			try {
				if (connection != null) {
					connection.rollback();
				}
			} catch (SQLException e) {
				// Nothing special can be done here!
			}

			if (t instanceof AbiException) {
				throw (AbiException) t;
			}

			throw new AbiException(18, t);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				// Nothing special can be done here!
			}
		}

		log.debug(trxId + "RelateOrdersStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	/**
	 * Returns the inherited NEEDS_QUEUE constant whatever the context.
	 */
	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	private void processOrderRelations(Order order, OrderRelation[] relations)
			throws AbiException {
		if (relations != null) {
			for (int i = 0; i < relations.length; i++) {
				orderOperationsDAO.updateInsertOrderRelation(relations[i], order);
			}
		}
	}

	/**
	 * For each product, candidates are orders of relationalOrderTypeId with the same GSM number,
	 * and the current order is skipped. The parent is the first candidate whose first product,
	 * reloaded in full, is not in any of INV_FLOWSTATUS_CODES. targetOrder is reset to null after
	 * every rejected candidate, so if none qualifies the product gets no relation.
	 */
	public OrderRelation[] getRelations(Order order) throws AbiException {
		List targetRelations = new ArrayList();
		Product[] products = order.getProducts();

		for (int i = 0; i < products.length; i++) {
			Product product = products[i];
			Order targetOrder = null;

			List productInfos = orderOperationsDAO.getGsmNoSpecialOrder(product
					.getGsmno().toString(), relationalOrderTypeId,
					null, null);

			if (productInfos != null) {
				for (Iterator iterator = productInfos.iterator(); iterator
						.hasNext();) {
					targetOrder = (Order) iterator.next();

					if (!targetOrder.getId().equals(order.getId())) {
						Product targetProduct = targetOrder.getProducts()[0];

						Product fullProduct = productOperationsDAO.getProductInfo(targetProduct.getId());

						if (!productInStatus(fullProduct,CommonStaticCodes.INV_FLOWSTATUS_CODES)) {
							break;
						}
					}
					targetOrder = null;
				}
			}

			if (targetOrder != null) {
				// The found order and its first product form the parent side; the current order
				// and product form the child side.
				targetRelations.add(makeRelation(targetOrder, targetOrder.getProducts()[0], order, product));
			}
		}

		return (OrderRelation[]) targetRelations
				.toArray(new OrderRelation[targetRelations.size()]);
	}

	private OrderRelation makeRelation(Order order, Product product,
			Order childOrder, Product childProduct) {
		OrderRelation relation = new OrderRelation();
		relation.setOrderId(order.getId());
		relation.setProductId(product.getId());
		relation.setChildOrderId(childOrder.getId());
		relation.setChildProductId(childProduct.getId());
		relation.setRelationRef(0);

		return relation;
	}
}
