/*
 * Answers the single-query lookups that a reference-GSM check needs; each method runs one
 * statement and returns a plain value, map or date.
 */
package com.sysabex.abi.dao.jdbc.validation;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.validation.ReferenceGsmValidationDAO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * DAO of the reference-GSM validation: the line and its owner, blacklist and type changes in the CRM
 * ("qdb"), the documents on the "abi" schema.
 */
public class JDBCReferenceGsmValidationDAO extends JDBCDataAccessObject implements ReferenceGsmValidationDAO {

	public Map getReferenceLine(String msisdn) throws DataAccessException {
		List<Map<String, Object>> lines = rowsOn(QDB, "SELECT P.NPRD, P.NCONTRACT_ID, P.NPAYMENT_TYPE, P.DACTIVATION_DATE, C.VCITIZEN_NO, C.VTAX_NO "
				+ "FROM QDB_PRODUCT P JOIN QDB_CUSTOMER C ON C.NCST = P.NCST WHERE P.VMSISDN = ? AND P.NSTATUS = 1 ORDER BY P.NPRD DESC", msisdn);
		// Newest product id comes first, so the row returned is the latest active line; null when
		// the MSISDN has none.
		return lines.isEmpty() ? null : lines.get(0);
	}

	public boolean isBlackListed(String idNo, String taxNo, Integer channelId) throws DataAccessException {
		// A blacklist row matches on either the id number or the tax number, and a row with null
		// NCHANNEL applies to every channel.
		return ((Number) valueOn(QDB, "SELECT COUNT(*) FROM QDB_BLACKLIST WHERE NSTATUS = 1 AND (VID_NO = ? OR VTAX_NO = ?) "
				+ "AND (NCHANNEL IS NULL OR NCHANNEL = ?)", idNo, taxNo, channelId)).intValue() > 0;
	}

	public int getUnsentDocCount(String msisdn) throws DataAccessException {
		// The MSISDN is parsed with Long.valueOf to match the numeric NGSMNO, so it must be digits
		// only or a NumberFormatException is thrown.
		return ((Number) queryValue("SELECT COUNT(*) FROM TDOCUMENT D JOIN TPRODUCT P ON P.NPRODUCT_ID = D.NPRODUCT_ID "
				+ "WHERE P.NGSMNO = ? AND D.DDISPATCH_DATE IS NULL", Long.valueOf(msisdn))).intValue();
	}

	public Date getPostpaidChangeDate(Long nprd) throws DataAccessException {
		// MAX over no rows yields a single null, so a line never changed from prepaid gives null.
		return (Date) valueOn(QDB, "SELECT MAX(DENTRY_DATE) FROM QDB_PRODUCT_TYPE_CHANGE WHERE NNPRD = ? AND NPREPAID_TO_POSTPAID = 1", nprd);
	}
}
