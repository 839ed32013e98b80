/*
 * Reads code lists, reference tables and single-value lookups through the inherited options,
 * queryValue, rows and queryRows helpers. Most lists are id-and-description pairs from TCODE_LIST
 * (through codeList), TREFERENCE or a domain table, and NSTATUS = 1 marks the active rows. Rule
 * tables such as TREASON_REPLACE and TAVAILABLE_* treat a null key column as matching any value;
 * where several rules fit, the most specific one is chosen. The customer-age check reads the qdb
 * source. portAllocateDateWithoutConnection books a port-in slot on a connection it opens itself,
 * and sendMail sends SMTP mail through JavaMail.
 */
package com.sysabex.abi.dao.jdbc.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.ExceptionReason;
import com.sysabex.abi.model.MobileSignatureBankUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Code lists and reference tables of the "abi" schema; the customer-age check reads the CRM ("qdb").
 */
public class JDBCCommonCodesReadDAO extends JDBCDataAccessObject implements CommonCodesReadDAO {

	/**
	 * Shared column list for the exceptionReason lookups: each caller appends only its WHERE
	 * clause, and exceptionReason adds the ORDER BY.
	 */
	private static final String EXCEPTION_REASON_SELECT = "SELECT NEXCEPTION_REASON_REL_ID, NREASON_RELATION_ID, NEXCEPTION_ID, "
			+ "NREASON_PUBLISH_ID, NREASON_ID, VREASON_DESC, NPUBLISH_SYSTEM_ID, NPUBLISH_TYPE_ID, NREASON_TYPE_ID, "
			+ "NPUBLISH_VALUE, NSTATUS, VCODE, NRETRY_COUNT, VUSER_DESC FROM TEXCEPTION_REASON ";

	/**
	 * Returns only the active entries (NSTATUS = 1), sorted by the table's own NORDER with the
	 * value id breaking ties.
	 */
	public List getActiveReferenceInfo(String referenceTypeCode) throws DataAccessException {
		return options("SELECT NVALUE_ID, VDESC FROM TREFERENCE WHERE VREFERENCE = ? AND NSTATUS = 1 ORDER BY NORDER, NVALUE_ID",
				referenceTypeCode);
	}

	/**
	 * Same query as getActiveReferenceInfo without the status filter, so retired entries are
	 * included.
	 */
	public List getAllReferenceTypeInfo(String referenceTypeCode) throws DataAccessException {
		return options("SELECT NVALUE_ID, VDESC FROM TREFERENCE WHERE VREFERENCE = ? ORDER BY NORDER, NVALUE_ID", referenceTypeCode);
	}

	public List getAllProductTypeInfo() throws DataAccessException {
		return options("SELECT NPRODUCT_TYPE_ID, VDESC FROM TPRODUCT_TYPE ORDER BY NPRODUCT_TYPE_ID");
	}

	/**
	 * getAllProductTypeInfo lists every product type, while this method keeps only the active
	 * ones.
	 */
	public List getProductTypes() throws DataAccessException {
		return options("SELECT NPRODUCT_TYPE_ID, VDESC FROM TPRODUCT_TYPE WHERE NSTATUS = 1 ORDER BY NPRODUCT_TYPE_ID");
	}

	public Vector getAvailablePaymentType(int orderTypeId, int customerType, int channel) throws DataAccessException {
		// A rule whose NCHANNEL_ID is null applies to every channel. DISTINCT removes the
		// duplicate that appears when a channel-specific rule and a channel-wide rule list the
		// same payment type.
		return options("SELECT DISTINCT A.NPAYMENT_TYPE_ID, P.VDESC FROM TAVAILABLE_PAYMENT_TYPE A, TPAYMENT_TYPE P "
				+ "WHERE P.NPAYMENT_TYPE_ID = A.NPAYMENT_TYPE_ID AND A.NORDER_TYPE_ID = ? AND A.NCUSTOMER_TYPE_ID = ? "
				+ "AND (A.NCHANNEL_ID = ? OR A.NCHANNEL_ID IS NULL) ORDER BY A.NPAYMENT_TYPE_ID", orderTypeId, customerType, channel);
	}

