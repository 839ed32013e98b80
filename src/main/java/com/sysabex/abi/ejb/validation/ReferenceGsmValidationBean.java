package com.sysabex.abi.ejb.validation;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.validation.ReferenceGsmValidationDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The checks of a reference GSM number (a line the customer already has, given as reference):
 * it must be the customer's active line, its owner not blacklisted for the channel, the line not
 * barred, without unsent documents, and postpaid for at least the months of the TREFERENCE label
 * NREFERENCE_GSM_POSTPAID_MONTHS (its value id).
 */
public class ReferenceGsmValidationBean extends AbiAbstractBean {

	public static final String POSTPAID_MONTHS = "NREFERENCE_GSM_POSTPAID_MONTHS";

	/** NPAYMENT_TYPE of a postpaid CRM line. */
	private static final int POSTPAID = 1;

	private ReferenceGsmValidationDAO referenceGsmValidationDAO = (ReferenceGsmValidationDAO) DataAccessObjectFactory.getDAO(ReferenceGsmValidationDAO.class, DataAccessObjectFactory.JDBC);

	private CommonOperationsDAO commonOperationsDAO = (CommonOperationsDAO) DataAccessObjectFactory.getDAO(CommonOperationsDAO.class, DataAccessObjectFactory.JDBC);

	private CommonCodesReadDAO commonCodesReadDAO = (CommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, DataAccessObjectFactory.JDBC);

	/** Empty when the number is an active line of the citizen; otherwise why it is not. */
	public String controlReferenceGsm(String msisdn, String idNumberName) throws Exception {
		Map line = referenceGsmValidationDAO.getReferenceLine(msisdn);
		if (line == null) {
			return " Referans GSM numarasi aktif bir hat degil.";
		}
		if (idNumberName == null || !idNumberName.equals(line.get("VCITIZEN_NO"))) {
			return " Referans GSM numarasi musteriye ait degil.";
		}
		return "";
	}

	/** The operationType is the order's channel id. */
	public Boolean validateBlackList(String msisdn, String operationType) throws Exception {
		Map line = referenceGsmValidationDAO.getReferenceLine(msisdn);
		if (line == null) {
			return Boolean.TRUE;
		}
		Integer channelId = operationType == null ? null : Integer.valueOf(operationType.trim());
		return Boolean.valueOf(!referenceGsmValidationDAO.isBlackListed((String) line.get("VCITIZEN_NO"), (String) line.get("VTAX_NO"), channelId));
	}

	/** The barring list starts with its status entry; every entry after it is an active barring. */
	public Boolean validateBarringStatus(String msisdn) throws Exception {
		Map line = referenceGsmValidationDAO.getReferenceLine(msisdn);
		Number contractId = line == null ? null : (Number) line.get("NCONTRACT_ID");
		Vector barrings = commonOperationsDAO.getBarringStatusByCategory(contractId == null ? 0 : contractId.longValue(), msisdn);
		return Boolean.valueOf(barrings == null || barrings.size() <= 1);
	}

	public Boolean validateUnsentDoc(String msisdn) throws Exception {
		return Boolean.valueOf(referenceGsmValidationDAO.getUnsentDocCount(msisdn) == 0);
	}

	/** Postpaid since its activation or its latest change from prepaid, for long enough. */
	public Boolean validatePostpaidDuration(String msisdn) throws Exception {
		Map line = referenceGsmValidationDAO.getReferenceLine(msisdn);
		if (line == null || line.get("NPAYMENT_TYPE") == null || ((Number) line.get("NPAYMENT_TYPE")).intValue() != POSTPAID) {
			return Boolean.FALSE;
		}
		Date since = (Date) line.get("DACTIVATION_DATE");
		Date changed = referenceGsmValidationDAO.getPostpaidChangeDate(Long.valueOf(((Number) line.get("NPRD")).longValue()));
		if (changed != null && (since == null || changed.after(since))) {
			since = changed;
		}
		if (since == null) {
			return Boolean.FALSE;
		}
		Calendar limit = Calendar.getInstance();
		limit.add(Calendar.MONTH, -postpaidMonths());
		return Boolean.valueOf(!since.after(limit.getTime()));
	}

	private int postpaidMonths() throws AbiException {
		List months = commonCodesReadDAO.getActiveReferenceInfo(POSTPAID_MONTHS);
		if (months == null || months.size() != 1) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda " + POSTPAID_MONTHS + " tipinde tek bir tanim olmali.");
			throw ae;
		}
		return ((Option) months.get(0)).getId().intValue();
	}
}
