/*
 * Reads and writes external transaction rows, each holding a value with source, system, usage and
 * usage-type codes and a status, keyed by order or by product. Every read selects COLUMNS and
 * turns each result row into an ExternalTransactionInfo through toInfo, in that column order.
 * updateInsertHistoricalByProduct updates the newest row for a product and usage, or inserts one
 * when there is none, and then appends a history row holding the old and the new value. All SQL
 * runs through queryRows, update and nextId from JDBCDataAccessObject.
 */
package com.sysabex.abi.dao.jdbc.externaltransaction;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.model.ExternalTransactionInfo;

import java.util.List;

/**
 * External transactions on TEXTERNAL_TRANSACTION, their history on TEXTERNAL_TRANSACTION_HIST.
 */
public class JDBCExternalTransactionDAO extends JDBCDataAccessObject implements ExternalTransactionDAO {

	/**
	 * The column order here is the index contract of toInfo (r[0] is the id, r[7] the value), so
	 * adding or reordering a column means changing toInfo as well.
	 */
	private static final String COLUMNS = "NEXT_TRANSACTION_ID, NORDER_ID, NSOURCE_TYPE_REF, NSYSTEM_REF, NUSAGE_REF, NUSAGE_TYPE_REF, NSTATUS, VVALUE";

	public ExternalTransactionInfo getExternalTransactionInfoByProduct(Long productId, int systemRef, int status, int usageRef) throws DataAccessException {
		// Ordering by id descending makes the first row the most recent match; the method returns
		// null when nothing matches.
		List rows = queryRows("SELECT " + COLUMNS + " FROM TEXTERNAL_TRANSACTION WHERE NPRODUCT_ID = ? AND NSYSTEM_REF = ? AND NSTATUS = ? AND NUSAGE_REF = ?"
				+ " ORDER BY NEXT_TRANSACTION_ID DESC", productId, Integer.valueOf(systemRef), Integer.valueOf(status), Integer.valueOf(usageRef));
		return rows.isEmpty() ? null : toInfo((Object[]) rows.get(0));
	}

	public ExternalTransactionInfo[] listExternalTransactionInfoByOrder(long orderId) throws DataAccessException {
		List rows = queryRows("SELECT " + COLUMNS + " FROM TEXTERNAL_TRANSACTION WHERE NORDER_ID = ? ORDER BY NEXT_TRANSACTION_ID", Long.valueOf(orderId));
		ExternalTransactionInfo[] infos = new ExternalTransactionInfo[rows.size()];
		for (int i = 0; i < infos.length; i++) {
			infos[i] = toInfo((Object[]) rows.get(i));
		}
		return infos;
	}

	public void updateInsertHistoricalByProduct(String user, Long orderId, Long productId, ExternalTransactionInfo info) throws DataAccessException {
		// The match uses product and usage only, not system or status, so with several rows the
		// one with the highest id is the one that gets updated.
		List rows = queryRows("SELECT NEXT_TRANSACTION_ID, VVALUE FROM TEXTERNAL_TRANSACTION WHERE NPRODUCT_ID = ? AND NUSAGE_REF = ? ORDER BY NEXT_TRANSACTION_ID DESC",
				productId, info.getUsageRef());
		Long id;
		String oldValue = null;
		// With no row a new id is drawn and every field is inserted; oldValue stays null, so the
		// history row records a null old value.
		if (rows.isEmpty()) {
			id = nextId("SEQ_EXTERNAL_TRANSACTION");
			update("INSERT INTO TEXTERNAL_TRANSACTION (NEXT_TRANSACTION_ID, NORDER_ID, NPRODUCT_ID, NSOURCE_TYPE_REF, NSYSTEM_REF, NUSAGE_REF, NUSAGE_TYPE_REF, NSTATUS,"
					+ " VVALUE, VMODIFY_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, orderId, productId, info.getSourceTypeRef(), info.getSystemRef(),
					info.getUsageRef(), info.getUsageTypeRef(), info.getStatus(), info.getValue(), user);
		} else {
			Object[] r = (Object[]) rows.get(0);
			id = asLong(r[0]);
			oldValue = (String) r[1];
			// NVL keeps the stored code wherever info carries null (a null status leaves a stored
			// 2 at 2), but NORDER_ID and VVALUE are overwritten even with null.
			update("UPDATE TEXTERNAL_TRANSACTION SET NORDER_ID = ?, NSOURCE_TYPE_REF = NVL(?, NSOURCE_TYPE_REF), NSYSTEM_REF = NVL(?, NSYSTEM_REF),"
					+ " NUSAGE_TYPE_REF = NVL(?, NUSAGE_TYPE_REF), NSTATUS = NVL(?, NSTATUS), VVALUE = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NEXT_TRANSACTION_ID = ?",
					orderId, info.getSourceTypeRef(), info.getSystemRef(), info.getUsageTypeRef(), info.getStatus(), info.getValue(), user, id);
		}
		// The history id comes from its own sequence inside the SQL, and this insert follows
		// either branch.
		update("INSERT INTO TEXTERNAL_TRANSACTION_HIST (NHIST_ID, NEXT_TRANSACTION_ID, NORDER_ID, NPRODUCT_ID, NUSAGE_REF, VOLD_VALUE, VNEW_VALUE, VUSER)"
				+ " VALUES (SEQ_EXTERNAL_TRANSACTION_HIST.NEXTVAL, ?, ?, ?, ?, ?, ?, ?)", id, orderId, productId, info.getUsageRef(), oldValue, info.getValue(), user);
		// The caller's info is given the row id and order id, so it now points at the stored row.
		info.setId(id);
		info.setOrderId(orderId);
	}

	private static ExternalTransactionInfo toInfo(Object[] r) {
		ExternalTransactionInfo info = new ExternalTransactionInfo();
		info.setId(asLong(r[0]));
		info.setOrderId(asLong(r[1]));
		info.setSourceTypeRef(asInteger(r[2]));
		info.setSystemRef(asInteger(r[3]));
		info.setUsageRef(asInteger(r[4]));
		info.setUsageTypeRef(asInteger(r[5]));
		info.setStatus(asInteger(r[6]));
		info.setValue((String) r[7]);
		return info;
	}

	// ------------------------------------------------------------------ OrderManagementBean part 2

	public ExternalTransactionInfo[] listExternalTransactionInfoByProduct(long productId) throws DataAccessException {
		List rows = queryRows("SELECT " + COLUMNS + " FROM TEXTERNAL_TRANSACTION WHERE NPRODUCT_ID = ? ORDER BY NEXT_TRANSACTION_ID", Long.valueOf(productId));
		ExternalTransactionInfo[] infos = new ExternalTransactionInfo[rows.size()];
		for (int i = 0; i < infos.length; i++) {
			infos[i] = toInfo((Object[]) rows.get(i));
		}
		return infos;
	}

	/**
	 * A null status drops the status condition; unlike the other lists, this one returns a List
	 * rather than an array.
	 */
	public List listExternalTransactionInfoByValue(String value, Integer status) throws DataAccessException {
		List rows = status == null ? queryRows("SELECT " + COLUMNS + " FROM TEXTERNAL_TRANSACTION WHERE VVALUE = ? ORDER BY NEXT_TRANSACTION_ID", value)
				: queryRows("SELECT " + COLUMNS + " FROM TEXTERNAL_TRANSACTION WHERE VVALUE = ? AND NSTATUS = ? ORDER BY NEXT_TRANSACTION_ID", value, status);
		List infos = new java.util.ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			infos.add(toInfo((Object[]) rows.get(i)));
		}
		return infos;
	}
}