	public List getAvailableProductTypesByAppId(Integer orderTypeId, Integer customerTypeId, Integer channelId,
			Integer applicationId, Integer paymentType) throws DataAccessException {
		// CAST(? AS INTEGER) IS NULL lets a null paymentType turn the payment filter off, which is
		// why paymentType is bound twice. A null channelId or applicationId does not act as "any":
		// col = NULL is never true in SQL, so only rules that leave that column null match.
		return options("SELECT DISTINCT A.NPRODUCT_TYPE_ID, T.VDESC FROM TAVAILABLE_PRODUCT_TYPE A, TPRODUCT_TYPE T "
				+ "WHERE T.NPRODUCT_TYPE_ID = A.NPRODUCT_TYPE_ID AND A.NORDER_TYPE_ID = ? AND A.NCUSTOMER_TYPE_ID = ? "
				+ "AND (A.NCHANNEL_ID = ? OR A.NCHANNEL_ID IS NULL) AND (A.NAPPLICATION_ID = ? OR A.NAPPLICATION_ID IS NULL) "
				+ "AND (CAST(? AS INTEGER) IS NULL OR T.NPAYMENT_TYPE_ID = ?) ORDER BY A.NPRODUCT_TYPE_ID",
				orderTypeId, customerTypeId, channelId, applicationId, paymentType, paymentType);
	}

	public Vector getAvailableServiceType(int orderTypeId, int customerType, int paymentType, int channel) throws DataAccessException {
		// The payment type is matched exactly here, while a rule with a null channel covers every
		// channel.
		return options("SELECT DISTINCT A.NSERVICE_TYPE_ID, S.VDESC FROM TAVAILABLE_SERVICE_TYPE A, TSERVICE_TYPE S "
				+ "WHERE S.NSERVICE_TYPE_ID = A.NSERVICE_TYPE_ID AND A.NORDER_TYPE_ID = ? AND A.NCUSTOMER_TYPE_ID = ? "
				+ "AND A.NPAYMENT_TYPE_ID = ? AND (A.NCHANNEL_ID = ? OR A.NCHANNEL_ID IS NULL) ORDER BY A.NSERVICE_TYPE_ID",
				orderTypeId, customerType, paymentType, channel);
	}

	public Vector getBankList() throws DataAccessException {
		return codeList("BANK");
	}

	public Vector getCampDevRelation() throws DataAccessException {
		return codeList("CAMP_DEV_RELATION");
	}

	public Vector getCampaignList() throws DataAccessException {
		return codeList("CAMPAIGN");
	}

	/**
	 * City names match case-insensitively. A null result raises a DataAccessException instead of
	 * returning a default value.
	 */
	public int getCityCode(String cityDesc) throws DataAccessException {
		Object code = queryValue("SELECT NCITY_CODE FROM TCITY WHERE UPPER(VCITY_NAME) = UPPER(?)", cityDesc);
		if (code == null) {
			throw new DataAccessException("No city named " + cityDesc);
		}
		return ((Number) code).intValue();
	}

	public String getCityDesc(Integer cityId) throws DataAccessException {
		return (String) queryValue("SELECT VCITY_NAME FROM TCITY WHERE NCITY_ID = ?", cityId);
	}

	/**
	 * Keys this list by NCITY_ID and sorts by name; getCityOptionList keys its list by NCITY_CODE
	 * and sorts by that code.
	 */
	public Vector getCityList() throws DataAccessException {
		return options("SELECT NCITY_ID, VCITY_NAME FROM TCITY ORDER BY VCITY_NAME");
	}

	public Vector getCityOptionList() throws DataAccessException {
		return options("SELECT NCITY_CODE, VCITY_NAME FROM TCITY ORDER BY NCITY_CODE");
	}

	public Vector getCountryList() throws DataAccessException {
		return codeList("COUNTRY");
	}

	public Vector getDataModes() throws DataAccessException {
		return codeList("DATA_MODE");
	}

	public Vector getDataServices() throws DataAccessException {
		return codeList("DATA_SERVICE");
	}

