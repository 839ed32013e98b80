package com.sysabex.abi.dao.comet;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

/**
 * Number-portability status reports to the sales system (Comet). A report already pushed for the
 * same order, product and status fails with error code ES20108.
 */
public interface CometOperationsDAO {

	/** Pushes the status for every product of the order. */
	void pushMnpStatus(Long orderId, Order order, int status, int portType) throws DataAccessException;

	void pushMnpStatus(Long orderId, Order order, Product product, int status, int portType) throws DataAccessException;
}
