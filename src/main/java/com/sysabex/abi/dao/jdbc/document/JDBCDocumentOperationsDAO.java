package com.sysabex.abi.dao.jdbc.document;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.document.DocumentOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;

/**
 * Missing-document tracking on TMISSING_DOC_TRACKING.
 */
public class JDBCDocumentOperationsDAO extends JDBCDataAccessObject implements DocumentOperationsDAO {

	/** Tracking status of a contract whose missing documents are no longer followed. */
	public static final int STOPPED = 0;

	public void stopTrackingAfterDebarr(Long crmProductId, Long contractId, String user, long channelId) throws DataAccessException {
		int rows = update("UPDATE TMISSING_DOC_TRACKING SET NSTATUS = ?, DSTOP_DATE = SYSDATE, VSTOP_USER = ? WHERE NCONTRACT_ID = ? AND NSTATUS <> ?",
				Integer.valueOf(STOPPED), user, contractId, Integer.valueOf(STOPPED));
		if (rows == 0 && ((Number) queryValue("SELECT COUNT(*) FROM TMISSING_DOC_TRACKING WHERE NCONTRACT_ID = ?", contractId)).intValue() == 0) {
			update("INSERT INTO TMISSING_DOC_TRACKING (NCONTRACT_ID, NPRODUCT_ID, NSTATUS, DSTOP_DATE, VSTOP_USER) VALUES (?, ?, ?, SYSDATE, ?)", contractId,
					crmProductId, Integer.valueOf(STOPPED), user);
		}
	}
}