	public Equipment getDevice(Integer equipmentId) throws DataAccessException {
		// Only the first row is used; the method returns null when no equipment has this id.
		List<Map<String, Object>> list = rows("SELECT NEQUIPMENT_ID, VDESC FROM TEQUIPMENT WHERE NEQUIPMENT_ID = ?", equipmentId);
		if (list.isEmpty()) {
			return null;
		}
		Equipment equipment = new Equipment();
		equipment.setId(asInteger(list.get(0).get("NEQUIPMENT_ID")));
		equipment.setDescription((String) list.get(0).get("VDESC"));
		return equipment;
	}

	public Vector getDeviceList() throws DataAccessException {
		return options("SELECT NEQUIPMENT_ID, VDESC FROM TEQUIPMENT WHERE NSTATUS = 1 ORDER BY NEQUIPMENT_ID");
	}

	public ExceptionReason getExceptionReasonByCode(String code) throws DataAccessException {
		// Only active reasons are returned. With several matches, exceptionReason keeps the one
		// with the lowest relation id.
		return exceptionReason(EXCEPTION_REASON_SELECT + "WHERE VCODE = ? AND NSTATUS = 1", code);
	}

	public ExceptionReason getExceptionReasonById(Long reasonId) throws DataAccessException {
		return exceptionReason(EXCEPTION_REASON_SELECT + "WHERE NREASON_ID = ? AND NSTATUS = 1", reasonId);
	}

	public ExceptionReason getExceptionReasonByValue(Long exceptionId) throws DataAccessException {
		return exceptionReason(EXCEPTION_REASON_SELECT + "WHERE NEXCEPTION_ID = ? AND NSTATUS = 1", exceptionId);
	}

	public String getHlrCodeDescription(int hlrCode) throws DataAccessException {
		return (String) queryValue("SELECT VDESC FROM THLR WHERE NHLR_CODE = ?", hlrCode);
	}

	/** The mobile-signature bank user with these credentials; null when they match none. */
	public MobileSignatureBankUser getMimzaBankUser(String bankUserId, String bankCode, String signature) throws DataAccessException {
		// The array indexes below follow the column order of this SELECT, so a change to the
		// column list must be mirrored there.
		List rows = queryRows("SELECT NAUTHORIZED_DIGITAL, VPAYER_MSISDN, NOFFER_ID, NNCST, VONLINE_ACTIVATION FROM TMIMZA_BANK_USER"
				+ " WHERE VBANK_USER_ID = ? AND VBANK_CODE = ? AND VSIGNATURE = ? AND NSTATUS = 1", bankUserId, bankCode, signature);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		MobileSignatureBankUser user = new MobileSignatureBankUser();
		// The username comes from the argument, not from a column, because the row was matched on
		// that id.
		user.setUsername(bankUserId);
		// The user is authorized only when NAUTHORIZED_DIGITAL is exactly 1; null or any other
		// value gives false.
		user.setAuthorizedForDigitalApplication(r[0] != null && ((Number) r[0]).intValue() == 1);
		user.setPayerMsisdn((String) r[1]);
		user.setOfferId(asLong(r[2]));
		user.setNcst(asLong(r[3]));
		user.setOnlineActivation((String) r[4]);
		return user;
	}

	public int getMimzaSubscriberType(String gsmNo) throws DataAccessException {
		// A null value from the lookup becomes 0, so 0 cannot be told apart from a stored type 0.
		Object type = queryValue("SELECT NSUBSCRIBER_TYPE FROM TMIMZA_SUBSCRIBER_TYPE WHERE VGSM_NO = ?", gsmNo);
		return type == null ? 0 : ((Number) type).intValue();
	}

	public Vector getOccList() throws DataAccessException {
		return codeList("OCC");
	}

	public Vector getOccTypeList() throws DataAccessException {
		return codeList("OCC_TYPE");
	}

	public int getOperatorCode(int prefix) throws DataAccessException {
		// Returns 0 when the lookup gives null, unlike getCityCode, which throws in that case.
		Object code = queryValue("SELECT NOPERATOR_CODE FROM TOPERATOR_PREFIX WHERE NPREFIX = ?", prefix);
		return code == null ? 0 : ((Number) code).intValue();
	}

