/*
 * Finds the orders that a given order must wait for. These are orders whose type is an active
 * prerequisite of this order's type, that carry an external transaction with the same value (and
 * the same usage reference when the rule names one), and whose products are still in one of the
 * listed flow statuses. The ids come back ascending and without duplicates.
 */
package com.sysabex.abi.dao.jdbc.order;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.order.OrderTypeRuleOperationsDAO;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Prerequisite orders between order types (TORDER_TYPE_RULE).
 */
public class JDBCOrderTypeRuleOperationsDAO extends JDBCDataAccessObject implements OrderTypeRuleOperationsDAO {

	public List checkExtShortCodePrereqOrder(Order order, Product product, ExternalTransactionInfo externalTransaction) throws DataAccessException {
		List waiting = new ArrayList();
		// With no transaction value or order type there is nothing to match on, so an empty list
		// is returned without querying.
		if (externalTransaction == null || externalTransaction.getValue() == null || order.getOrderType() == null) {
			return waiting;
		}
		List rows = queryRows("SELECT DISTINCT O.NORDER_ID FROM TORDER_TYPE_RULE R JOIN TORDER O ON O.NORDER_TYPE_ID = R.NPREREQ_ORDER_TYPE_ID"
				+ " JOIN TEXTERNAL_TRANSACTION T ON T.NORDER_ID = O.NORDER_ID JOIN TPRODUCT P ON P.NORDER_ID = O.NORDER_ID"
				+ " WHERE R.NORDER_TYPE_ID = ? AND R.NSTATUS = 1 AND (R.NUSAGE_REF IS NULL OR R.NUSAGE_REF = T.NUSAGE_REF) AND T.VVALUE = ?"
				+ " AND O.NORDER_ID <> NVL(?, -1) AND NVL(P.NFLOW_STATUS_ID, 1) IN (1, 2, 4, 5) ORDER BY O.NORDER_ID",
				order.getOrderType().getId(), externalTransaction.getValue(), order.getId());
		for (int i = 0; i < rows.size(); i++) {
			waiting.add(asLong(((Object[]) rows.get(i))[0]));
		}
		return waiting;
	}
}
