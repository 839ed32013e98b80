package com.sysabex.abi.dao.jdbc.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Limit;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The back office's Oracle AQ queues are the table TBO_AQ here: one row per message, queue name,
 * message type and XML payload. SMS go to TSMS_OUTBOX.
 */
public class JDBCCommonOperationsDAO extends JDBCDataAccessObject implements CommonOperationsDAO {

	public static final String QUEUE_MNP = "ABI2BO_MNP";
	public static final String QUEUE_OTD = "ABI2BO_OTD";
	public static final String QUEUE_THREEG = "ABI2BO_THREEG";
	public static final String QUEUE_UTD = "ABI2BO_UTD";

	public String enqueToBoAQ(String xml, String messageType) throws DataAccessException {
		return enqueue(QUEUE_MNP, messageType, xml);
	}

	public String enqueAckNackToBoAQ(String xml) throws DataAccessException {
		return enqueue(QUEUE_MNP, "PortInAckNackABI2BO", xml);
	}

	public String enqueOTDRequestToBoAQ(String xml) throws DataAccessException {
		return enqueue(QUEUE_OTD, "OTDRequestABI2BO", xml);
	}

	public String enqueThreeGRequestToBoAQ(String xml) throws DataAccessException {
		return enqueue(QUEUE_THREEG, "ThreeGRequestABI2BO", xml);
	}

	public String enqueUTDRequestToBoAQ(String xml) throws DataAccessException {
		return enqueue(QUEUE_UTD, "UTDRequestABI2BO", xml);
	}

	private String enqueue(String queue, String messageType, String xml) throws DataAccessException {
		if (xml == null || xml.length() == 0) {
			return "EMPTY_MESSAGE";
		}
		update("INSERT INTO TBO_AQ (NMSG_ID, VQUEUE, VMSG_TYPE, CPAYLOAD, DENQUEUE_DATE, NSTATUS) "
				+ "VALUES (SEQ_BO_AQ.NEXTVAL, ?, ?, ?, SYSTIMESTAMP, 0)", queue, messageType, xml);
		return null;
	}

	public Option UpdateSIMCardStatusForMNP(String transactionId, String applicationId, String userId, String operationName,
			String reason, String simNo, String imsi, String newStatus) throws DataAccessException {
		List<Map<String, Object>> list = rows("SELECT VSIM_STATUS FROM TSIMCARD WHERE VSIM_NO = ? OR (CAST(? AS VARCHAR) IS NOT NULL AND VIMSI = ?)",
				simNo, imsi, imsi);
		if (list.isEmpty()) {
			return new Option(Integer.valueOf(9), "SIM card " + simNo + " not found");
		}
		if (newStatus != null && newStatus.equals(list.get(0).get("VSIM_STATUS"))) {
			return new Option(Integer.valueOf(1), "SIM card " + simNo + " already in status " + newStatus);
		}
		update("UPDATE TSIMCARD SET VSIM_STATUS = ? WHERE VSIM_NO = ? OR (CAST(? AS VARCHAR) IS NOT NULL AND VIMSI = ?)",
				newStatus, simNo, imsi, imsi);
		update("INSERT INTO TSIMCARD_STATUS_LOG (VSIM_NO, VOLD_STATUS, VNEW_STATUS, VTRANSACTION_ID, VAPPLICATION, VOPERATION, VREASON, "
				+ "VUSER, DDATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)", simNo, list.get(0).get("VSIM_STATUS"), newStatus,
				transactionId, applicationId, operationName, reason, userId);
		return new Option(Integer.valueOf(0), "SIM card " + simNo + " set to status " + newStatus);
	}

	public Vector getBarringStatusByCategory(long contractId, String msisdn) throws DataAccessException {
		Vector result = new Vector();
		result.add(new Option(Integer.valueOf(0), "OK"));
		for (Map<String, Object> row : rows("SELECT NBARRING_CODE, VDESC FROM TCONTRACT_BARRING WHERE (NCONTRACT_ID = ? OR VMSISDN = ?) "
				+ "AND NSTATUS = 1 ORDER BY NBARRING_CODE", contractId, msisdn)) {
			result.add(new Option(asInteger(row.get("NBARRING_CODE")), (String) row.get("VDESC")));
		}
		return result;
	}

