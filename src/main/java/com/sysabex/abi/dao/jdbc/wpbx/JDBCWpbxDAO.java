/*
 * Keeps WPBX prime numbers and company details in the TWPBX tables while mirroring each
 * subscription as a QDB_SUBSCRIPTION row on "qdb". A company start claims a free prime number,
 * records the company and adds an offering-27 row; the GSM methods add, end or rewrite offering-26
 * rows for one MSISDN. The start, stop and update methods report through an OperationResult with
 * code 0 for done and 1 for refused, and every refusal leaves the tables unchanged. subscribe, end
 * and count are the shared helpers.
 */
package com.sysabex.abi.dao.jdbc.wpbx;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.model.WpbxModel;
import com.sysabex.abi.model.WpbxPrimeNumberModel;
import com.sysabex.toska.model.util.OperationResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Prime numbers and company details in TWPBX_*; the subscriptions themselves are the CRM's
 * ("qdb") QDB_SUBSCRIPTION rows of offering 27 (company, description "PN_" + prime number) and 26
 * (employee number, description = short number).
 */
public class JDBCWpbxDAO extends JDBCDataAccessObject implements WpbxDAO {

	public static final int COMPANY_OFFERING = 27;
	public static final int EMPLOYEE_OFFERING = 26;
	public static final String PRIME_NUMBER_PREFIX = "PN_";

	/**
	 * Day/month/year; used both to parse in addMonth and to format activation dates.
	 */
	private static final String DATE_FORMAT = "dd/MM/yyyy";

