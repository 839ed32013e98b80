/*
 * Reads and writes the billing customer, contract service, bill cycle, flag log and auto event
 * tables for provisioning. Each public method runs its own SQL through the inherited query and
 * update helpers. It turns the rows into strings, arrays, booleans or an OperationResult built by
 * result. No method keeps state between calls.
 */
package com.sysabex.abi.dao.jdbc.provision;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The billing system's functions, as plain SQL on its tables (BSCS_*), which the "abi" data
 * source reaches as the original reached them over a database link.
 */
public class JDBCBscsOnlineFunctionBillingDAO extends JDBCDataAccessObject implements BscsOnlineFunctionBillingDAO {

	public String kapakNcstBul(int mode, String key) throws DataAccessException {
		// Mode 1 matches the tax number exactly; any other mode compares company names
		// case-insensitively by upper-casing both sides. Only these fixed column texts enter the
		// SQL, while key stays a bound parameter.
		String column = mode == 1 ? "VTAX_NO" : "UPPER(VCOMPANY_NAME)";
		List<Map<String, Object>> list = rows("SELECT DISTINCT NKAPAK_NCST FROM BSCS_CUSTOMER WHERE " + column + " = "
				+ (mode == 1 ? "?" : "UPPER(?)") + " AND NKAPAK_NCST IS NOT NULL ORDER BY NKAPAK_NCST", key);
		if (list.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Joins the distinct values in ascending order with commas, e.g. rows 12 and 57 give
		// "12,57". When there are no rows, null was already returned above.
		for (Map<String, Object> row : list) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(((Number) row.get("NKAPAK_NCST")).longValue());
		}
		return sb.toString();
	}

	public String custCodefromNcst(Long ncst) throws DataAccessException {
		// When several customers share the NCST, the one with the lowest customer id wins. No
		// match gives null.
		return (String) queryValue("SELECT VCUSTCODE FROM BSCS_CUSTOMER WHERE NNCST = ? ORDER BY NCUSTOMER_ID FETCH FIRST 1 ROWS ONLY", ncst);
	}

	public String execGetBillCycle() throws DataAccessException {
		// Picks the active cycle with the fewest customers. The left join keeps cycles that have
		// no customers, and COUNT of the customer id counts those as 0. Ties go to the lower cycle
		// name, e.g. cycle A with 3 customers and cycle B with 0 give B. No active cycle gives an
		// empty string.
		Object cycle = queryValue("SELECT B.VBILLCYCLE FROM BSCS_BILLCYCLE B LEFT JOIN BSCS_CUSTOMER C ON C.VBILLCYCLE = B.VBILLCYCLE "
				+ "WHERE B.NSTATUS = 1 GROUP BY B.VBILLCYCLE ORDER BY COUNT(C.NCUSTOMER_ID), B.VBILLCYCLE FETCH FIRST 1 ROWS ONLY");
		return cycle == null ? "" : (String) cycle;
	}

	public String execGetBillCycle(long customerId) throws DataAccessException {
		Object cycle = queryValue("SELECT VBILLCYCLE FROM BSCS_CUSTOMER WHERE NCUSTOMER_ID = ?", customerId);
		// An unknown customer and a null cycle both return an empty string.
		return cycle == null ? "" : (String) cycle;
	}

	public String execAutoSendEvent(String event, int contractId, String source, String type, String parameters, String separator)
			throws DataAccessException {
		// The event id comes from the sequence. After the insert the method reports "0" whenever
		// no exception was thrown.
		update("INSERT INTO BSCS_AUTO_EVENT (NEVENT_ID, VEVENT, NCO_ID, VSOURCE, VTYPE, VPARAMS, VSEPARATOR, DENTRY_DATE) "
				+ "VALUES (SEQ_BSCS_AUTO_EVENT.NEXTVAL, ?, ?, ?, ?, ?, ?, SYSDATE)", event, contractId, source, type, parameters, separator);
		return "0";
	}

	public String[] getSfaInfoFromView(Long ncst) throws DataAccessException {
		List<Map<String, Object>> list = rows("SELECT VSEGMENT, NCREDIT_LIMIT, NUSED_LIMIT FROM BSCS_CUSTOMER WHERE NNCST = ? "
				+ "ORDER BY NCUSTOMER_ID FETCH FIRST 1 ROWS ONLY", ncst);
		// The array always has three slots: segment, credit limit and used limit. With no matching
		// customer all three stay null, and numbers are passed on as their text form.
		String[] info = new String[3];
		if (!list.isEmpty()) {
			Map<String, Object> row = list.get(0);
			info[0] = (String) row.get("VSEGMENT");
			info[1] = row.get("NCREDIT_LIMIT") == null ? null : row.get("NCREDIT_LIMIT").toString();
			info[2] = row.get("NUSED_LIMIT") == null ? null : row.get("NUSED_LIMIT").toString();
		}
		return info;
	}

