/*
 * Writes and reads the sales application's operational data: back-office queue messages in TBO_AQ,
 * SIM status changes, SMS in TSMS_OUTBOX, dealers, documents, port-out mail requests, order logs
 * and the daily report. The public enqueue methods each pick a queue constant and message type and
 * pass them to enqueue. TSALE_MATRIX lookups share saleMatrixWhere, which writes the WHERE clause
 * and adds its bind values in placeholder order; callers add their own values before or after to
 * match where their placeholders sit in the final SQL. Dealer lookups share dealers, which maps
 * active TDEALER rows to Channel. A few lookups read the CRM through the QDB source.
 */
package com.sysabex.abi.dao.jdbc.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCProvisioningServicesDAO;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.Limit;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.SubscriptionDailyReportModel;
import com.sysabex.abi.model.TimeSlot;
import com.sysabex.abi.model.bo.Po;
import com.sysabex.abi.model.bo.PoCa;
import com.sysabex.abi.model.bo.PoMail;
import com.sysabex.abi.model.bo.PoReq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The back office's Oracle AQ queues are the table TBO_AQ here: one row per message, queue name,
 * message type and XML payload. SMS go to TSMS_OUTBOX.
 */
public class JDBCCommonOperationsDAO extends JDBCDataAccessObject implements CommonOperationsDAO {

	/**
	 * Queue names written to VQUEUE: MNP messages and acks share QUEUE_MNP, and each other request
	 * kind has its own queue.
	 */
	public static final String QUEUE_MNP = "ABI2BO_MNP";
	public static final String QUEUE_OTD = "ABI2BO_OTD";
	public static final String QUEUE_THREEG = "ABI2BO_THREEG";
	public static final String QUEUE_UTD = "ABI2BO_UTD";

