/*
 * Runs the checks that gate a product type change of a subscriber number and logs the outcome. The
 * boolean checks each count active rows (NSTATUS = 1) of one request or action table through the
 * shared count helper. checkFraudReason and the service list read values instead. writeHistoryLog
 * appends one log row per change attempt. No state is kept between calls.
 */
package com.sysabex.abi.dao.jdbc.productTypeChange;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.productTypeChange.ProductTypeChangeDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JDBCProductTypeChangeDAO extends JDBCDataAccessObject implements ProductTypeChangeDAO {

	public boolean checkDeactivation(String msisdn) throws DataAccessException {
		return count("SELECT COUNT(*) FROM TDEACTIVATION_REQUEST WHERE VMSISDN = ? AND NSTATUS = 1", msisdn) > 0;
	}

	public boolean checkFraudAction(String msisdn) throws DataAccessException {
		return count("SELECT COUNT(*) FROM TFRAUD_ACTION WHERE VMSISDN = ? AND NSTATUS = 1", msisdn) > 0;
	}

	public int checkFraudReason(Long bscsCustomerId, String msisdn) throws DataAccessException {
		// Matches either the customer or the number and takes the reason of the newest active row
		// by entry date. With no active row, reason is null and the method returns 0.
		Object reason = queryValue("SELECT NREASON_ID FROM TFRAUD_REASON WHERE (NCUSTOMER_ID = ? OR VMSISDN = ?) AND NSTATUS = 1 "
				+ "ORDER BY DENTRY_DATE DESC FETCH FIRST 1 ROWS ONLY", bscsCustomerId, msisdn);
		return reason == null ? 0 : ((Number) reason).intValue();
	}

	public boolean checkSharedGprsReq(String msisdn, long contractId) throws DataAccessException {
		return count("SELECT COUNT(*) FROM TSHARED_GPRS_REQUEST WHERE (VMSISDN = ? OR NCONTRACT_ID = ?) AND NSTATUS = 1", msisdn,
				contractId) > 0;
	}

	public boolean checkTakeOverRequest(String msisdn) throws DataAccessException {
		// Unlike the other checks, true here means no active takeover request exists: zero rows
		// give true, one or more give false.
		return count("SELECT COUNT(*) FROM TTAKEOVER_REQUEST WHERE VMSISDN = ? AND NSTATUS = 1", msisdn) == 0;
	}

	public List productTypeServiceValidationList(int currentType, int newType, int paymentType, int customerType) throws DataAccessException {
		ArrayList<Integer> snCodes = new ArrayList<Integer>();
		// A null payment or customer type in a rule row makes it apply to every type. DISTINCT
		// with ORDER BY gives each service code once, in ascending order.
		for (Map<String, Object> row : rows("SELECT DISTINCT NSN_CODE FROM TPRODUCT_TYPE_SERVICE_VALIDATION WHERE NOLD_TYPE = ? AND NNEW_TYPE = ? "
				+ "AND (NPAYMENT_TYPE = ? OR NPAYMENT_TYPE IS NULL) AND (NCUSTOMER_TYPE = ? OR NCUSTOMER_TYPE IS NULL) ORDER BY NSN_CODE",
				currentType, newType, paymentType, customerType)) {
			snCodes.add(Integer.valueOf(((Number) row.get("NSN_CODE")).intValue()));
		}
		return snCodes;
	}

	public void writeHistoryLog(String msisdn, Long nprd, int oldType, int newType, int channelId, String user, int reasonId, int status,
			String message) throws DataAccessException {
		// DENTRY_DATE comes from the database clock, not from the caller.
		update("INSERT INTO TPRODUCT_TYPE_CHANGE_LOG (VMSISDN, NNPRD, NOLD_TYPE, NNEW_TYPE, NCHANNEL_ID, VUSER, NREASON_ID, NSTATUS, VMESSAGE, "
				+ "DENTRY_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)", msisdn, nprd, oldType, newType, channelId, user, reasonId,
				status, message);
	}

	private int count(String sql, Object... values) throws DataAccessException {
		// COUNT(*) always yields exactly one row, so the value is cast to Number without a null
		// check.
		return ((Number) queryValue(sql, values)).intValue();
	}
}
