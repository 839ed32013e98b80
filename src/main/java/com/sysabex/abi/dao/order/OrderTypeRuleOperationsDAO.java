package com.sysabex.abi.dao.order;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.util.List;

/**
 * Rules between order types.
 */
public interface OrderTypeRuleOperationsDAO {

	/**
	 * The open orders (ids) of a prerequisite type of the order's type that carry the same external
	 * value (a short code) and that this order has to wait for.
	 */
	public List checkExtShortCodePrereqOrder(Order order, Product product, ExternalTransactionInfo externalTransaction) throws DataAccessException;
}