	/**
	 * The caller chooses the message type, but the queue is always QUEUE_MNP.
	 */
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
		// A null or empty payload is not stored; the caller gets "EMPTY_MESSAGE" back instead of
		// null.
		if (xml == null || xml.length() == 0) {
			return "EMPTY_MESSAGE";
		}
		// The message id comes from SEQ_BO_AQ inside the INSERT. NSTATUS 0 marks the row as newly
		// enqueued.
		update("INSERT INTO TBO_AQ (NMSG_ID, VQUEUE, VMSG_TYPE, CPAYLOAD, DENQUEUE_DATE, NSTATUS) "
				+ "VALUES (SEQ_BO_AQ.NEXTVAL, ?, ?, ?, SYSTIMESTAMP, 0)", queue, messageType, xml);
		// null signals that the message was stored.
		return null;
	}

	public Option UpdateSIMCardStatusForMNP(String transactionId, String applicationId, String userId, String operationName,
			String reason, String simNo, String imsi, String newStatus) throws DataAccessException {
		// Matches by SIM number or, when an IMSI is given, by IMSI. The CAST guard makes a null
		// imsi fall back to the SIM-number test alone.
		List<Map<String, Object>> list = rows("SELECT VSIM_STATUS FROM TSIMCARD WHERE VSIM_NO = ? OR (CAST(? AS VARCHAR) IS NOT NULL AND VIMSI = ?)",
				simNo, imsi, imsi);
		// Result codes: 9 when no SIM matches, 1 when the SIM already has the requested status,
		// and 0 after a change.
		if (list.isEmpty()) {
			return new Option(Integer.valueOf(9), "SIM card " + simNo + " not found");
		}
		// Only the first matching row's status is compared. A null newStatus skips this check and
		// goes on to the update.
		if (newStatus != null && newStatus.equals(list.get(0).get("VSIM_STATUS"))) {
			return new Option(Integer.valueOf(1), "SIM card " + simNo + " already in status " + newStatus);
		}
		update("UPDATE TSIMCARD SET VSIM_STATUS = ? WHERE VSIM_NO = ? OR (CAST(? AS VARCHAR) IS NOT NULL AND VIMSI = ?)",
				newStatus, simNo, imsi, imsi);
		// The log row records the status read before the update, so the read must stay ahead of
		// the UPDATE above.
		update("INSERT INTO TSIMCARD_STATUS_LOG (VSIM_NO, VOLD_STATUS, VNEW_STATUS, VTRANSACTION_ID, VAPPLICATION, VOPERATION, VREASON, "
				+ "VUSER, DDATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)", simNo, list.get(0).get("VSIM_STATUS"), newStatus,
				transactionId, applicationId, operationName, reason, userId);
		return new Option(Integer.valueOf(0), "SIM card " + simNo + " set to status " + newStatus);
	}

	public Vector getBarringStatusByCategory(long contractId, String msisdn) throws DataAccessException {
		Vector result = new Vector();
		// The first element is always Option(0, "OK"), and the barrings follow it, so a contract
		// with no barrings still gives a list of size one.
		result.add(new Option(Integer.valueOf(0), "OK"));
		for (Map<String, Object> row : rows("SELECT NBARRING_CODE, VDESC FROM TCONTRACT_BARRING WHERE (NCONTRACT_ID = ? OR VMSISDN = ?) "
				+ "AND NSTATUS = 1 ORDER BY NBARRING_CODE", contractId, msisdn)) {
			result.add(new Option(asInteger(row.get("NBARRING_CODE")), (String) row.get("VDESC")));
		}
		return result;
	}

	public HashMap getCampaignRatePlanInfo(Integer reason, String campaign) throws DataAccessException {
		HashMap result = new HashMap();
		// The LEFT JOIN keeps TM codes that have no tariff, with a null description. A rule with a
		// null reason applies to every reason.
		for (Map<String, Object> row : rows("SELECT C.NTM_CODE, T.VDESC FROM TCAMPAIGN_RATE_PLAN C LEFT JOIN TTARIFF T ON T.NTM_CODE = C.NTM_CODE "
				+ "WHERE (C.NREASON_ID = ? OR C.NREASON_ID IS NULL) AND C.VCAMPAIGN = ? AND C.NSTATUS = 1", reason, campaign)) {
			// Keyed by TM code, so when two rules give the same code the later row's description
			// replaces the earlier one.
			result.put(asInteger(row.get("NTM_CODE")), row.get("VDESC"));
		}
		return result;
	}

	public HashMap getCampaignRatePlanOptionsDetailInfo(int ratePlanId, Integer reason, String campaign) throws DataAccessException {
		HashMap result = new HashMap();
		for (Map<String, Object> row : rows("SELECT NSN_CODE, NMIN_COUNT, NMAX_COUNT FROM TCAMPAIGN_RATE_PLAN_OPTION WHERE NRATE_PLAN_ID = ? "
				+ "AND (NREASON_ID = ? OR NREASON_ID IS NULL) AND VCAMPAIGN = ? AND NSTATUS = 1 ORDER BY NSN_CODE", ratePlanId, reason, campaign)) {
			// Each service code maps to its allowed count range; a later row with the same code
			// replaces the earlier one.
			result.put(asInteger(row.get("NSN_CODE")),
					new Limit(((Number) row.get("NMIN_COUNT")).intValue(), ((Number) row.get("NMAX_COUNT")).intValue()));
		}
		return result;
	}

	public int getDeviceNetworkTypeProperty(String msisdn) throws DataAccessException {
		Object type = queryValue("SELECT NNETWORK_TYPE FROM TDEVICE_NETWORK_TYPE WHERE VMSISDN = ?", msisdn);
		// A null value from the lookup becomes 0.
		return type == null ? 0 : ((Number) type).intValue();
	}

	public Vector getInternetProfiles() throws DataAccessException {
		Vector result = new Vector();
		for (Map<String, Object> row : rows("SELECT NCODE_ID, VDESC FROM TCODE_LIST WHERE VLIST = 'INTERNET_PROFILE' AND NSTATUS = 1 "
				+ "ORDER BY NORDER, NCODE_ID")) {
			// Reads the same table as codeList in JDBCCommonCodesReadDAO, with the list name
			// written into the SQL.
			result.add(new Option(asInteger(row.get("NCODE_ID")), (String) row.get("VDESC")));
		}
		return result;
	}

	public List getPrimeNumberReservationListByMsisdn(String msisdn) throws DataAccessException {
		List result = new ArrayList();
		for (Map<String, Object> row : rows("SELECT NNCST FROM TWPBX_PRIME_NUMBER_RESERVATION WHERE VMSISDN = ? AND NSTATUS = 1", msisdn)) {
			// Collects the customer numbers (NNCST) of the active reservations as Longs.
			result.add(asLong(row.get("NNCST")));
		}
		return result;
	}

	public Long getSelectedKapakNcstByCustCode(String custCode) throws DataAccessException {
		return asLong(queryValue("SELECT NKAPAK_NCST FROM BSCS_CUSTOMER WHERE VCUSTCODE = ?", custCode));
	}

	public Option sendWelcomeSms(Product product, Order order, Customer customer) throws DataAccessException {
		// -999999 marks the cases where no SMS was queued: no product, no number, or, below, no
		// text.
		if (product == null || product.getGsmno() == null) {
			return new Option(Integer.valueOf(-999999), "No GSM number to send the welcome SMS to");
		}
		// The text is chosen by the product's payment type among the active VWELCOME_SMS_TEXT
		// entries.
		String text = (String) queryValue("SELECT VDESC FROM TREFERENCE WHERE VREFERENCE = 'VWELCOME_SMS_TEXT' AND NVALUE_ID = ? AND NSTATUS = 1",
				Integer.valueOf(product.getPaymentType()));
		if (text == null) {
			return new Option(Integer.valueOf(-999999), "No welcome SMS text for payment type " + product.getPaymentType());
		}
		// The id is taken from the sequence first so that the same value can be inserted and
		// returned.
		Number id = (Number) queryValue("SELECT SEQ_SMS_OUTBOX.NEXTVAL FROM DUAL");
		update("INSERT INTO TSMS_OUTBOX (NSMS_ID, VMSISDN, VTEXT, NORDER_ID, NPRODUCT_ID, DENTRY_DATE) VALUES (?, ?, ?, ?, ?, SYSDATE)",
				id, product.getGsmno().toString(), text, order == null ? null : order.getId(), product.getId());
		// On success the Option carries the new SMS id and the text that was queued.
		return new Option(Integer.valueOf(id.intValue()), text);
	}

	// ------------------------------------------------------------------ sales-rule matrix (TSALE_MATRIX)

	/**
	 * The key columns of TSALE_MATRIX, in the order of the keys arrays below: order type, customer
	 * type, product type, campaign, rate plan, document type, main reason, sub reason, channel, city,
	 * district, customer (ncst), application, application module, network type.
	 */
	public static final String[] SALE_MATRIX_KEYS = { "NORDER_TYPE_ID", "NCUSTOMER_TYPE_ID", "NPRODUCT_TYPE_ID", "NCAMPAIGN_ID", "NRATE_PLAN_ID",
			"NDOC_TYPE_ID", "NMAIN_REASON_ID", "NSUB_REASON_ID", "NCHANNEL_ID", "NCITY_ID", "NDISTRICT_ID", "NNCST", "NAPPLICATION_ID",
			"NAPP_MODULE_ID", "NNETWORK_TYPE_ID" };

	/**
	 * Where-clause of the active rules that fit the given keys: a rule's empty key matches any value;
	 * a null key is no filter, or, when strict, matches only rules with that key empty.
	 */
	private static String saleMatrixWhere(Long[] keys, List values, boolean strict) {
		// Example: with only keys[0] = 5 and strict false this gives " WHERE M.NSTATUS = 1 AND
		// (M.NORDER_TYPE_ID = ? OR M.NORDER_TYPE_ID IS NULL)" and adds 5 to values. With strict
		// true, each of the other 14 keys adds "AND M.<column> IS NULL". keys must have at least
		// as many entries as SALE_MATRIX_KEYS, or the loop throws ArrayIndexOutOfBoundsException.
		StringBuilder where = new StringBuilder(" WHERE M.NSTATUS = 1");
		for (int i = 0; i < SALE_MATRIX_KEYS.length; i++) {
			if (keys[i] == null && strict) {
				where.append(" AND M.").append(SALE_MATRIX_KEYS[i]).append(" IS NULL");
			} else if (keys[i] != null) {
				where.append(" AND (M.").append(SALE_MATRIX_KEYS[i]).append(" = ? OR M.").append(SALE_MATRIX_KEYS[i]).append(" IS NULL)");
				// Values are added in the same order their placeholders are written, which keeps
				// the bind list aligned with the SQL.
				values.add(keys[i]);
			}
		}
		return where.toString();
	}

	/**
	 * The distinct values of one key column (main/sub reason, campaign, network type) allowed for the
	 * keys, as Option(value, description from the TCODE_LIST list given).
	 */
	public Vector getSaleMatrixOptions(String valueColumn, String codeList, Long[] keys) throws DataAccessException {
		// valueColumn is concatenated into the SQL, so only names from SALE_MATRIX_KEYS are
		// accepted.
		if (!java.util.Arrays.asList(SALE_MATRIX_KEYS).contains(valueColumn)) {
			throw new DataAccessException("Not a sales-rule column: " + valueColumn);
		}
		List values = new ArrayList();
		// The code-list name goes first because its placeholder, in the JOIN condition, comes
		// before every placeholder of the WHERE clause.
		values.add(codeList);
		String sql = "SELECT DISTINCT M." + valueColumn + ", C.VDESC FROM TSALE_MATRIX M LEFT JOIN TCODE_LIST C ON C.VLIST = ? AND C.NCODE_ID = M."
				+ valueColumn + saleMatrixWhere(keys, values, false) + " AND M." + valueColumn + " IS NOT NULL ORDER BY M." + valueColumn;
		return options(sql, values.toArray());
	}

	/** The rate plans the rules allow for the keys. */
	public List getSaleMatrixRatePlans(Long[] keys) throws DataAccessException {
		List values = new ArrayList();
		List result = new ArrayList();
		// Joining on NRATE_PLAN_ID leaves out rules with an empty rate plan, and only active
		// tariffs are listed.
		for (Map<String, Object> row : rows("SELECT DISTINCT T.NRATE_PLAN_ID, T.VDESC FROM TSALE_MATRIX M, TTARIFF T" + saleMatrixWhere(keys, values, false)
				+ " AND T.NRATE_PLAN_ID = M.NRATE_PLAN_ID AND T.NSTATUS = 1 ORDER BY T.NRATE_PLAN_ID", values.toArray())) {
			RatePlan ratePlan = new RatePlan();
			ratePlan.setId(asInteger(row.get("NRATE_PLAN_ID")));
			ratePlan.setDescription((String) row.get("VDESC"));
			result.add(ratePlan);
		}
		return result;
	}

	/** The fee of the most specific rule for the keys and segment (a key not given matches only rules without it); null when none fits. */
	public Long getSaleMatrixFee(Long[] keys, String segment) throws DataAccessException {
		List values = new ArrayList();
		// Strict mode: a key that is not given matches only rules that leave it empty, so a fee
		// set for a more specific case is not applied to a query without that key.
		String where = saleMatrixWhere(keys, values, true);
		// The segment is added after the WHERE values because its placeholder follows them in the
		// final SQL.
		values.add(segment);
		// Starts with "0" so that every key can add its own " + NVL2(...)" term. The sum counts a
		// rule's set keys, and ordering by it descending puts the most specific rule first;
		// NRULE_ID breaks ties.
		StringBuilder specific = new StringBuilder("0");
		for (int i = 0; i < SALE_MATRIX_KEYS.length; i++) {
			specific.append(" + NVL2(M.").append(SALE_MATRIX_KEYS[i]).append(", 1, 0)");
		}
		List<Map<String, Object>> list = rows("SELECT M.NFEE FROM TSALE_MATRIX M" + where + " AND M.VSEGMENT = ? AND M.NFEE IS NOT NULL ORDER BY "
				+ specific + " DESC, M.NRULE_ID", values.toArray());
		return list.isEmpty() ? null : asLong(list.get(0).get("NFEE"));
	}

	/** Sequence names may carry a schema: letters, digits, '_' and '.'. */
	public Integer getSeqNextVal(String sequenceName) throws DataAccessException {
		// Accepts a name or schema.name, each starting with a letter: "SEQ_X" and "ABI.SEQ_X"
		// pass, while "1SEQ" or "A;B" throw before nextId is called.
		if (sequenceName == null || !sequenceName.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)?")) {
			throw new DataAccessException("Not a sequence name: " + sequenceName);
		}
		return Integer.valueOf(nextId(sequenceName).intValue());
	}

	public Vector getMimzaPaymentTypeList(String tamCode, Integer channelId) throws DataAccessException {
		return options("SELECT DISTINCT NPAYMENT_TYPE_ID, VDESC FROM TMIMZA_PAYMENT_TYPE WHERE (VTAM_CODE = ? OR VTAM_CODE IS NULL) "
				+ "AND (NCHANNEL_ID = ? OR NCHANNEL_ID IS NULL) ORDER BY NPAYMENT_TYPE_ID", tamCode, channelId);
	}

	/** The APN assignments of a number; with a document (order) type, only those of that order type. */
	public List getGsmApnAssigns(String msisdn, Long orderTypeId, String snCode) throws DataAccessException {
		List result = new ArrayList();
		// A null orderTypeId or snCode turns its filter off; each filter value is bound twice
		// because of the CAST null test.
		for (Map<String, Object> row : rows("SELECT * FROM TGSM_APN_ASSIGN WHERE VGSM_NO = ? AND NSTATUS = 1 AND (CAST(? AS BIGINT) IS NULL OR NORDER_TYPE_ID = ?) "
				+ "AND (CAST(? AS VARCHAR) IS NULL OR VAPN_SN_CODE = ?) ORDER BY NGSM_APN_ASSIGN_ID", msisdn, orderTypeId, orderTypeId, snCode, snCode)) {
			// Each row is mapped by JDBCProvisioningServicesDAO.apn, so the two classes share one
			// row layout for TGSM_APN_ASSIGN.
			result.add(JDBCProvisioningServicesDAO.apn(row));
		}
		return result;
	}

	// ------------------------------------------------------------------ dealers (TDEALER) and users

	private ArrayList dealers(String where, Object... values) throws DataAccessException {
		// where is concatenated after "NSTATUS = 1 AND", so every fragment from the callers must
		// be a complete condition whose placeholders match values in order. Only active dealers
		// are ever returned.
		ArrayList result = new ArrayList();
		for (Map<String, Object> row : rows("SELECT VDEALER_CODE, VNAME, VPARENT_DEALER_CODE, NCITY_ID, NTAM_CUST_ID, NTBO_CUST_ID, VTBO_CUST_CODE "
				+ "FROM TDEALER WHERE NSTATUS = 1 AND " + where + " ORDER BY VDEALER_CODE", values)) {
			Channel channel = new Channel();
			channel.setDealerCode((String) row.get("VDEALER_CODE"));
			channel.setDescription((String) row.get("VNAME"));
			channel.setSubDealerCode((String) row.get("VPARENT_DEALER_CODE"));
			// The numeric TAM and TBO customer ids become strings; null stays null instead of
			// becoming "null".
			channel.setTamCustId(row.get("NTAM_CUST_ID") == null ? null : String.valueOf(asLong(row.get("NTAM_CUST_ID"))));
			channel.setTboCustId(row.get("NTBO_CUST_ID") == null ? null : String.valueOf(asLong(row.get("NTBO_CUST_ID"))));
			channel.setTboCustCode((String) row.get("VTBO_CUST_CODE"));
			result.add(channel);
		}
		return result;
	}

	/** The dealers under a dealer, as Channel(dealer code, name). */
	public ArrayList getSubDealerList(String dealerCode) throws DataAccessException {
		return dealers("VPARENT_DEALER_CODE = ?", dealerCode);
	}

	/** The TAMs of the city of the given TAM; withItself false leaves that TAM out. */
	public Vector getSameCityTams(String tamCode, boolean withItself) throws DataAccessException {
		// withItself becomes 1 or 0. With 1, the first test is true and the given TAM stays in the
		// list; with 0, VDEALER_CODE <> ? removes it. The city comes from the given TAM's own row.
		return new Vector(dealers("VDEALER_TYPE = 'TAM' AND NCITY_ID = (SELECT NCITY_ID FROM TDEALER WHERE VDEALER_CODE = ?) AND (? = 1 OR VDEALER_CODE <> ?)",
				tamCode, withItself ? 1 : 0, tamCode));
	}

	/** The TSN and TDM sales points of a province, for an application (or all applications). */
	public Vector getTsnTdmList(String application, Long provinceId) throws DataAccessException {
		// provinceId is passed before application because its placeholder comes first. A dealer
		// with a null application applies to every application.
		return new Vector(dealers("VDEALER_TYPE IN ('TSN', 'TDM') AND NPROVINCE_ID = ? AND (VAPPLICATION = ? OR VAPPLICATION IS NULL)", provinceId,
				application));
	}

	/** The dealer's row as Channel, or null. */
	public Channel getDealer(String dealerCode) throws DataAccessException {
		// Dealer codes are expected to be unique; with several active rows, the lowest code in
		// sort order would win.
		List list = dealers("VDEALER_CODE = ?", dealerCode);
		return list.isEmpty() ? null : (Channel) list.get(0);
	}

	/** The TAM whose customer id is given, or null. */
	public Channel getDealerByTamCustId(Integer tamCustId) throws DataAccessException {
		// The lookup filters only on NTAM_CUST_ID and returns the first active match.
		List list = dealers("NTAM_CUST_ID = ?", tamCustId);
		return list.isEmpty() ? null : (Channel) list.get(0);
	}

	/** The name of the city's corporate sales channel (TSALES dealer), or null. */
	public String getTSalesChannel(Long cityId) throws DataAccessException {
		return (String) queryValue("SELECT VNAME FROM TDEALER WHERE VDEALER_TYPE = 'TSALES' AND NCITY_ID = ? AND NSTATUS = 1", cityId);
	}

	public String getLdapUser(String spUser) throws DataAccessException {
		return (String) queryValue("SELECT VLDAP_USER FROM TSP_LDAP_USER WHERE VSP_USER = ?", spUser);
	}

	// ------------------------------------------------------------------ documents

	/** The order's documents; a document type of null (or 0 or less) gives every type; incompleteOnly leaves approved (status 2) ones out. */
	public Vector getOrderDocuments(Long orderId, Integer documentType, boolean incompleteOnly) throws DataAccessException {
		// Normalizes 0 and negative types to null, so the CAST null test below disables the type
		// filter.
		Integer type = documentType == null || documentType.intValue() <= 0 ? null : documentType;
		Vector result = new Vector();
		// MAX keeps the name subquery to one value when a document type has several rule rows; a
		// scalar subquery that returns more than one row fails. incompleteOnly is passed as 1 or
		// 0, and NVL treats a missing status as not approved.
		for (Map<String, Object> row : rows("SELECT D.NDOCUMENT_ID, D.NDOCUMENT_TYPE_ID, D.NDOCUMENT_STATE, D.NDOCUMENT_STATUS, D.VDISPATCH_ID, "
				+ "D.DDISPATCH_DATE, D.VUSER_DESC, D.DENTRY_DATE, (SELECT MAX(R.VDESC) FROM TDOCUMENT_RULE R WHERE R.NDOCUMENT_TYPE_ID = D.NDOCUMENT_TYPE_ID) VNAME "
				+ "FROM TDOCUMENT D WHERE D.NORDER_ID = ? AND (CAST(? AS INTEGER) IS NULL OR D.NDOCUMENT_TYPE_ID = ?) AND (? = 0 OR NVL(D.NDOCUMENT_STATUS, 0) <> 2) "
				+ "ORDER BY D.NDOCUMENT_ID", orderId, type, type, incompleteOnly ? 1 : 0)) {
			Document d = new Document();
			d.setDocumentId(asLong(row.get("NDOCUMENT_ID")));
			d.setDocumentTypeId(asLong(row.get("NDOCUMENT_TYPE_ID")));
			d.setDocumentState(asLong(row.get("NDOCUMENT_STATE")));
			d.setDocumentStatus(asLong(row.get("NDOCUMENT_STATUS")));
			d.setDispatchId((String) row.get("VDISPATCH_ID"));
			d.setDispatchDate((Date) row.get("DDISPATCH_DATE"));
			d.setUserDescription((String) row.get("VUSER_DESC"));
			d.setEntryDate((Date) row.get("DENTRY_DATE"));
			d.setDocumentName((String) row.get("VNAME"));
			result.add(d);
		}
		return result;
	}

	/**
	 * The documents of the dealer's orders that are not approved (status 2) yet, or, when unsent, that
	 * have not been sent (no dispatch id); a document type of 0 or less counts every type.
	 */
	public Integer getDealerDocCount(String dealerCode, int documentType, boolean unsent) throws DataAccessException {
		// AND binds tighter than OR, so only one branch is live: unsent 1 counts documents without
		// a dispatch id, and unsent 0 counts those not in status 2. documentType 0 or less makes
		// the type test true for every row.
		return asInteger(queryValue("SELECT COUNT(*) FROM TDOCUMENT D, TORDER O WHERE O.NORDER_ID = D.NORDER_ID AND O.VDEALER_CODE = ? "
				+ "AND (? <= 0 OR D.NDOCUMENT_TYPE_ID = ?) AND (? = 1 AND D.VDISPATCH_ID IS NULL OR ? = 0 AND NVL(D.NDOCUMENT_STATUS, 0) <> 2)",
				dealerCode, documentType, documentType, unsent ? 1 : 0, unsent ? 1 : 0));
	}

	/**
	 * The documents the rules ask of the order (by its order type and customer type) that it lacks
	 * or that are not approved yet, as Option(document type, name).
	 */
	public Vector getMissingDocuments(Long orderId) throws DataAccessException {
		// The LEFT JOIN keeps orders without a customer row, but then only rules with a null
		// customer type apply. A rule is satisfied only by a document of its type in status 2; any
		// other status leaves it listed.
		return options("SELECT R.NDOCUMENT_TYPE_ID, R.VDESC FROM TORDER O LEFT JOIN TCUSTOMER C ON C.NCUSTOMER_ID = O.NCUSTOMER_ID, TDOCUMENT_RULE R "
				+ "WHERE O.NORDER_ID = ? AND R.NDOC_TYPE = O.NORDER_TYPE_ID AND (R.NCUSTOMER_TYPE IS NULL OR R.NCUSTOMER_TYPE = C.NCUSTOMER_TYPE) "
				+ "AND NOT EXISTS (SELECT 1 FROM TDOCUMENT D WHERE D.NORDER_ID = O.NORDER_ID AND D.NDOCUMENT_TYPE_ID = R.NDOCUMENT_TYPE_ID "
				+ "AND D.NDOCUMENT_STATUS = 2) ORDER BY R.NORDER, R.NDOCUMENT_TYPE_ID", orderId);
	}

	/** The documents a document set asks of a customer type (corporate or not), as Option(document type, name). */
	public Vector getDocumentRules(int docType, Integer customerType, boolean corporate) throws DataAccessException {
		// corporate is bound as 1 or 0. A rule with a null NCORPORATE or NCUSTOMER_TYPE applies to
		// both sides.
		return options("SELECT NDOCUMENT_TYPE_ID, VDESC FROM TDOCUMENT_RULE WHERE NDOC_TYPE = ? AND (NCUSTOMER_TYPE IS NULL OR NCUSTOMER_TYPE = ?) "
				+ "AND (NCORPORATE IS NULL OR NCORPORATE = ?) ORDER BY NORDER, NDOCUMENT_TYPE_ID", docType, customerType, corporate ? 1 : 0);
	}

	// ------------------------------------------------------------------ subscribers and customers

	/** How many lines of the number the CRM has deactivated. */
	public int getDeactivatedCount(String msisdn) throws DataAccessException {
		// Runs on the CRM source; a line with several deactivated records counts each of them.
		return ((Number) valueOn(QDB, "SELECT COUNT(*) FROM QDB_PRODUCT WHERE VMSISDN = ? AND DDEACTIVATION_DATE IS NOT NULL", msisdn)).intValue();
	}

	public Long getCustomerNcstByNprd(Long nprd) throws DataAccessException {
		return asLong(valueOn(QDB, "SELECT NCST FROM QDB_PRODUCT WHERE NPRD = ?", nprd));
	}

	/** The CRM owner of an active line: {customer type, first name, last name, company name, tax no, citizen no}, or null. */
	public Object[] getLineOwner(String msisdn) throws DataAccessException {
		// The array order follows the SELECT: customer type, first name, last name, company name,
		// tax no, citizen no. Only a line that is not deactivated matches, and with several
		// matches the first one returned is kept.
		List list = queryRowsOn(QDB, "SELECT C.NCUSTOMER_TYPE, C.VFIRST_NAME, C.VLAST_NAME, C.VCOMPANY_NAME, C.VTAX_NO, C.VCITIZEN_NO FROM QDB_PRODUCT P, "
				+ "QDB_CUSTOMER C WHERE C.NCST = P.NCST AND P.VMSISDN = ? AND P.DDEACTIVATION_DATE IS NULL", msisdn);
		return list.isEmpty() ? null : (Object[]) list.get(0);
	}

	/** {customer type, first name, last name, company name} of an ABI customer, or null. */
	public Object[] getCustomerNames(Long customerId) throws DataAccessException {
		List list = queryRows("SELECT NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, VCOMPANY_NAME FROM TCUSTOMER WHERE NCUSTOMER_ID = ?", customerId);
		return list.isEmpty() ? null : (Object[]) list.get(0);
	}

	public boolean isExternalTransactionIdExist(String value) throws DataAccessException {
		return ((Number) queryValue("SELECT COUNT(*) FROM TEXTERNAL_TRANSACTION WHERE VVALUE = ?", value)).intValue() > 0;
	}

	/** The billing customer by id, else by tax number (and customer code when given), as column -> value; empty when none. */
	public Map getCorporateCustomerInfo(Long customerId, String taxNo, String custCode) throws DataAccessException {
		// customerId is bound twice. A match by id always counts; the tax-number branch applies
		// only when customerId is null, and a null custCode turns the customer-code test off.
		// Ordering by id makes the lowest id win.
		List<Map<String, Object>> list = rows("SELECT * FROM BSCS_CUSTOMER WHERE NCUSTOMER_ID = ? OR (CAST(? AS BIGINT) IS NULL AND VTAX_NO = ? "
				+ "AND (CAST(? AS VARCHAR) IS NULL OR VCUSTCODE = ?)) ORDER BY NCUSTOMER_ID", customerId, customerId, taxNo, custCode, custCode);
		// Copies the row into a new HashMap; callers get an empty map, not null, when nothing
		// matches.
		return list.isEmpty() ? new HashMap() : new HashMap(list.get(0));
	}

	/** {tax no, status} of a billing customer, or null. */
	public String[] getKapakCustomerTaxNoAndStatus(Long customerId) throws DataAccessException {
		List list = queryRows("SELECT VTAX_NO, VSTATUS FROM BSCS_CUSTOMER WHERE NCUSTOMER_ID = ?", customerId);
		if (list.isEmpty()) {
			return null;
		}
		Object[] row = (Object[]) list.get(0);
		// Both values are cast to String, so VTAX_NO and VSTATUS must come back as character
		// columns.
		return new String[] { (String) row[0], (String) row[1] };
	}

	public Address getAddressForKapak(Long campaignGroup, Long cityCode, int addressType, int addressSubType) throws DataAccessException {
		List<Map<String, Object>> list = rows("SELECT * FROM TKAPAK_ADDRESS WHERE NCAMPAIGN_GROUP = ? AND NCITY_CODE = ? AND NADDRESS_TYPE = ? "
				+ "AND NADDRESS_SUB_TYPE = ?", campaignGroup, cityCode, addressType, addressSubType);
		if (list.isEmpty()) {
			return null;
		}
		Map<String, Object> row = list.get(0);
		Address address = new Address();
		address.setAddress1((String) row.get("VADDRESS1"));
		address.setAddress2((String) row.get("VADDRESS2"));
		address.setPostalCode((String) row.get("VPOSTAL_CODE"));
		address.setCity(asInteger(row.get("NCITY_CODE")));
		address.setCounty(asInteger(row.get("NCOUNTY")));
		address.setQuarter(asInteger(row.get("NQUARTER")));
		// The address type and subtype are taken from the arguments, which the query has already
		// matched, not from the row.
		address.setAddresRefType(Integer.valueOf(addressType));
		address.setAddressRefUsage(Integer.valueOf(addressSubType));
		return address;
	}

	// ------------------------------------------------------------------ port-out mails and logs

	public void insertPortoutEmailProcess(String mailTo, String mailAction, String operator, String orderId, String msisdn) throws DataAccessException {
		// NSTATUS 0 marks a mail as waiting; updatePortoutEmailProcess moves it to 1 and
		// getWaitingPortoutEmail reads the waiting ones.
		update("INSERT INTO TPORTOUT_EMAIL_PROCESS (VORDER_ID, VMSISDN, VMAIL_TO, VMAIL_ACTION, VOPERATOR, NSTATUS) VALUES (?, ?, ?, ?, ?, 0)", orderId,
				msisdn, mailTo, mailAction, operator);
	}

	/** Marks the order's waiting mail of that action sent. */
	public int updatePortoutEmailProcess(String orderId, String mailAction) throws DataAccessException {
		// Only waiting rows change, so a second call for the same order and action updates
		// nothing; the value returned is what update reports.
		return update("UPDATE TPORTOUT_EMAIL_PROCESS SET NSTATUS = 1, DMODIFY_DATE = SYSTIMESTAMP WHERE VORDER_ID = ? AND VMAIL_ACTION = ? AND NSTATUS = 0",
				orderId, mailAction);
	}

	/** The oldest waiting port-out mail, or null. */
	public PoReq getWaitingPortoutEmail() throws DataAccessException {
		// The oldest waiting mail comes first, with the order id breaking ties between equal entry
		// times.
		List<Map<String, Object>> list = rows("SELECT * FROM TPORTOUT_EMAIL_PROCESS WHERE NSTATUS = 0 ORDER BY DENTRY_DATE, VORDER_ID FETCH FIRST 1 ROWS ONLY");
		if (list.isEmpty()) {
			return null;
		}
		Map<String, Object> row = list.get(0);
		PoReq req = new PoReq();
		// The stored order id fills both the order id and the transaction id.
		req.setAbiOrderId((String) row.get("VORDER_ID"));
		req.setTransactionId((String) row.get("VORDER_ID"));
		req.setMailType((String) row.get("VMAIL_ACTION"));
		req.setOprId((String) row.get("VOPERATOR"));
		req.setStatus(String.valueOf(asInteger(row.get("NSTATUS"))));
		// The entry time is formatted in the JVM's default time zone.
		req.setReqDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) row.get("DENTRY_DATE")));
		return req;
	}

	public int getPortoutLogCount(Long orderId) throws DataAccessException {
		// The order id is compared as a string because VORDER_ID is text; a null orderId is sent
		// as "null".
		return ((Number) queryValue("SELECT COUNT(*) FROM TPORTOUT_EMAIL_PROCESS WHERE VORDER_ID = ?", String.valueOf(orderId))).intValue();
	}

	/** The corporate contacts to tell of a port-out in that city / district for that customer type and channel. */
	public PoMail getCorpContactInfo(Long cityId, Long districtId, Integer customerType, Integer channelId) throws DataAccessException {
		List emails = new ArrayList();
		List msisdns = new ArrayList();
		String sms = null;
		// A null argument matches only rows that leave that column empty, since col = NULL is
		// never true.
		for (Map<String, Object> row : rows("SELECT VEMAIL, VMSISDN, VSMS_TEXT FROM TCORP_CONTACT WHERE (NCITY_ID = ? OR NCITY_ID IS NULL) "
				+ "AND (NDISTRICT_ID = ? OR NDISTRICT_ID IS NULL) AND (NCUSTOMER_TYPE = ? OR NCUSTOMER_TYPE IS NULL) AND (NCHANNEL_ID = ? OR NCHANNEL_ID IS NULL)",
				cityId, districtId, customerType, channelId)) {
			if (row.get("VEMAIL") != null) {
				emails.add(row.get("VEMAIL"));
			}
			if (row.get("VMSISDN") != null) {
				msisdns.add(row.get("VMSISDN"));
			}
			// Keeps the first non-null SMS text met while emails and numbers are collected from
			// every matching row.
			if (sms == null) {
				sms = (String) row.get("VSMS_TEXT");
			}
		}
		PoMail mail = new PoMail();
		mail.setEmailAdress((String[]) emails.toArray(new String[emails.size()]));
		mail.setMsisdn((String[]) msisdns.toArray(new String[msisdns.size()]));
		mail.setSmsMessage(sms);
		// NOT_FOUND means no row gave either an email or a number, even if an SMS text was found.
		mail.setStatus(emails.isEmpty() && msisdns.isEmpty() ? "NOT_FOUND" : "OK");
		return mail;
	}

	/** One Po per product of the order, with the campaigns (and their give-up fees) its line's CRM product is bound by. */
	public Po[] getPortoutCampaigns(Long orderId) throws DataAccessException {
		List pos = new ArrayList();
		for (Map<String, Object> row : rows("SELECT P.NPRODUCT_ID, P.NGSMNO, P.NPAYMENT_TYPE, P.NSERVICE_TYPE FROM TPRODUCT P WHERE P.NORDER_ID = ? "
				+ "ORDER BY P.NPRODUCT_ID", orderId)) {
			Po po = new Po();
			// The line number goes into the Po as the decimal string of its long value, or null
			// when there is none.
			po.setM(row.get("NGSMNO") == null ? null : String.valueOf(asLong(row.get("NGSMNO"))));
			po.setPt(String.valueOf(asInteger(row.get("NPAYMENT_TYPE"))));
			po.setPrt(String.valueOf(asInteger(row.get("NSERVICE_TYPE"))));
			// Fees are keyed by the product id that JDBCProductOperationsDAO.execUdbFindProductId
			// returns for the line number, not by this order's TPRODUCT id. A product without a
			// number queries with 0, and a new DAO is created for each product.
			for (Map<String, Object> fee : rows("SELECT F.NOFFER_ID, F.NFEE_AMOUNT, C.VDESC FROM TPRODUCT_CAMPAIGN_FEE F LEFT JOIN TCODE_LIST C "
					+ "ON C.VLIST = 'CAMPAIGN' AND C.NCODE_ID = F.NOFFER_ID WHERE F.NPRODUCT_ID = ? AND F.NSTATUS = 1 ORDER BY F.NOFFER_ID",
					Integer.valueOf(po.getM() == null ? 0 : new JDBCProductOperationsDAO().execUdbFindProductId(po.getM())))) {
				// The fee amount is narrowed to float for PoCa, and the offer id is passed as a
				// decimal string.
				po.addPoCa(new PoCa(((Number) fee.get("NFEE_AMOUNT")).floatValue(), String.valueOf(asLong(fee.get("NOFFER_ID"))), (String) fee.get("VDESC")));
			}
			pos.add(po);
		}
		return (Po[]) pos.toArray(new Po[pos.size()]);
	}

	public void insertPortoutMediumBusinessLog(String name, String surname, String customerId, String targetMsisdn) throws DataAccessException {
		update("INSERT INTO TPORTOUT_MB_LOG (VCUSTOMER_NAME, VCUSTOMER_SURNAME, VCUSTOMER_ID, VTARGET_MSISDN) VALUES (?, ?, ?, ?)", name, surname, customerId,
				targetMsisdn);
	}

	// ------------------------------------------------------------------ order log and daily report

	public void insertOrderLog(Long orderId, int logType, Date fePassTime, Date channelCloseTime, String feAccount, String feSalesChannelId, String pbxId,
			String peripheralId) throws DataAccessException {
		// Both times go through timestamp before binding, so date and time of day are kept.
		update("INSERT INTO TORDER_LOG (NORDER_ID, NLOG_TYPE, DFE_PASS_TIME, DCHANNEL_CLOSE_TIME, VFE_ACCOUNT, VFE_SALES_CHANNEL_ID, VPBX_ID, VPERIPHERAL_ID) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?)", orderId, logType, timestamp(fePassTime), timestamp(channelCloseTime), feAccount, feSalesChannelId, pbxId,
				peripheralId);
	}

	/** The products of the orders entered since yesterday's start, with their order type and dealer. */
	public List getDailyReportData() throws DataAccessException {
		List result = new ArrayList();
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		// TRUNC(SYSDATE) - 1 is midnight at the start of yesterday. The inner join with TPRODUCT
		// gives one row per product, so orders without products do not appear; the left joins keep
		// rows whose descriptions are missing.
		for (Map<String, Object> row : rows("SELECT O.NCUSTOMER_ID, P.NGSMNO, P.NSERVICE_TYPE, S.VDESC STYPE, T.VDESC OTYPE, O.DENTRY_DATE, O.VDEALER_CODE, "
				+ "D.VNAME FROM TORDER O JOIN TPRODUCT P ON P.NORDER_ID = O.NORDER_ID LEFT JOIN TSERVICE_TYPE S ON S.NSERVICE_TYPE_ID = P.NSERVICE_TYPE "
				+ "LEFT JOIN TORDER_TYPE T ON T.NORDER_TYPE_ID = O.NORDER_TYPE_ID LEFT JOIN TDEALER D ON D.VDEALER_CODE = O.VDEALER_CODE "
				+ "WHERE O.DENTRY_DATE >= TRUNC(SYSDATE) - 1")) {
			SubscriptionDailyReportModel model = new SubscriptionDailyReportModel();
			// A missing customer id becomes 0 because the model takes a primitive int.
			model.setCustomerId(row.get("NCUSTOMER_ID") == null ? 0 : asInteger(row.get("NCUSTOMER_ID")).intValue());
			model.setGsmNo(row.get("NGSMNO") == null ? null : String.valueOf(asLong(row.get("NGSMNO"))));
			model.setProductType(asInteger(row.get("NSERVICE_TYPE")).intValue());
			model.setProductTypeStr((String) row.get("STYPE"));
			model.setOrderType((String) row.get("OTYPE"));
			model.setProcessDate(format.format((Date) row.get("DENTRY_DATE")));
			model.setDealerCode((String) row.get("VDEALER_CODE"));
			model.setDealerName((String) row.get("VNAME"));
			result.add(model);
		}
		// Sorting relies on SubscriptionDailyReportModel being Comparable; otherwise
		// Collections.sort throws ClassCastException.
		Collections.sort(result);
		return result;
	}

	/** The active time slot (TTIME_SLOT) the time of day ("HH:mm") falls in, from its start up to its end; null when none. */
	public TimeSlot getTimeSlot(String time) throws DataAccessException {
		// The times are compared as strings, which works for zero-padded "HH:mm": "09:30" falls in
		// a 09:00 to 12:00 slot, while "12:00" does not, because the end is exclusive.
		List rows = queryRows("SELECT NSLOT_ID, NCHANNEL_TYPE, VSTART_TIME, VEND_TIME FROM TTIME_SLOT WHERE NSTATUS = 1 AND VSTART_TIME <= ? AND VEND_TIME > ?"
				+ " ORDER BY VSTART_TIME, NSLOT_ID", time, time);
		if (rows.isEmpty()) {
			return null;
		}
		// With overlapping slots, the one with the earliest start (then the lowest id) wins; the
		// array indexes follow the SELECT order.
		Object[] r = (Object[]) rows.get(0);
		TimeSlot slot = new TimeSlot();
		slot.setId(asInteger(r[0]));
		slot.setChannelType(asInteger(r[1]));
		slot.setStartTime((String) r[2]);
		slot.setEndTime((String) r[3]);
		return slot;
	}
}