	public Vector getPrepActTypeList() throws DataAccessException {
		return codeList("PREP_ACT_TYPE");
	}

	public Vector getPrepCampaignList() throws DataAccessException {
		return codeList("PREP_CAMPAIGN");
	}

	public Vector getPrepChargePeriodList() throws DataAccessException {
		return codeList("PREP_CHARGE_PERIOD");
	}

	public Vector getPrepContourPacketList() throws DataAccessException {
		return codeList("PREP_CONTOUR_PACKET");
	}

	public Vector getPrepSimReasonsList() throws DataAccessException {
		return codeList("PREP_SIM_REASON");
	}

	public Vector getPrepTariffList() throws DataAccessException {
		return codeList("PREP_TARIFF");
	}

	public Vector getReasonList() throws DataAccessException {
		return codeList("REASON");
	}

	/**
	 * The replacement reason of the most specific TREASON_REPLACE rule matching the keys; a rule's
	 * empty key matches any value. Null when no rule matches.
	 */
	public Integer getReasonReplaceInfo(long orderTypeId, long applicationId, long customerTypeId, long reasonId,
			Long productTypeId, Long campaignId, Long ratePlanId, long operatorId, long replaceType) throws DataAccessException {
		// Each NVL2 term scores 1 for a rule column that is set. With order type 3 and reason 7, a
		// rule setting both columns scores 2 and sorts ahead of a rule setting only the order type
		// (score 1) and an all-wildcard rule (score 0). NREPLACE_TYPE is always matched exactly. A
		// null productTypeId, campaignId or ratePlanId matches only rules that leave that column
		// null.
		List<Map<String, Object>> list = rows("SELECT NREPLACE_REASON_ID FROM TREASON_REPLACE WHERE NSTATUS = 1 "
				+ "AND (NORDER_TYPE_ID = ? OR NORDER_TYPE_ID IS NULL) AND (NAPPLICATION_ID = ? OR NAPPLICATION_ID IS NULL) "
				+ "AND (NCUSTOMER_TYPE_ID = ? OR NCUSTOMER_TYPE_ID IS NULL) AND (NREASON_ID = ? OR NREASON_ID IS NULL) "
				+ "AND (NPRODUCT_TYPE_ID = ? OR NPRODUCT_TYPE_ID IS NULL) AND (NCAMPAIGN_ID = ? OR NCAMPAIGN_ID IS NULL) "
				+ "AND (NRATE_PLAN_ID = ? OR NRATE_PLAN_ID IS NULL) AND (NOPERATOR_ID = ? OR NOPERATOR_ID IS NULL) "
				+ "AND NREPLACE_TYPE = ? ORDER BY NVL2(NORDER_TYPE_ID,1,0) + NVL2(NAPPLICATION_ID,1,0) + NVL2(NCUSTOMER_TYPE_ID,1,0) "
				+ "+ NVL2(NREASON_ID,1,0) + NVL2(NPRODUCT_TYPE_ID,1,0) + NVL2(NCAMPAIGN_ID,1,0) + NVL2(NRATE_PLAN_ID,1,0) "
				+ "+ NVL2(NOPERATOR_ID,1,0) DESC", orderTypeId, applicationId, customerTypeId, reasonId, productTypeId, campaignId,
				ratePlanId, operatorId, replaceType);
		// The first row has the highest score, so it is the most specific matching rule.
		return list.isEmpty() ? null : asInteger(list.get(0).get("NREPLACE_REASON_ID"));
	}

	public int getSimcardType(String simNo) throws DataAccessException {
		// An unknown SIM number raises an exception instead of returning 0, so callers cannot
		// confuse it with a real type.
		Object type = queryValue("SELECT NSIMCARD_TYPE FROM TSIMCARD WHERE VSIM_NO = ?", simNo);
		if (type == null) {
			throw new DataAccessException("Unknown SIM card " + simNo);
		}
		return ((Number) type).intValue();
	}

