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

	// ------------------------------------------------------------------ OrderManagementBean part 2

	/** NDOCUMENT_STATUS of a cancelled document. */
	public static final int DOCUMENT_CANCELLED = 0;

	/** NDOCUMENT_STATE of a document whose scan has been received. */
	public static final int DOCUMENT_SCANNED = 2;

	public java.util.List listDocuments(Long orderId, Long productId, Long documentTypeId, boolean onlyActive, boolean onlyScanned)
			throws DataAccessException {
		java.util.List documents = new java.util.ArrayList();
		java.util.List rows = queryRows("SELECT NDOCUMENT_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATE, NDOCUMENT_STATUS, VDISPATCH_ID, DDISPATCH_DATE, VUSER_DESC,"
				+ " DENTRY_DATE, VENTRY_USER, DMODIFY_DATE, VMODIFY_USER FROM TDOCUMENT WHERE (CAST(? AS BIGINT) IS NULL OR NORDER_ID = ?)"
				+ " AND (CAST(? AS BIGINT) IS NULL OR NPRODUCT_ID = ?) AND (CAST(? AS BIGINT) IS NULL OR NDOCUMENT_TYPE_ID = ?)"
				+ " AND (? = 0 OR NVL(NDOCUMENT_STATUS, 1) <> ?) AND (? = 0 OR NDOCUMENT_STATE = ?) ORDER BY NDOCUMENT_ID", orderId, orderId, productId,
				productId, documentTypeId, documentTypeId, Integer.valueOf(onlyActive ? 1 : 0), Integer.valueOf(DOCUMENT_CANCELLED),
				Integer.valueOf(onlyScanned ? 1 : 0), Integer.valueOf(DOCUMENT_SCANNED));
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			com.sysabex.abi.model.Document d = new com.sysabex.abi.model.Document();
			d.setDocumentId(asLong(r[0]));
			d.setDocumentTypeId(asLong(r[1]));
			d.setDocumentState(asLong(r[2]));
			d.setDocumentStatus(asLong(r[3]));
			d.setDispatchId((String) r[4]);
			d.setDispatchDate((java.util.Date) r[5]);
			d.setUserDescription((String) r[6]);
			d.setEntryDate((java.util.Date) r[7]);
			d.setEntryUser(user((String) r[8]));
			d.setModifyDate((java.util.Date) r[9]);
			d.setModifyUser(user((String) r[10]));
			d.setScanned(d.getDocumentState() != null && d.getDocumentState().intValue() == DOCUMENT_SCANNED);
			documents.add(d);
		}
		return documents;
	}

	public Long insertDocument(com.sysabex.abi.model.Document d, Long orderId, Long productId, String user) throws DataAccessException {
		Long id = nextId("SEQ_DOCUMENT");
		update("INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NPRODUCT_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATE, NDOCUMENT_STATUS, VDISPATCH_ID, DDISPATCH_DATE,"
				+ " VUSER_DESC, VENTRY_USER, NTAMDOC_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, (SELECT MAX(NTAMDOC_ID) FROM TEXTERNAL WHERE NPRODUCT_ID = ?))", id,
				orderId, productId, d.getDocumentTypeId(), d.getDocumentState(), d.getDocumentStatus() == null ? Long.valueOf(1) : d.getDocumentStatus(),
				d.getDispatchId(), timestamp(d.getDispatchDate()), d.getUserDescription(), user, productId);
		d.setDocumentId(id);
		return id;
	}

	public int updateDocument(com.sysabex.abi.model.Document d, String user) throws DataAccessException {
		return update("UPDATE TDOCUMENT SET NDOCUMENT_TYPE_ID = NVL(?, NDOCUMENT_TYPE_ID), NDOCUMENT_STATE = ?, NDOCUMENT_STATUS = NVL(?, NDOCUMENT_STATUS),"
				+ " VDISPATCH_ID = ?, DDISPATCH_DATE = ?, VUSER_DESC = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NDOCUMENT_ID = ?", d.getDocumentTypeId(),
				d.getDocumentState(), d.getDocumentStatus(), d.getDispatchId(), timestamp(d.getDispatchDate()), d.getUserDescription(), user,
				d.getDocumentId());
	}

	public int countUnsentDocuments(Long customerId, Long productId) throws DataAccessException {
		return ((Number) queryValue("SELECT COUNT(*) FROM TDOCUMENT D LEFT JOIN TORDER O ON O.NORDER_ID = D.NORDER_ID WHERE D.VDISPATCH_ID IS NULL"
				+ " AND NVL(D.NDOCUMENT_STATUS, 1) <> ? AND (CAST(? AS BIGINT) IS NULL OR O.NCUSTOMER_ID = ?) AND (CAST(? AS BIGINT) IS NULL OR D.NPRODUCT_ID = ?)",
				Integer.valueOf(DOCUMENT_CANCELLED), customerId, customerId, productId, productId)).intValue();
	}

	public void insertScanTicket(String ticketId, String operationPoint, String user) throws DataAccessException {
		update("INSERT INTO TSCAN_TICKET (VTICKET_ID, VOPERATION_POINT, NSTATUS, VENTRY_USER) VALUES (?, ?, 1, ?)", ticketId, operationPoint, user);
	}

	public String getScanTicketDetails(String ticketId) throws DataAccessException {
		java.util.List rows = queryRows("SELECT T.VOPERATION_POINT, T.NSTATUS, (SELECT COUNT(*) FROM TSCAN_LOG L WHERE L.VTICKET_ID = T.VTICKET_ID)"
				+ " FROM TSCAN_TICKET T WHERE T.VTICKET_ID = ?", ticketId);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		return "ticketId=" + ticketId + ";operationPoint=" + r[0] + ";status=" + (((Number) r[1]).intValue() == 1 ? "VALID" : "INVALID") + ";scans="
				+ ((Number) r[2]).intValue();
	}

	public int invalidateScanTicket(String ticketId) throws DataAccessException {
		return update("UPDATE TSCAN_TICKET SET NSTATUS = 0, DINVALID_DATE = SYSDATE WHERE VTICKET_ID = ? AND NSTATUS = 1", ticketId);
	}

	public void insertScanLog(String ticketId, String ipAddress, String numberOfImage, String physicalPageCount, String deviceName, String csid,
			String color, String patchT, String userName) throws DataAccessException {
		update("INSERT INTO TSCAN_LOG (NSCAN_LOG_ID, VTICKET_ID, VIP_ADDRESS, VIMAGE_COUNT, VPAGE_COUNT, VDEVICE_NAME, VCSID, VCOLOR, VPATCH_T, VUSER)"
				+ " VALUES (SEQ_SCAN_LOG.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?)", ticketId, ipAddress, numberOfImage, physicalPageCount, deviceName, csid, color,
				patchT, userName);
	}

	private static com.sysabex.abi.model.User user(String username) {
		if (username == null) {
			return null;
		}
		com.sysabex.abi.model.User user = new com.sysabex.abi.model.User();
		user.setUsername(username);
		return user;
	}
}