	public HashMap getCampaignRatePlanInfo(Integer reason, String campaign) throws DataAccessException {
		HashMap result = new HashMap();
		for (Map<String, Object> row : rows("SELECT C.NTM_CODE, T.VDESC FROM TCAMPAIGN_RATE_PLAN C LEFT JOIN TTARIFF T ON T.NTM_CODE = C.NTM_CODE "
				+ "WHERE (C.NREASON_ID = ? OR C.NREASON_ID IS NULL) AND C.VCAMPAIGN = ? AND C.NSTATUS = 1", reason, campaign)) {
			result.put(asInteger(row.get("NTM_CODE")), row.get("VDESC"));
		}
		return result;
	}

	public HashMap getCampaignRatePlanOptionsDetailInfo(int ratePlanId, Integer reason, String campaign) throws DataAccessException {
		HashMap result = new HashMap();
		for (Map<String, Object> row : rows("SELECT NSN_CODE, NMIN_COUNT, NMAX_COUNT FROM TCAMPAIGN_RATE_PLAN_OPTION WHERE NRATE_PLAN_ID = ? "
				+ "AND (NREASON_ID = ? OR NREASON_ID IS NULL) AND VCAMPAIGN = ? AND NSTATUS = 1 ORDER BY NSN_CODE", ratePlanId, reason, campaign)) {
			result.put(asInteger(row.get("NSN_CODE")),
					new Limit(((Number) row.get("NMIN_COUNT")).intValue(), ((Number) row.get("NMAX_COUNT")).intValue()));
		}
		return result;
	}

	public int getDeviceNetworkTypeProperty(String msisdn) throws DataAccessException {
		Object type = queryValue("SELECT NNETWORK_TYPE FROM TDEVICE_NETWORK_TYPE WHERE VMSISDN = ?", msisdn);
		return type == null ? 0 : ((Number) type).intValue();
	}

	public Vector getInternetProfiles() throws DataAccessException {
		Vector result = new Vector();
		for (Map<String, Object> row : rows("SELECT NCODE_ID, VDESC FROM TCODE_LIST WHERE VLIST = 'INTERNET_PROFILE' AND NSTATUS = 1 "
				+ "ORDER BY NORDER, NCODE_ID")) {
			result.add(new Option(asInteger(row.get("NCODE_ID")), (String) row.get("VDESC")));
		}
		return result;
	}

	public List getPrimeNumberReservationListByMsisdn(String msisdn) throws DataAccessException {
		List result = new ArrayList();
		for (Map<String, Object> row : rows("SELECT NNCST FROM TWPBX_PRIME_NUMBER_RESERVATION WHERE VMSISDN = ? AND NSTATUS = 1", msisdn)) {
			result.add(asLong(row.get("NNCST")));
		}
		return result;
	}

	public Long getSelectedKapakNcstByCustCode(String custCode) throws DataAccessException {
		return asLong(queryValue("SELECT NKAPAK_NCST FROM BSCS_CUSTOMER WHERE VCUSTCODE = ?", custCode));
	}

	public Option sendWelcomeSms(Product product, Order order, Customer customer) throws DataAccessException {
		if (product == null || product.getGsmno() == null) {
			return new Option(Integer.valueOf(-999999), "No GSM number to send the welcome SMS to");
		}
		String text = (String) queryValue("SELECT VDESC FROM TREFERENCE WHERE VREFERENCE = 'VWELCOME_SMS_TEXT' AND NVALUE_ID = ? AND NSTATUS = 1",
				Integer.valueOf(product.getPaymentType()));
		if (text == null) {
			return new Option(Integer.valueOf(-999999), "No welcome SMS text for payment type " + product.getPaymentType());
		}
		Number id = (Number) queryValue("SELECT SEQ_SMS_OUTBOX.NEXTVAL FROM DUAL");
		update("INSERT INTO TSMS_OUTBOX (NSMS_ID, VMSISDN, VTEXT, NORDER_ID, NPRODUCT_ID, DENTRY_DATE) VALUES (?, ?, ?, ?, ?, SYSDATE)",
				id, product.getGsmno().toString(), text, order == null ? null : order.getId(), product.getId());
		return new Option(Integer.valueOf(id.intValue()), text);
	}
}
