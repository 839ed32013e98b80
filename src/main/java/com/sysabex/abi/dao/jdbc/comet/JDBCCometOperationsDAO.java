/*
 * Records MNP status pushes in TCOMET_MNP_STATUS as one row per order, product and status. Both
 * public entry points lead to push. push first counts the rows already stored for the same order,
 * product and status, and throws a DataAccessException carrying DUPLICATE on a repeat; otherwise
 * it inserts a row stamped with SYSTIMESTAMP.
 */
package com.sysabex.abi.dao.jdbc.comet;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.comet.CometOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

/**
 * Comet's inbound table TCOMET_MNP_STATUS stands for its procedure: one row per order, product and
 * status pushed.
 */
public class JDBCCometOperationsDAO extends JDBCDataAccessObject implements CometOperationsDAO {

	public static final String DUPLICATE = "ES20108";

	public void pushMnpStatus(Long orderId, Order order, int status, int portType) throws DataAccessException {
		// A null order, or an order without products, still records one row with a null product.
		Product[] products = order == null ? null : order.getProducts();
		if (products == null || products.length == 0) {
			push(orderId, null, status, portType);
			return;
		}
		// Products are pushed in array order, so a duplicate on one product throws and the
		// products after it are not pushed.
		for (int i = 0; i < products.length; i++) {
			push(orderId, products[i], status, portType);
		}
	}

	public void pushMnpStatus(Long orderId, Order order, Product product, int status, int portType) throws DataAccessException {
		push(orderId, product, status, portType);
	}

	private void push(Long orderId, Product product, int status, int portType) throws DataAccessException {
		Long productId = product == null ? null : product.getId();
		// NVL turns a null product id into -1 on both sides, so a push without a product matches
		// earlier rows without one (null against null gives -1 = -1).
		Object count = queryValue("SELECT COUNT(*) FROM TCOMET_MNP_STATUS WHERE NORDER_ID = ? AND NVL(NPRODUCT_ID, -1) = NVL(?, -1) "
				+ "AND NSTATUS = ?", orderId, productId, status);
		if (((Number) count).intValue() > 0) {
			DataAccessException e = new DataAccessException("MNP status " + status + " already pushed for order " + orderId);
			e.setErrorCode(DUPLICATE);
			throw e;
		}
		String errorCode = product == null || product.getFlowStatus() == null ? null : product.getFlowStatus().getErrorCode();
		update("INSERT INTO TCOMET_MNP_STATUS (NORDER_ID, NPRODUCT_ID, VGSM_NO, NSTATUS, NPORT_TYPE, VERROR_CODE, DENTRY_DATE) "
				+ "VALUES (?, ?, ?, ?, ?, ?, SYSTIMESTAMP)", orderId, productId,
				product == null || product.getGsmno() == null ? null : product.getGsmno().toString(), status, portType, errorCode);
	}
}
