package com.sysabex.abi.dao.jdbc.document;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.document.DocumentOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing-document tracking on TMISSING_DOC_TRACKING, and the TAM document archive on TTAM_DOC.
 */
public class JDBCDocumentOperationsDAO extends JDBCDataAccessObject implements DocumentOperationsDAO {

	/** Tracking status of a contract whose missing documents are no longer followed. */
	public static final int STOPPED = 0;

	/** TTAM_DOC.NSTATUS: archived, waiting for its details. */
	public static final int TAMDOC_INCOMPLETE = 1;
	/** TTAM_DOC.NSTATUS: details complete. */
	public static final int TAMDOC_COMPLETE = 2;
	/** TTAM_DOC.NSTATUS: deleted on request. */
	public static final int TAMDOC_DELETED = 9;

	public void stopTrackingAfterDebarr(Long crmProductId, Long contractId, String user, long channelId) throws DataAccessException {
		int rows = update("UPDATE TMISSING_DOC_TRACKING SET NSTATUS = ?, DSTOP_DATE = SYSDATE, VSTOP_USER = ? WHERE NCONTRACT_ID = ? AND NSTATUS <> ?",
				Integer.valueOf(STOPPED), user, contractId, Integer.valueOf(STOPPED));
		if (rows == 0 && ((Number) queryValue("SELECT COUNT(*) FROM TMISSING_DOC_TRACKING WHERE NCONTRACT_ID = ?", contractId)).intValue() == 0) {
			update("INSERT INTO TMISSING_DOC_TRACKING (NCONTRACT_ID, NPRODUCT_ID, NSTATUS, DSTOP_DATE, VSTOP_USER) VALUES (?, ?, ?, SYSDATE, ?)", contractId,
					crmProductId, Integer.valueOf(STOPPED), user);
		}
	}

	public long insertTamDoc(int docType, String barcode, int segment, String location, int channelId, String parentName, String birthDate,
			String parentType, int cardType, long cardImgId, String msisdn, String gsmImgId, String locationTypeId, String salesChannelId,
			String deviceNo, String ownerId) throws DataAccessException {
		Long id = nextId("SEQ_TAMDOC");
		update("INSERT INTO TTAM_DOC (NTAMDOC_ID, NDOC_TYPE, VBARCODE, NSEGMENT, VLOCATION, NCHANNEL_ID, VPARENT_NAME, VBIRTH_DATE, VPARENT_TYPE, NCARD_TYPE,"
				+ " NCARD_IMG_ID, VMSISDN, VGSM_IMG_ID, VLOCATION_TYPE_ID, VSALES_CHANNEL_ID, VDEVICE_NO, VOWNER_ID, NSTATUS)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, Integer.valueOf(docType), barcode, Integer.valueOf(segment), location,
				Integer.valueOf(channelId), parentName, birthDate, parentType, Integer.valueOf(cardType), Long.valueOf(cardImgId), msisdn, gsmImgId,
				locationTypeId, salesChannelId, deviceNo, ownerId, Integer.valueOf(TAMDOC_INCOMPLETE));
		return id.longValue();
	}

	public Long findTamDocByBarcode(String barcode, Long docType) throws DataAccessException {
		List rows = queryRows("SELECT NTAMDOC_ID FROM TTAM_DOC WHERE VBARCODE = ? AND NSTATUS <> ? AND (CAST(? AS BIGINT) IS NULL OR NDOC_TYPE = ?)"
				+ " ORDER BY NTAMDOC_ID", barcode, Integer.valueOf(TAMDOC_DELETED), docType, docType);
		return rows.isEmpty() ? null : asLong(((Object[]) rows.get(0))[0]);
	}

	public int getIncompleteTamDocCount(String msisdn) throws DataAccessException {
		return ((Number) queryValue("SELECT COUNT(*) FROM TTAM_DOC WHERE VMSISDN = ? AND NSTATUS = ?", msisdn, Integer.valueOf(TAMDOC_INCOMPLETE)))
				.intValue();
	}

	public List getTamDocIds(String msisdn) throws DataAccessException {
		List ids = new ArrayList();
		List rows = queryRows("SELECT NTAMDOC_ID FROM TTAM_DOC WHERE VMSISDN = ? AND NSTATUS <> ? ORDER BY NTAMDOC_ID", msisdn,
				Integer.valueOf(TAMDOC_DELETED));
		for (int i = 0; i < rows.size(); i++) {
			ids.add(asLong(((Object[]) rows.get(i))[0]));
		}
		return ids;
	}

	public int updateTamDocInfo(Long tamDocId, Long docType, int segment, int locationId, String locationTypeCode, int imgId) throws DataAccessException {
		return update("UPDATE TTAM_DOC SET NDOC_TYPE = NVL(?, NDOC_TYPE), NSEGMENT = ?, NLOCATION_ID = ?, VLOCATION_TYPE_CODE = ?, NIMG_ID = ?, NSTATUS = ?,"
				+ " DMODIFY_DATE = SYSDATE WHERE NTAMDOC_ID = ? AND NSTATUS <> ?", docType, Integer.valueOf(segment), Integer.valueOf(locationId),
				locationTypeCode, Integer.valueOf(imgId), Integer.valueOf(TAMDOC_COMPLETE), tamDocId, Integer.valueOf(TAMDOC_DELETED));
	}

	public void updateTamDocMsisdn(Long tamDocId, String msisdn) throws DataAccessException {
		update("UPDATE TTAM_DOC SET VMSISDN = ?, DMODIFY_DATE = SYSDATE WHERE NTAMDOC_ID = ?", msisdn, tamDocId);
	}

	public int markTamDocDeleted(Long tamDocId, String user, int channelId) throws DataAccessException {
		return update("UPDATE TTAM_DOC SET NSTATUS = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ?, NMODIFY_CHANNEL_ID = ? WHERE NTAMDOC_ID = ? AND NSTATUS <> ?",
				Integer.valueOf(TAMDOC_DELETED), user, Integer.valueOf(channelId), tamDocId, Integer.valueOf(TAMDOC_DELETED));
	}
}
