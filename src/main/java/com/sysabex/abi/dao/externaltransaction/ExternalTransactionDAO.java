package com.sysabex.abi.dao.externaltransaction;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.ExternalTransactionInfo;

/**
 * The ids orders and products carry from other systems (external transactions) and their history.
 */
public interface ExternalTransactionDAO {

	/** The latest external transaction of the product with this system, status and usage; null when none. */
	public ExternalTransactionInfo getExternalTransactionInfoByProduct(Long productId, int systemRef, int status, int usageRef) throws DataAccessException;

	public ExternalTransactionInfo[] listExternalTransactionInfoByOrder(long orderId) throws DataAccessException;

	// ---- OrderManagementBean part 2

	public ExternalTransactionInfo[] listExternalTransactionInfoByProduct(long productId) throws DataAccessException;

	/** The external transactions (ExternalTransactionInfo) carrying the value, of any order type, with the status (null: any). */
	public java.util.List listExternalTransactionInfoByValue(String value, Integer status) throws DataAccessException;
}