	/** No limit set, or used limit plus one unit per product of the order within the limit. */
	public boolean logicalCreditControlCheck(String custCode, Long ncst, Order order) throws DataAccessException {
		List<Map<String, Object>> list = rows("SELECT NCREDIT_LIMIT, NUSED_LIMIT FROM BSCS_CUSTOMER WHERE VCUSTCODE = ? OR NNCST = ? "
				+ "ORDER BY NCUSTOMER_ID FETCH FIRST 1 ROWS ONLY", custCode, ncst);
		// A missing customer or a null limit allows the order.
		if (list.isEmpty() || list.get(0).get("NCREDIT_LIMIT") == null) {
			return true;
		}
		double limit = ((Number) list.get(0).get("NCREDIT_LIMIT")).doubleValue();
		Object used = list.get(0).get("NUSED_LIMIT");
		// A null order or null product array counts as one product; an empty array counts as none.
		// Example: limit 10, used 8 and two products give 10 <= 10, so the order is allowed; three
		// products give 11 and it is refused. A null used limit counts as 0.
		int products = order == null || order.getProducts() == null ? 1 : order.getProducts().length;
		return (used == null ? 0 : ((Number) used).doubleValue()) + products <= limit;
	}

	public OperationResult activateAvansKontor(Long contractId, String msisdn, String userName, Integer snCode, Integer spCode,
			String transactionId) throws DataAccessException {
		// An already active service returns code 1 and is left untouched. A missing row is
		// inserted as active. Any other status is updated back to 'A' with the new SP code, user
		// and transaction.
		Object status = queryValue("SELECT VSTATUS FROM BSCS_CONTRACT_SERVICE WHERE NCO_ID = ? AND NSN_CODE = ?", contractId, snCode);
		if ("A".equals(status)) {
			return result(1, "Service " + snCode + " already active on contract " + contractId);
		}
		if (status == null) {
			update("INSERT INTO BSCS_CONTRACT_SERVICE (NCO_ID, VMSISDN, NSN_CODE, NSP_CODE, VSTATUS, DSTATUS_DATE, VUSER, VTRANSACTION_ID) "
					+ "VALUES (?, ?, ?, ?, 'A', SYSDATE, ?, ?)", contractId, msisdn, snCode, spCode, userName, transactionId);
		} else {
			update("UPDATE BSCS_CONTRACT_SERVICE SET VSTATUS = 'A', NSP_CODE = ?, DSTATUS_DATE = SYSDATE, VUSER = ?, VTRANSACTION_ID = ? "
					+ "WHERE NCO_ID = ? AND NSN_CODE = ?", spCode, userName, transactionId, contractId, snCode);
		}
		return result(0, "Service " + snCode + " activated on contract " + contractId);
	}

	public OperationResult updateDiscountedExmptFlags(String transactionId, String applicationId, String userId, String operationName,
			String transactionDate, Integer process, Integer processType, String msisdn, Long customerId, Integer reason,
			Integer action, String actionType, String description, boolean commit) throws DataAccessException {
		// Without a customer id nothing is written and code 1 is returned.
		if (customerId == null) {
			return result(1, "No billing customer given");
		}
		int changed = update("UPDATE BSCS_CUSTOMER SET NDISCOUNT_EXEMPT_REASON = ? WHERE NCUSTOMER_ID = ?", reason, customerId);
		if (changed == 0) {
			// a customer just opened through the billing gateway has no row here yet: its flags start one
			update("INSERT INTO BSCS_CUSTOMER (NCUSTOMER_ID, VCUSTCODE, NDISCOUNT_EXEMPT_REASON) VALUES (?, ?, ?)", customerId, String.valueOf(customerId), reason);
		}
		// The flag log row is written on both paths, after the customer row is updated or created.
		update("INSERT INTO BSCS_FLAG_LOG (VTRANSACTION_ID, VAPPLICATION, VUSER, VOPERATION, VTRANSACTION_DATE, NPROCESS, NPROCESS_TYPE, "
				+ "VMSISDN, NCUSTOMER_ID, NREASON, NACTION, VACTION_TYPE, VDESC, DENTRY_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)",
				transactionId, applicationId, userId, operationName, transactionDate, process, processType, msisdn, customerId, reason,
				action, actionType, description);
		return result(0, "Flags of billing customer " + customerId + " updated");
	}

	/**
	 * Builds the OperationResult returned here; this class uses code 0 for success and 1 for a
	 * refusal.
	 */
	private static OperationResult result(int code, String description) {
		OperationResult result = new OperationResult();
		result.setResultCode(code);
		result.setResultDescription(description);
		return result;
	}

	public Vector getBillCycleList() throws DataAccessException {
		Vector cycles = new Vector();
		// queryRows gives each row as an Object array. Only its first column, the cycle name, is
		// kept, in name order.
		List rows = queryRows("SELECT VBILLCYCLE FROM BSCS_BILLCYCLE WHERE NSTATUS = 1 ORDER BY VBILLCYCLE");
		for (int i = 0; i < rows.size(); i++) {
			cycles.add(((Object[]) rows.get(i))[0]);
		}
		return cycles;
	}
}