	public String addMonth(String date) throws DataAccessException {
		// A new SimpleDateFormat is made per call, since instances are not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(format.parse(date));
			// Calendar clamps the day to the end of a shorter month, so day 31 moved into a 30-day
			// month becomes day 30.
			cal.add(Calendar.MONTH, 1);
			return format.format(cal.getTime());
		} catch (ParseException e) {
			// Unparseable text is reported as DataAccessException, with the text in the message.
			throw new DataAccessException("Not a " + DATE_FORMAT + " date: " + date, e);
		}
	}

	public boolean isPrimeNumber(String primeNumber) throws DataAccessException {
		// A number counts as known when it has an active row, whether or not it is assigned.
		return count("SELECT COUNT(*) FROM TWPBX_PRIME_NUMBER WHERE VPRIME_NUMBER = ? AND NSTATUS = 1", primeNumber) > 0;
	}

	public boolean isPrimeNumberAlreadyAssigned(String primeNumber) throws DataAccessException {
		// Assigned means a customer number is stored, whatever the NSTATUS.
		return count("SELECT COUNT(*) FROM TWPBX_PRIME_NUMBER WHERE VPRIME_NUMBER = ? AND NNCST IS NOT NULL", primeNumber) > 0;
	}

	public boolean checkPrimeNumberHasSubscriber(String primeNumber) throws DataAccessException {
		Object ncst = queryValue("SELECT NNCST FROM TWPBX_PRIME_NUMBER WHERE VPRIME_NUMBER = ?", primeNumber);
		// A prime number with no row, or with no company, gives false before the CRM is asked.
		if (ncst == null) {
			return false;
		}
		// True when the owning company has at least one active employee-offering subscription in
		// the CRM.
		return ((Number) valueOn("qdb", "SELECT COUNT(*) FROM QDB_SUBSCRIPTION WHERE NCST = ? AND NTYPE_PRD = ? AND NSTATUS = 1", ncst,
				EMPLOYEE_OFFERING)).intValue() > 0;
	}

	public int getPaymentType(String msisdn) throws DataAccessException {
		Object type = valueOn("qdb", "SELECT NPAYMENT_TYPE FROM QDB_PRODUCT WHERE VMSISDN = ? AND NSTATUS = 1 ORDER BY NPRD DESC "
				+ "FETCH FIRST 1 ROWS ONLY", msisdn);
		// Only the newest active line is read; 0 stands for no active line.
		return type == null ? 0 : ((Number) type).intValue();
	}

	public WpbxPrimeNumberModel queryPrimeNumberInfo(Long ncst) throws DataAccessException {
		List<Map<String, Object>> list = rows("SELECT NPN_ID, NSERVICE_NPRD, DPN_ACT_DATE, VPRIME_NUMBER, NPN_FEE_SEQ FROM TWPBX_PRIME_NUMBER "
				+ "WHERE NNCST = ?", ncst);
		WpbxPrimeNumberModel model = new WpbxPrimeNumberModel();
		if (list.isEmpty()) {
			// Without a company row an empty model is returned, not null.
			return model;
		}
		Map<String, Object> row = list.get(0);
		model.setPnId(asInteger(row.get("NPN_ID")));
		model.setServiceNprd(asInteger(row.get("NSERVICE_NPRD")));
		Date actDate = (Date) row.get("DPN_ACT_DATE");
		model.setPnActDate(actDate == null ? null : new SimpleDateFormat(DATE_FORMAT).format(actDate));
		// Y when the activation date and today format to the same yyyyMM string in the default
		// time zone, meaning the same calendar month and year; N otherwise or when there is no
		// activation date.
		model.setPnActInMonth(actDate != null && new SimpleDateFormat("yyyyMM").format(actDate).equals(new SimpleDateFormat("yyyyMM")
				.format(new Date())) ? "Y" : "N");
		model.setOldPrimeNumber((String) row.get("VPRIME_NUMBER"));
		// A null fee sequence becomes 0.
		model.setPnFeeSeq(Integer.valueOf(row.get("NPN_FEE_SEQ") == null ? 0 : ((Number) row.get("NPN_FEE_SEQ")).intValue()));
		return model;
	}

	public OperationResult startCompanySubscription(Long ncst, String primeNumber, String channel, String user, WpbxModel wpbxModel)
			throws DataAccessException {
		// The request is refused when the number is unknown or inactive, or already held by a
		// company.
		if (!isPrimeNumber(primeNumber) || isPrimeNumberAlreadyAssigned(primeNumber)) {
			return result(1, "Prime number " + primeNumber + " is not free");
		}
		// Claiming a number clears any VOLD_PRIME_NUMBER left on it.
		update("UPDATE TWPBX_PRIME_NUMBER SET NNCST = ?, DPN_ACT_DATE = SYSDATE, VOLD_PRIME_NUMBER = NULL WHERE VPRIME_NUMBER = ?", ncst,
				primeNumber);
		// Every dealer field is null when no model is given.
		update("INSERT INTO TWPBX_COMPANY_SUBSCRIPTION (NNCST, VPRIME_NUMBER, VDEALER_CODE, VDEALER_NAME, VCUSTOMER_RESPONSIBLE, VKCM_EMPLOYEE, "
				+ "VCHANNEL_DEALER_CODE, VCHANNEL_DEALER_NAME, NSTATUS, DSTART_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 1, SYSDATE)", ncst, primeNumber,
				wpbxModel == null ? null : wpbxModel.getDealerCode(), wpbxModel == null ? null : wpbxModel.getDealerName(),
				wpbxModel == null ? null : wpbxModel.getCustomerResponsible(), wpbxModel == null ? null : wpbxModel.getKcmEmployee(),
				wpbxModel == null ? null : wpbxModel.getChannelDealerCode(), wpbxModel == null ? null : wpbxModel.getChannelDealerName());
		// The CRM row has no MSISDN, and its description is PN_ plus the number, e.g. PN_12345 for
		// 12345.
		subscribe(ncst, null, COMPANY_OFFERING, PRIME_NUMBER_PREFIX + primeNumber, channel, user);
		return result(0, "Company " + ncst + " subscribed with prime number " + primeNumber);
	}

	public OperationResult stopCompanySubscription(Long ncst, String channel, String user) throws DataAccessException {
		// Ending the CRM row comes first and doubles as the existence check; if none was active,
		// the TWPBX rows are left as they are.
		if (end("NCST", ncst, COMPANY_OFFERING, user) == 0) {
			return result(1, "Company " + ncst + " has no WPBX subscription");
		}
		update("UPDATE TWPBX_COMPANY_SUBSCRIPTION SET NSTATUS = 0, DEND_DATE = SYSDATE WHERE NNCST = ? AND NSTATUS = 1", ncst);
		// Releases every number the company holds, clearing its service product and activation
		// date, so isPrimeNumberAlreadyAssigned sees the number as free again.
		update("UPDATE TWPBX_PRIME_NUMBER SET NNCST = NULL, NSERVICE_NPRD = NULL, DPN_ACT_DATE = NULL WHERE NNCST = ?", ncst);
		return result(0, "WPBX subscription of company " + ncst + " ended");
	}

	public OperationResult updateCompanySubscription(Long ncst, String primeNumber, String channel, String user) throws DataAccessException {
		if (!isPrimeNumber(primeNumber) || isPrimeNumberAlreadyAssigned(primeNumber)) {
			return result(1, "Prime number " + primeNumber + " is not free");
		}
		// The current number is found through the company; without one the request is refused
		// before any write.
		Object old = queryValue("SELECT VPRIME_NUMBER FROM TWPBX_PRIME_NUMBER WHERE NNCST = ?", ncst);
		if (old == null) {
			return result(1, "Company " + ncst + " has no prime number");
		}
		// The old number is released first, then the new one is claimed with the old one stored in
		// VOLD_PRIME_NUMBER; the company row and the CRM description follow.
		update("UPDATE TWPBX_PRIME_NUMBER SET NNCST = NULL, DPN_ACT_DATE = NULL WHERE VPRIME_NUMBER = ?", old);
		update("UPDATE TWPBX_PRIME_NUMBER SET NNCST = ?, DPN_ACT_DATE = SYSDATE, VOLD_PRIME_NUMBER = ? WHERE VPRIME_NUMBER = ?", ncst, old,
				primeNumber);
		update("UPDATE TWPBX_COMPANY_SUBSCRIPTION SET VPRIME_NUMBER = ? WHERE NNCST = ? AND NSTATUS = 1", primeNumber, ncst);
		updateOn("qdb", "UPDATE QDB_SUBSCRIPTION SET VDESCRIPTION = ?, VCHANNEL = ?, VUSER = ? WHERE NCST = ? AND NTYPE_PRD = ? AND NSTATUS = 1",
				PRIME_NUMBER_PREFIX + primeNumber, channel, user, ncst, COMPANY_OFFERING);
		return result(0, "Prime number of company " + ncst + " changed from " + old + " to " + primeNumber);
	}

	public OperationResult startGsmSubscription(String msisdn, String shortNumber, String channel, String user) throws DataAccessException {
		// The customer number comes from the newest active CRM line of the MSISDN.
		Object ncst = valueOn("qdb", "SELECT NCST FROM QDB_PRODUCT WHERE VMSISDN = ? AND NSTATUS = 1 ORDER BY NPRD DESC FETCH FIRST 1 ROWS ONLY",
				msisdn);
		if (ncst == null) {
			return result(1, "No active CRM product for " + msisdn);
		}
		// The description is the short number itself, with no prefix.
		subscribe(ncst, msisdn, EMPLOYEE_OFFERING, shortNumber, channel, user);
		return result(0, msisdn + " subscribed with short number " + shortNumber);
	}

	public OperationResult stopGsmSubscription(String msisdn, String channel, String user) throws DataAccessException {
		// The request is refused when no active employee subscription was ended.
		return end("VMSISDN", msisdn, EMPLOYEE_OFFERING, user) == 0 ? result(1, msisdn + " has no WPBX subscription")
				: result(0, "WPBX subscription of " + msisdn + " ended");
	}

	public OperationResult updateGsmSubscription(String msisdn, String shortNumber, String channel, String user) throws DataAccessException {
		// Channel and user are stored along with the new short number; 0 changed rows means there
		// is no active subscription.
		int changed = updateOn("qdb", "UPDATE QDB_SUBSCRIPTION SET VDESCRIPTION = ?, VCHANNEL = ?, VUSER = ? WHERE VMSISDN = ? AND NTYPE_PRD = ? "
				+ "AND NSTATUS = 1", shortNumber, channel, user, msisdn, EMPLOYEE_OFFERING);
		return changed == 0 ? result(1, msisdn + " has no WPBX subscription") : result(0, "Short number of " + msisdn + " is " + shortNumber);
	}

	public OperationResult updatePrimeNumberFeeSeqId(String primeNumber, String feeSeqId) throws DataAccessException {
		// A null or empty fee sequence clears the column; any other text must parse as a long, or
		// NumberFormatException is thrown.
		int changed = update("UPDATE TWPBX_PRIME_NUMBER SET NPN_FEE_SEQ = ? WHERE VPRIME_NUMBER = ?",
				feeSeqId == null || feeSeqId.length() == 0 ? null : Long.valueOf(feeSeqId), primeNumber);
		return changed == 0 ? result(1, "No prime number " + primeNumber) : result(0, "Fee sequence of " + primeNumber + " stored");
	}

	private void subscribe(Object ncst, String msisdn, int offering, String description, String channel, String user) throws DataAccessException {
		// A new row starts active with start date SYSDATE, and its id comes from a sequence.
		updateOn("qdb", "INSERT INTO QDB_SUBSCRIPTION (NSUBSCRIPTION_ID, NCST, VMSISDN, NTYPE_PRD, VDESCRIPTION, NSTATUS, DSTART_DATE, VCHANNEL, "
				+ "VUSER) VALUES (SEQ_QDB_SUBSCRIPTION.NEXTVAL, ?, ?, ?, ?, 1, SYSDATE, ?, ?)", ncst, msisdn, offering, description, channel, user);
	}

	/**
	 * keyColumn is put into the SQL text rather than bound, and the callers shown pass NCST or
	 * VMSISDN. Returns how many active rows were ended, recording user on each.
	 */
	private int end(String keyColumn, Object key, int offering, String user) throws DataAccessException {
		return updateOn("qdb", "UPDATE QDB_SUBSCRIPTION SET NSTATUS = 0, DEND_DATE = SYSDATE, VUSER = ? WHERE " + keyColumn + " = ? "
				+ "AND NTYPE_PRD = ? AND NSTATUS = 1", user, key, offering);
	}

	private int count(String sql, Object... values) throws DataAccessException {
		// Meant for COUNT(*) queries, whose single result is cast to Number.
		return ((Number) queryValue(sql, values)).intValue();
	}

	/**
	 * Callers use code 0 for done and 1 for refused.
	 */
	private static OperationResult result(int code, String description) {
		OperationResult result = new OperationResult();
		result.setResultCode(code);
		result.setResultDescription(description);
		return result;
	}
}