	public ArrayList getSpBoardRecordList() throws DataAccessException {
		// Copies the code-list Vector into a new ArrayList to fit this method's return type.
		return new ArrayList(codeList("SP_BOARD_RECORD"));
	}

	public Vector getTKodList(String kodType) throws DataAccessException {
		// Only active codes; getAllTKodList is the same query without the status filter.
		return options("SELECT NKOD, VDESC FROM TKOD WHERE VKOD_TYPE = ? AND NSTATUS = 1 ORDER BY NKOD", kodType);
	}

	/** Every T code of a type, active or not. */
	public Vector getAllTKodList(String kodType) throws DataAccessException {
		return options("SELECT NKOD, VDESC FROM TKOD WHERE VKOD_TYPE = ? ORDER BY NKOD", kodType);
	}

	/** The billing (TM) code of a rate plan, 0 when the rate plan is unknown. */
	public int getTariffTMCode(Integer ratePlanId) throws DataAccessException {
		// A null value from the lookup becomes 0, the "unknown" result described above.
		Object code = queryValue("SELECT NTM_CODE FROM TTARIFF WHERE NRATE_PLAN_ID = ?", ratePlanId);
		return code == null ? 0 : ((Number) code).intValue();
	}

	public Vector getTariffList() throws DataAccessException {
		// Lists only active tariffs whose NPAYMENT_TYPE_ID is 1.
		return options("SELECT NRATE_PLAN_ID, VDESC FROM TTARIFF WHERE NPAYMENT_TYPE_ID = 1 AND NSTATUS = 1 ORDER BY NRATE_PLAN_ID");
	}

	public String getTariffTMDesc(Integer ratePlanId) throws DataAccessException {
		return (String) queryValue("SELECT VTM_DESC FROM TTARIFF WHERE NRATE_PLAN_ID = ?", ratePlanId);
	}

	public String getTboDesc(int costCenterId) throws DataAccessException {
		return (String) queryValue("SELECT VDESC FROM TTBO WHERE NCOST_CENTER_ID = ?", costCenterId);
	}

	public Vector getTradeNameList() throws DataAccessException {
		return codeList("TRADE_NAME");
	}

	/**
	 * 1 when the person or company is on the VIP list (by citizen number, by id document, by tax
	 * number, or by name, father's name and birth date), else 0.
	 */
	public int isAnyVip(Integer customerType, Integer idType, String idNo, String firstName, String lastName, Date birthDate,
			String fatherName, String taxNo, Long citizenNo) throws DataAccessException {
		// A null argument disables only its own test, because col = NULL is never true. For
		// example, with no tax number the VTAX_NO branch can never match, but a citizen-number
		// match still counts. The customer type always has to match.
		Object count = queryValue("SELECT COUNT(*) FROM TVIP_LIST WHERE NSTATUS = 1 AND NCUSTOMER_TYPE = ? AND ("
				+ "NCITIZEN_NO = ? OR (NID_TYPE = ? AND VID_NO = ?) OR VTAX_NO = ? "
				+ "OR (UPPER(VFIRST_NAME) = UPPER(?) AND UPPER(VLAST_NAME) = UPPER(?) AND UPPER(VFATHER_NAME) = UPPER(?) AND DBIRTH_DATE = ?))",
				customerType, citizenNo, idType, idNo, taxNo, firstName, lastName, fatherName,
				birthDate == null ? null : new java.sql.Date(birthDate.getTime()));
		// Collapses any positive count to 1, so several matching VIP rows still give 1.
		return ((Number) count).intValue() > 0 ? 1 : 0;
	}

	/**
	 * Whether the CRM has the subscription (a person's product, or a company's customer record) for
	 * at least six months.
	 */
	public boolean isCustSixMonthsOld(int customerType, Long ncst, Long nprd) throws DataAccessException {
		Object since;
		// Customer type 2 is dated by the customer record's entry date (looked up by ncst); any
		// other type is dated by the product's activation date (looked up by nprd).
		if (customerType == 2) {
			since = valueOn("qdb", "SELECT DENTRY_DATE FROM QDB_CUSTOMER WHERE NCST = ?", ncst);
		} else {
			since = valueOn("qdb", "SELECT DACTIVATION_DATE FROM QDB_PRODUCT WHERE NPRD = ?", nprd);
		}
		// With no date on record the subscription cannot be shown to be old enough, so the result
		// is false.
		if (since == null) {
			return false;
		}
		// The date arithmetic runs in the database against SYSDATE. ADD_MONTHS adds six calendar
		// months, so a line activated seven months ago gives 1 and one activated five months ago
		// gives 0.
		Object old = valueOn("qdb", "SELECT CASE WHEN ADD_MONTHS(?, 6) <= SYSDATE THEN 1 ELSE 0 END FROM DUAL", since);
		return ((Number) old).intValue() == 1;
	}

	/**
	 * Books the order on the first port-in slot at or after the requested time that has room left
	 * (on the caller's connection when one is set); the slot's time, or null when none is free. An
	 * order that already holds a slot at or after that time keeps it and books no other.
	 */
	public Timestamp portAllocateDateWithoutConnection(Long orderId, Timestamp requestDate, String user) throws DataAccessException {
		// ok tells close whether the work ended without an SQLException; it is set right before
		// each return so the finally block sees it.
		Connection conn = open(ABI);
		boolean ok = false;
		try {
			Timestamp slot = null;
			// First looks for a slot this order already holds at or after the requested time; MIN
			// returns the earliest one.
			PreparedStatement held = prepare(conn, "SELECT MIN(DSLOT) FROM TPORT_ALLOCATION_ORDER WHERE NORDER_ID = ? AND DSLOT >= ?", orderId, requestDate);
			try {
				ResultSet rs = held.executeQuery();
				slot = rs.next() ? rs.getTimestamp(1) : null;
			} finally {
				held.close();
			}
			// Returning the held slot without changing any counter means a repeated call for the
			// same order books nothing more.
			if (slot != null) {
				ok = true;
				return slot;
			}
			// Picks the earliest slot with room left (NUSED < NCAPACITY). FOR UPDATE locks that
			// row, so concurrent bookers of the same slot wait on this transaction instead of both
			// reading the same free capacity.
			PreparedStatement ps = prepare(conn, "SELECT DSLOT FROM TPORT_ALLOCATION WHERE DSLOT >= ? AND NUSED < NCAPACITY "
					+ "ORDER BY DSLOT FETCH FIRST 1 ROWS ONLY FOR UPDATE", requestDate);
			try {
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					slot = rs.getTimestamp(1);
				}
			} finally {
				ps.close();
			}
			// When no slot has room, nothing is written and null is returned.
			if (slot != null) {
				// The counter update and the link row run on the same connection that holds the
				// lock, so they belong to the same unit of work as the capacity check.
				execute(conn, "UPDATE TPORT_ALLOCATION SET NUSED = NUSED + 1 WHERE DSLOT = ?", slot);
				execute(conn, "INSERT INTO TPORT_ALLOCATION_ORDER (NORDER_ID, DSLOT, DENTRY_DATE, VENTRY_USER) VALUES (?, ?, SYSDATE, ?)",
						orderId, slot, user);
			}
			ok = true;
			return slot;
		} catch (SQLException e) {
			// SQLExceptions are wrapped so callers only deal with DataAccessException.
			throw new DataAccessException(e);
		} finally {
			close(conn, ok);
		}
	}

	/** Sends a plain-text mail through the given SMTP server ("host" or "host:port"). */
	public void sendMail(String from, String to, String cc, String bcc, String subject, String body, String mailServer,
			String attachment) throws DataAccessException {
		Properties props = new Properties();
		String host = mailServer;
		// The value is split at its first colon only when the colon is not the first character:
		// "relay:2525" gives host relay and port 2525. A value without a colon is used whole as
		// the host, and the mail library's default port applies.
		if (mailServer != null && mailServer.indexOf(':') > 0) {
			host = mailServer.substring(0, mailServer.indexOf(':'));
			props.put("mail.smtp.port", mailServer.substring(mailServer.indexOf(':') + 1));
		}
		props.put("mail.smtp.host", host);
		try {
			// Each call builds a new Session from these properties, so the server can differ from
			// one call to the next.
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(from));
			// InternetAddress.parse accepts a comma-separated list, so to, cc and bcc may each
			// name several recipients.
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			// A null cc or bcc sets no recipients of that type; to has no such check.
			if (cc != null) {
				message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
			}
			if (bcc != null) {
				message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
			}
			// Subject and body are both encoded as UTF-8 so non-ASCII text survives the trip.
			message.setSubject(subject, "UTF-8");
			message.setText(body, "UTF-8");
			Transport.send(message);
		} catch (MessagingException e) {
			// The recipient list and the mail library's message go into the wrapped exception.
			throw new DataAccessException("Mail to " + to + " not sent: " + e.getMessage(), e);
		}
	}

	/**
	 * Shared query for every named code list: active TCODE_LIST rows of one VLIST, in NORDER order
	 * with the code id breaking ties.
	 */
	private Vector codeList(String listName) throws DataAccessException {
		return options("SELECT NCODE_ID, VDESC FROM TCODE_LIST WHERE VLIST = ? AND NSTATUS = 1 ORDER BY NORDER, NCODE_ID", listName);
	}


	private ExceptionReason exceptionReason(String sql, Object key) throws DataAccessException {
		ExceptionReason reason = new ExceptionReason();
		// ORDER BY is appended here so that, when several active rows match, the lowest relation
		// id wins.
		List<Map<String, Object>> list = rows(sql + " ORDER BY NEXCEPTION_REASON_REL_ID", key);
		if (list.isEmpty()) {
			// Returns an empty ExceptionReason rather than null when nothing matches.
			return reason;
		}
		Map<String, Object> row = list.get(0);
		reason.setExceptionReasonRelId(asLong(row.get("NEXCEPTION_REASON_REL_ID")));
		reason.setReasonRelationId(asLong(row.get("NREASON_RELATION_ID")));
		reason.setExceptionId(asLong(row.get("NEXCEPTION_ID")));
		reason.setReasonPublishId(asLong(row.get("NREASON_PUBLISH_ID")));
		reason.setReasonId(asLong(row.get("NREASON_ID")));
		reason.setReasonDesc((String) row.get("VREASON_DESC"));
		reason.setPublishSytemId(asLong(row.get("NPUBLISH_SYSTEM_ID")));
		reason.setPublishTypeId(asLong(row.get("NPUBLISH_TYPE_ID")));
		reason.setReasonTypeId(asLong(row.get("NREASON_TYPE_ID")));
		reason.setPublishValue(asLong(row.get("NPUBLISH_VALUE")));
		reason.setExceptionReasonRelStatus(asLong(row.get("NSTATUS")));
		reason.setCode((String) row.get("VCODE"));
		reason.setRetryCount(asLong(row.get("NRETRY_COUNT")));
		reason.setUserDescription((String) row.get("VUSER_DESC"));
		return reason;
	}

	/**
	 * Runs one DML statement on the given connection and closes the statement even when it fails,
	 * leaving the connection to the caller.
	 */
	private static void execute(Connection conn, String sql, Object... values) throws SQLException {
		PreparedStatement ps = prepare(conn, sql, values);
		try {
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	public Vector getDistributorList(String brand) throws DataAccessException {
		// A null brand turns the brand filter off and lists every active distributor; otherwise
		// brands match case-insensitively.
		return options("SELECT NDISTRIBUTOR_ID, VDESC FROM TDISTRIBUTOR WHERE NSTATUS = 1 AND (CAST(? AS VARCHAR2(50)) IS NULL OR UPPER(VDEVICE_BRAND) = UPPER(?))"
				+ " ORDER BY NDISTRIBUTOR_ID", brand, brand);
	}

	public String getBscsDealerId(String dealerCode) throws DataAccessException {
		Object id = queryValue("SELECT NBSCS_DEALER_ID FROM TDEALER_BSCS WHERE VDEALER_CODE = ?", dealerCode);
		// The id is returned as the decimal string of its long value, or null when there is none.
		return id == null ? null : String.valueOf(asLong(id));
	}
}
