/*
 * Reads and writes sales-order products and the rows attached to them: the product row, its flow
 * position and history, billing and CRM ids, preferences, properties, rate plans, addresses and
 * documents, plus SIM, number, sales-rule, campaign-offer and CRM lookups. Many methods run one or
 * two statements through the base class's query and update helpers, and the upserts try an UPDATE
 * first and INSERT only when no row changed. Flow moves go through writeFlowStatus, which updates
 * TPRODUCT and appends a TPRODUCT_FLOW_HISTORY row on one connection. The ctrl checks return false
 * and leave an error code on the product's flow status through reject.
 */
package com.sysabex.abi.dao.jdbc.product;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.Hlr;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Market;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PostPaidVirtualGsm;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.Card;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.ProductIdInfo;
import com.sysabex.toska.model.AddressInfo;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Email;
import com.sysabex.toska.model.Phone;
import com.sysabex.toska.model.StreetAddress;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Products on TPRODUCT and the tables around it. The records of the other systems a product touches
 * (SIM and number stock, billing accounts, the CRM's UDB records, Comet, ÖzelCell) are tables of the
 * same database; the UDB ones are read and written on the "qdb" data source.
 */
public class JDBCProductOperationsDAO extends JDBCDataAccessObject implements ProductOperationsDAO {

	/**
	 * Names allowed into SQL that is built by concatenation: an upper-case letter followed by up
	 * to 29 upper-case letters, digits or underscores, so 30 characters at most. writeTableField
	 * checks every table and column name against this pattern because those names cannot be bound.
	 * Lower-case, quoted or dotted names are refused.
	 */
	private static final Pattern IDENTIFIER = Pattern.compile("[A-Z][A-Z0-9_]{0,29}");

	/**
	 * The select list that toProduct reads by position. Index 0 is the product id, 4 and 5 the
	 * service and payment type that pick the class, 8 to 12 the flow status, 22 the rate plan and
	 * 23 the card id. Reordering or inserting a column means shifting every index in toProduct.
	 */
	private static final String PRODUCT_COLUMNS = "P.NPRODUCT_ID, P.NORDER_ID, P.NPARENT_PRODUCT_ID, P.NGSMNO, P.NSERVICE_TYPE, P.NPAYMENT_TYPE, P.VSIMNO,"
			+ " P.NCAMPAIGN_ID, P.NPROCESS_ID, P.NFLOW_STATUS_ID, P.VERROR_CODE, P.VERROR_DESC, P.VUSER_DESC, P.NREJECT_REASON_ID,"
			+ " P.NINITIAL_COUNTER, P.NREFERENCE_GSMNO, P.VAPN_ID, P.VSTATIC_IP, P.DENTRY_DATE, P.VENTRY_USER, P.DMODIFY_DATE, P.VMODIFY_USER,"
			+ " P.NRATE_PLAN_ID, P.VCARD_ID";

	// ------------------------------------------------------------------ the product and its flow status

	public Product getProductInfo(Long productId) throws DataAccessException {
		// A product id gives at most one row. With no row the method returns null before any
		// external details are read.
		List rows = queryRows("SELECT " + PRODUCT_COLUMNS + " FROM TPRODUCT P WHERE P.NPRODUCT_ID = ?", productId);
		if (rows.isEmpty()) {
			return null;
		}
		Product product = toProduct((Object[]) rows.get(0));
		// Billing and CRM ids come from TEXTERNAL in a second query. They stay null when the
		// product has no TEXTERNAL row.
		product.setProductExternalDetails(getExternalByProductId(productId));
		return product;
	}

	public Product getValidProductInfo(Long productId) throws DataAccessException {
		Product product = getProductInfo(productId);
		// toProduct builds a SIM holding only its serial. Here it is swapped for the stock record
		// with type, version, IMSI and HLR, and the bare SIM stays when the serial is not in
		// TSIM_CARD.
		if (product != null && product.getSimCard() != null && product.getSimCard().getSimNo() != null) {
			SimCard stock = execSimLookUp(product.getSimCard().getSimNo());
			if (stock != null) {
				product.setSimCard(stock);
			}
		}
		return product;
	}

	public Order getProductsofOrderInfo(long orderId) throws DataAccessException {
		// Builds the order header from TORDER, then one Product per TPRODUCT row of the order in
		// product-id order. Returns null for an unknown order; an order with no products gets an
		// empty array, not null.
		List orders = queryRows("SELECT NORDER_ID, NORDER_TYPE_ID, DENTRY_DATE, VENTRY_USER, DMODIFY_DATE, VMODIFY_USER FROM TORDER WHERE NORDER_ID = ?",
				Long.valueOf(orderId));
		if (orders.isEmpty()) {
			return null;
		}
		Object[] o = (Object[]) orders.get(0);
		Order order = new Order();
		order.setId(asLong(o[0]));
		OrderType type = new OrderType();
		type.setId(asInteger(o[1]));
		order.setOrderType(type);
		order.setEntryDate((Date) o[2]);
		// Only user names are stored; user() wraps each one in a User holding just the username,
		// or gives null.
		order.setEntryUser(user((String) o[3]));
		order.setModifyDate((Date) o[4]);
		order.setModifyUser(user((String) o[5]));
		List rows = queryRows("SELECT " + PRODUCT_COLUMNS + " FROM TPRODUCT P WHERE P.NORDER_ID = ? ORDER BY P.NPRODUCT_ID", Long.valueOf(orderId));
		Product[] products = new Product[rows.size()];
		for (int i = 0; i < products.length; i++) {
			products[i] = toProduct((Object[]) rows.get(i));
			products[i].setProductExternalDetails(getExternalByProductId(products[i].getId()));
			// the preferences the line was entered with, which the account-preference steps read
			if (((Number) queryValue("SELECT COUNT(*) FROM TPRODUCT_PREFERENCE WHERE NPRODUCT_ID = ?", products[i].getId())).intValue() > 0) {
				// readAll true starts from a fresh ProductPreferences, so nothing already on the
				// Product object is mixed into the stored values.
				getPreferencesByProductId(products[i], true);
			}
		}
		order.setProducts(products);
		return order;
	}

	public void updateProductFlowStatus(Product product, Order order, Customer customer, Status status, boolean isSuccess, boolean exceptionBaseFlow)
			throws DataAccessException {
		// Uses its own ABI connection. finish commits only when ok was set, and otherwise rolls
		// back and closes it.
		Connection own = getConnection(ABI);
		boolean ok = false;
		try {
			writeFlowStatus(own, product, order, status, isSuccess, exceptionBaseFlow);
			// Set only after writeFlowStatus returns. A DataAccessException from either statement
			// leaves ok false, so finish rolls back the update and the history row together while
			// the exception still propagates.
			ok = true;
		} finally {
			finish(own, ok);
		}
	}

	public void updateProductFlowStatus(Product product, Order order, Customer customer, Status status, boolean isSuccess) throws DataAccessException {
		// exceptionBaseFlow false: a success moves to the success targets, and a failure moves to
		// the exception-failed targets, or to the failed ones when those are absent.
		updateProductFlowStatus(product, order, customer, status, isSuccess, false);
	}

	public void updateProductFlowStatusWithoutconnection(Product product, Order order, Customer customer, Status status, boolean isSuccess,
			boolean exceptionBaseFlow) throws DataAccessException {
		// Same move as updateProductFlowStatus, but no commit or rollback is issued here. The
		// connection comes from open and goes back through close(conn, true).
		Connection conn = open(ABI);
		try {
			writeFlowStatus(conn, product, order, status, isSuccess, exceptionBaseFlow);
		} finally {
			close(conn, true);
		}
	}

	public void setProductStatus(Product product, Order order) throws DataAccessException {
		Status flow = product.getFlowStatus();
		// With no flow status no row is changed and no history is written.
		if (flow == null) {
			return;
		}
		// The current status is written as it stands, with no move to a target. left cuts the
		// descriptions to at most 4000 characters, and null stays null.
		update("UPDATE TPRODUCT SET NPROCESS_ID = ?, NFLOW_STATUS_ID = ?, VERROR_CODE = ?, VERROR_DESC = ?, VUSER_DESC = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ?"
				+ " WHERE NPRODUCT_ID = ?", flow.getProcessId(), flow.getId(), flow.getErrorCode(), left(flow.getErrorDescription(), 4000),
				left(flow.getUserDescription(), 4000), userName(order), product.getId());
		// The history row repeats the same process and status as both current and next, with
		// success 1 and exception-base-flow 0, so it records a step that stayed in place.
		update("INSERT INTO TPRODUCT_FLOW_HISTORY (NHISTORY_ID, NPRODUCT_ID, NORDER_ID, NPROCESS_ID, NFLOW_STATUS_ID, NNEXT_PROCESS_ID, NNEXT_FLOW_STATUS_ID,"
				+ " NSUCCESS, NEXCEPTION_BASE_FLOW, VERROR_CODE, VERROR_DESC, VUSER_DESC, VUSER) VALUES (SEQ_PRODUCT_FLOW_HISTORY.NEXTVAL, ?, ?, ?, ?, ?, ?, 1, 0, ?, ?, ?, ?)",
				product.getId(), orderId(product, order), flow.getProcessId(), flow.getId(), flow.getProcessId(), flow.getId(), flow.getErrorCode(),
				left(flow.getErrorDescription(), 4000), left(flow.getUserDescription(), 4000), userName(order));
	}

	public void updateProduct(Product product, Order order, Customer customer) throws DataAccessException {
		Status flow = product.getFlowStatus();
		// Every column is overwritten from the object, so a null campaign, SIM, reject reason, APN
		// or number writes NULL. The NVL pair is the exception: a product without a flow status
		// keeps its stored process and flow.
		update("UPDATE TPRODUCT SET NGSMNO = ?, VSIMNO = ?, NCAMPAIGN_ID = ?, NPROCESS_ID = NVL(?, NPROCESS_ID), NFLOW_STATUS_ID = NVL(?, NFLOW_STATUS_ID),"
				+ " NREJECT_REASON_ID = ?, NINITIAL_COUNTER = ?, NREFERENCE_GSMNO = ?, VAPN_ID = ?, VSTATIC_IP = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?",
				product.getGsmno(), product.getSimCard() == null ? null : product.getSimCard().getSimNo(),
				product.getCampaign() == null ? null : product.getCampaign().getId(), flow == null ? null : flow.getProcessId(),
				flow == null ? null : flow.getId(), product.getRejectReason() == null ? null : product.getRejectReason().getId(),
				product.getInitialCounter(), product.getReferenceGsmno(), product.getApnId(), product.getStaticIp(), userName(order), product.getId());
		// External details are upserted only when the product carries them; a missing TEXTERNAL
		// row is created by that call.
		if (product.getProductExternalDetails() != null) {
			updateInsertProductExternalDetails(product, order);
		}
	}

	public void updateTableField(String table, String column, String value, Long id, String keyColumn, String column2, String value2, String user)
			throws DataAccessException {
		// Sets one column, and optionally a second, of one row of a table chosen by name;
		// writeTableField checks the names and picks the key column. For example, TPRODUCT,
		// VAPN_ID, id 42 with no key column gives UPDATE TPRODUCT SET VAPN_ID = ?, DMODIFY_DATE =
		// SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?.
		writeTableField(table, column, value, id, keyColumn, column2, value2, user);
	}

	public void updateTableFieldDontCommit(String table, String column, String value, Long id, String keyColumn, String column2, String value2,
			String user) throws DataAccessException {
		// Runs the same writeTableField statement as updateTableField.
		writeTableField(table, column, value, id, keyColumn, column2, value2, user);
	}

	public void insertExceptionHistory(Product product, Order order, Status status, String description, boolean resolved) throws DataAccessException {
		// A null status stores null process, flow status and error code. resolved is stored as 1
		// or 0, and the description is cut to 4000 characters. The order id comes from the order,
		// or failing that from the product's own order.
		update("INSERT INTO TEXCEPTION_HISTORY (NEXCEPTION_HISTORY_ID, NPRODUCT_ID, NORDER_ID, NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE, VDESC, NRESOLVED, VENTRY_USER)"
				+ " VALUES (SEQ_EXCEPTION_HISTORY.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?)", product.getId(), orderId(product, order),
				status == null ? null : status.getProcessId(), status == null ? null : status.getId(), status == null ? null : status.getErrorCode(),
				left(description, 4000), Integer.valueOf(resolved ? 1 : 0), userName(order));
	}

	/** The exception history of an order's products (at one process when given), oldest first, each as a Status. */
	public List getExceptionHistory(Long orderId, Integer processId) throws DataAccessException {
		// CAST(? AS INT) IS NULL makes the process filter optional. A null processId binds null
		// twice and every row of the order matches; processId 3 binds 3 twice and keeps only
		// process-3 rows.
		List rows = queryRows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE, VDESC FROM TEXCEPTION_HISTORY WHERE NORDER_ID = ?"
				+ " AND (CAST(? AS INT) IS NULL OR NPROCESS_ID = ?) ORDER BY NEXCEPTION_HISTORY_ID", orderId, processId, processId);
		List history = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			Status status = new Status();
			status.setProcessId(asInteger(r[0]));
			status.setId(asInteger(r[1]));
			status.setErrorCode((String) r[2]);
			// VDESC becomes the user description. The Status gets no error description and no
			// targets.
			status.setUserDescription((String) r[3]);
			history.add(status);
		}
		return history;
	}

	/** True when the product's flow history shows it at the flow status (in an order of the type, when one is given). */
	public boolean passedThruFlowStatus(Long productId, int flowStatusId, Integer orderTypeId) throws DataAccessException {
		// Counts history rows where the product either stood at the status or was sent to it. The
		// inner join to TORDER supplies the optional order-type filter (the same null trick as
		// getExceptionHistory), so history rows whose order has no TORDER row are never counted.
		Object count = queryValue("SELECT COUNT(*) FROM TPRODUCT_FLOW_HISTORY H JOIN TORDER O ON O.NORDER_ID = H.NORDER_ID WHERE H.NPRODUCT_ID = ?"
				+ " AND (H.NFLOW_STATUS_ID = ? OR H.NNEXT_FLOW_STATUS_ID = ?) AND (CAST(? AS INT) IS NULL OR O.NORDER_TYPE_ID = ?)", productId,
				Integer.valueOf(flowStatusId), Integer.valueOf(flowStatusId), orderTypeId, orderTypeId);
		return count != null && ((Number) count).intValue() > 0;
	}

	// ------------------------------------------------------------------ product details

	public ProductExternalDetails getExternalByProductId(Long productId) throws DataAccessException {
		// Null when the product has no TEXTERNAL row; otherwise the columns are mapped by
		// position.
		List rows = queryRows("SELECT NEXTERNAL_UNIQUE_ID, NEXTERNAL_ID, VBSCS_CUST_CODE, NCUST_ID_HIGH, NBILLING_ACCOUNT_ID, NBILLING_CONTRACT_ID,"
				+ " NBILLING_TRANSACTION_ID, NCRM_NCST, NCRM_NPRD, NCONTACT_ID, NTAMDOC_ID, NSIMCARD_TYPE, VBILL_CYCLE, VPOP_CODE, VXBOX_MINOVAN_STATUS, NVIP_CLUB_REF"
				+ " FROM TEXTERNAL WHERE NPRODUCT_ID = ?", productId);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		ProductExternalDetails e = new ProductExternalDetails();
		e.setExternalUniqueId(asLong(r[0]));
		e.setExternalId(asLong(r[1]));
		e.setBscsCustCode((String) r[2]);
		e.setBscsCustIdHigh(asLong(r[3]));
		// NBILLING_ACCOUNT_ID becomes the BSCS customer id and NBILLING_CONTRACT_ID the contract
		// id. updateInsertProductExternalDetails writes them back in the same pairing.
		e.setBscsCustomerId(asLong(r[4]));
		e.setBscsContractId(asLong(r[5]));
		e.setBillingTransactionId(asLong(r[6]));
		e.setCrmNcst(asLong(r[7]));
		e.setCrmNprd(asLong(r[8]));
		e.setContactId(asLong(r[9]));
		e.setTamDocId(asLong(r[10]));
		e.setSimcardType(asLong(r[11]));
		e.setBillCycle((String) r[12]);
		e.setPopCode((String) r[13]);
		e.setXboxMinovanStatus((String) r[14]);
		// NVIP_CLUB_REF is read as the VIP subscriber value.
		e.setVipSubscriber(asInteger(r[15]));
		return e;
	}

	public void updateInsertProductExternalDetails(Product product, Order order) throws DataAccessException {
		ProductExternalDetails e = product.getProductExternalDetails();
		if (e == null) {
			return;
		}
		// The order matches the UPDATE's placeholders, ending with user and product id. The INSERT
		// lists its columns in the same order and adds the new unique id as the one extra value
		// that append supplies.
		Object[] values = { e.getExternalId(), e.getBscsCustCode(), e.getBscsCustIdHigh(), e.getBscsCustomerId(), e.getBscsContractId(),
				e.getBillingTransactionId(), e.getCrmNcst(), e.getCrmNprd(), e.getContactId(), e.getTamDocId(), e.getSimcardType(), e.getBillCycle(),
				e.getPopCode(), e.getXboxMinovanStatus(), e.getVipSubscriber(), userName(order), product.getId() };
		int rows = update("UPDATE TEXTERNAL SET NEXTERNAL_ID = ?, VBSCS_CUST_CODE = ?, NCUST_ID_HIGH = ?, NBILLING_ACCOUNT_ID = ?, NBILLING_CONTRACT_ID = ?,"
				+ " NBILLING_TRANSACTION_ID = ?, NCRM_NCST = ?, NCRM_NPRD = ?, NCONTACT_ID = ?, NTAMDOC_ID = ?, NSIMCARD_TYPE = ?, VBILL_CYCLE = ?, VPOP_CODE = ?,"
				+ " VXBOX_MINOVAN_STATUS = ?, NVIP_CLUB_REF = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?", values);
		// No row updated means the product has no TEXTERNAL row yet. A new NEXTERNAL_UNIQUE_ID is
		// drawn from SEQ_EXTERNAL and set on the details, so code that keys TEXTERNAL by it, such
		// as writeTableField, has the id.
		if (rows == 0) {
			Long id = nextId("SEQ_EXTERNAL");
			update("INSERT INTO TEXTERNAL (NEXTERNAL_ID, VBSCS_CUST_CODE, NCUST_ID_HIGH, NBILLING_ACCOUNT_ID, NBILLING_CONTRACT_ID, NBILLING_TRANSACTION_ID,"
					+ " NCRM_NCST, NCRM_NPRD, NCONTACT_ID, NTAMDOC_ID, NSIMCARD_TYPE, VBILL_CYCLE, VPOP_CODE, VXBOX_MINOVAN_STATUS, NVIP_CLUB_REF, VMODIFY_USER,"
					+ " NPRODUCT_ID, NEXTERNAL_UNIQUE_ID, DMODIFY_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)", append(values, id));
			e.setExternalUniqueId(id);
		}
	}

	public void getPreferencesByProductId(Product product, boolean readAll) throws DataAccessException {
		List rows = queryRows("SELECT NADVERTISEMENT, NCLIP, NDIRECTORY_LISTING, NEFATURA, NINTERNATIONAL_CALLING, NINTERNATIONAL_ROAMING, NINVOICE_DETAIL,"
				+ " NNOBILL, NSERVICE_NEWS, NVIDEO_CALL, NLOC_INFO_SHARED, NDATA_SHARING, NDATA_PROCESSING, NSECURE_INTERNET, NSECURE_INTERNET_OFFER_ID,"
				+ " NSHORT_CODE, VOZEL_CELL, NCHARGING_PERIOD, VAPN_SN_CODE, VAPN_IS_PAID FROM TPRODUCT_PREFERENCE WHERE NPRODUCT_ID = ?", product.getId());
		// readAll false reuses preferences already on the product; readAll true, or none present,
		// starts empty. When a row exists all 20 fields are overwritten. When none exists,
		// existing preferences are kept (readAll false) or replaced by blank ones (readAll true).
		ProductPreferences p = product.getProductPreferences() != null && !readAll ? product.getProductPreferences() : new ProductPreferences();
		if (!rows.isEmpty()) {
			Object[] r = (Object[]) rows.get(0);
			// flag maps only 1 to true; 0, null or any other number read as false.
			p.setIsAdvertisement(flag(r[0]));
			p.setIsClip(flag(r[1]));
			p.setIsDirectoryListing(flag(r[2]));
			p.setIsEFatura(flag(r[3]));
			p.setIsInternationalCalling(flag(r[4]));
			p.setIsInternationalRoaming(flag(r[5]));
			p.setIsInvoiceDetail(flag(r[6]));
			p.setIsNoBill(flag(r[7]));
			p.setIsServiceNews(flag(r[8]));
			p.setVideoCall(flag(r[9]));
			p.setIsLocInfoShared(flag(r[10]));
			p.setIsCustomerDataSharingEnabled(flag(r[11]));
			p.setIsCustomerDataProcessingEnabled(flag(r[12]));
			p.setIsSecureInternetEnabled(flag(r[13]));
			p.setSecureInternetOfferId(asLong(r[14]));
			p.setShortCode(asInteger(r[15]));
			p.setOzelCell((String) r[16]);
			p.setChargingPeriod(asInteger(r[17]));
			p.setApnSnCode((String) r[18]);
			p.setApnIsPaid((String) r[19]);
		}
		product.setProductPreferences(p);
	}

	public void updateInsertProductPreference(Product product, Order order) throws DataAccessException {
		ProductPreferences p = product.getProductPreferences();
		if (p == null) {
			return;
		}
		// Booleans are stored as 1 or 0 through bit. The array order is the UPDATE's placeholder
		// order, with user and product id last.
		Object[] values = { bit(p.getIsAdvertisement()), bit(p.getIsClip()), bit(p.getIsDirectoryListing()), bit(p.getIsEFatura()),
				bit(p.getIsInternationalCalling()), bit(p.getIsInternationalRoaming()), bit(p.getIsInvoiceDetail()), bit(p.getIsNoBill()),
				bit(p.getIsServiceNews()), bit(p.isVideoCall()), bit(p.getIsLocInfoShared()), bit(p.getIsCustomerDataSharingEnabled()),
				bit(p.getIsCustomerDataProcessingEnabled()), bit(p.getIsSecureInternetEnabled()), p.getSecureInternetOfferId(), p.getShortCode(),
				p.getOzelCell(), p.getChargingPeriod(), p.getApnSnCode(), p.getApnIsPaid(), userName(order), product.getId() };
		int rows = update("UPDATE TPRODUCT_PREFERENCE SET NADVERTISEMENT = ?, NCLIP = ?, NDIRECTORY_LISTING = ?, NEFATURA = ?, NINTERNATIONAL_CALLING = ?,"
				+ " NINTERNATIONAL_ROAMING = ?, NINVOICE_DETAIL = ?, NNOBILL = ?, NSERVICE_NEWS = ?, NVIDEO_CALL = ?, NLOC_INFO_SHARED = ?, NDATA_SHARING = ?,"
				+ " NDATA_PROCESSING = ?, NSECURE_INTERNET = ?, NSECURE_INTERNET_OFFER_ID = ?, NSHORT_CODE = ?, VOZEL_CELL = ?, NCHARGING_PERIOD = ?,"
				+ " VAPN_SN_CODE = ?, VAPN_IS_PAID = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?", values);
		// No row updated means none exists. The INSERT reuses the same array, so its column list
		// must keep the UPDATE's order with VMODIFY_USER and NPRODUCT_ID last; no sequence id is
		// drawn for this table.
		if (rows == 0) {
			update("INSERT INTO TPRODUCT_PREFERENCE (NADVERTISEMENT, NCLIP, NDIRECTORY_LISTING, NEFATURA, NINTERNATIONAL_CALLING, NINTERNATIONAL_ROAMING,"
					+ " NINVOICE_DETAIL, NNOBILL, NSERVICE_NEWS, NVIDEO_CALL, NLOC_INFO_SHARED, NDATA_SHARING, NDATA_PROCESSING, NSECURE_INTERNET,"
					+ " NSECURE_INTERNET_OFFER_ID, NSHORT_CODE, VOZEL_CELL, NCHARGING_PERIOD, VAPN_SN_CODE, VAPN_IS_PAID, VMODIFY_USER, NPRODUCT_ID, DMODIFY_DATE)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)", values);
		}
	}

	/** The preferences offered for a product type and customer type: Options of preference id and name. */
	public List getProductPreferencesForProductType(int productType, int customerTypeRef) throws DataAccessException {
		List result = new ArrayList();
		// Rows with customer type 0 apply to every customer type, so the result is the
		// type-specific preferences plus the shared ones, ordered by preference id.
		List rows = queryRows("SELECT NPREFERENCE_ID, VDESC FROM TPRODUCT_TYPE_PREFERENCE WHERE NPRODUCT_TYPE = ? AND NCUSTOMER_TYPE_REF IN (?, 0)"
				+ " ORDER BY NPREFERENCE_ID", Integer.valueOf(productType), Integer.valueOf(customerTypeRef));
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			result.add(new Option(asInteger(r[0]), (String) r[1]));
		}
		return result;
	}

	public void updateInsertProductProperty(Order order, Product product) throws DataAccessException {
		ProductProperty p = product.getProductProperty();
		if (p == null) {
			return;
		}
		// The user fills VMODIFY_USER on update and VCREATE_USER on insert. Both statements take
		// it from this array in the same place.
		Object[] values = { p.getStatus(), p.getOldSimno(), p.getOldSimType(), p.getOperatorPaymentType(), p.getOperatorServiceType(),
				p.getPreferredProductTypeId(), p.getBlackListRef(), p.getActivationTypeRef(), p.getOldProductTypeId(), p.getShippingAddressId(),
				p.getIsDualSimKart(), userName(order), product.getId() };
		int rows = update("UPDATE TPRODUCT_PROPERTY SET NSTATUS = ?, VOLD_SIMNO = ?, NOLD_SIM_TYPE = ?, NOPERATOR_PAYMENT_TYPE = ?, NOPERATOR_SERVICE_TYPE = ?,"
				+ " NPREFERRED_PRODUCT_TYPE_ID = ?, NBLACKLIST_REF = ?, NACTIVATION_TYPE_REF = ?, NOLD_PRODUCT_TYPE_ID = ?, NSHIPPING_ADDRESS_ID = ?, NIS_DUAL_SIM = ?,"
				+ " DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?", values);
		// No row updated means none exists. NPROPERTY_ID is drawn from SEQ_PRODUCT_PROPERTY and
		// appended last, and both the property id and the product id are set on the object
		// afterwards.
		if (rows == 0) {
			Long id = nextId("SEQ_PRODUCT_PROPERTY");
			update("INSERT INTO TPRODUCT_PROPERTY (NSTATUS, VOLD_SIMNO, NOLD_SIM_TYPE, NOPERATOR_PAYMENT_TYPE, NOPERATOR_SERVICE_TYPE, NPREFERRED_PRODUCT_TYPE_ID,"
					+ " NBLACKLIST_REF, NACTIVATION_TYPE_REF, NOLD_PRODUCT_TYPE_ID, NSHIPPING_ADDRESS_ID, NIS_DUAL_SIM, VCREATE_USER, NPRODUCT_ID, NPROPERTY_ID)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", append(values, id));
			p.setPropertyId(id);
			p.setProductId(product.getId());
		}
	}

	public void updateInsertRatePlan(Product product, Order order) throws DataAccessException {
		RatePlan[] plans = product.getRatePlanAll();
		if (plans == null) {
			return;
		}
		// There is one TPRODUCT_RATE_PLAN row per product and origin type, and each plan updates
		// or inserts the row of its origin. Two plans with the same origin end up as one row
		// holding the later plan.
		for (int i = 0; i < plans.length; i++) {
			RatePlan plan = plans[i];
			if (plan == null) {
				continue;
			}
			// A plan without an origin type is stored under origin 1.
			Integer origin = plan.getRatePlanOriginType() == null ? Integer.valueOf(1) : plan.getRatePlanOriginType().getId();
			Object[] values = { plan.getId(), plan.getDescription(), plan.getStatus(), userName(order), product.getId(), origin };
			int rows = update("UPDATE TPRODUCT_RATE_PLAN SET NRATE_PLAN_ID = ?, VDESC = ?, NSTATUS = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ?"
					+ " WHERE NPRODUCT_ID = ? AND NORIGIN_TYPE = ?", values);
			// The INSERT takes the same six values as the UPDATE, so its columns follow the SET
			// and WHERE order.
			if (rows == 0) {
				update("INSERT INTO TPRODUCT_RATE_PLAN (NRATE_PLAN_ID, VDESC, NSTATUS, VMODIFY_USER, NPRODUCT_ID, NORIGIN_TYPE, DMODIFY_DATE)"
						+ " VALUES (?, ?, ?, ?, ?, ?, SYSDATE)", values);
			}
		}
	}

	/** Keeps the addresses the line carries (a phone book's entries, for example) as its own, as getProductAdresByProductId reads them. */
	public void insertProductAddresses(Product product, Order order) throws DataAccessException {
		Address[] addresses = product.getAddresses();
		for (int i = 0; addresses != null && i < addresses.length; i++) {
			Address a = addresses[i];
			// Every address gets a fresh id from SEQ_ADDRESS, a TADDRESS row and a
			// TPRODUCT_ADDRESS link carrying its reference type. No lookup is made for addresses
			// already linked.
			Long id = Long.valueOf(((Number) queryValue("SELECT SEQ_ADDRESS.NEXTVAL FROM DUAL")).longValue());
			update("INSERT INTO TADDRESS (NADDRESS_ID, VADDRESS1, VADDRESS2, VADDRESS3, VADDRESS4, VPOSTAL_CODE, NCITY, NCOUNTY, NCOUNTRY, NQUARTER, NVILLAGE,"
					+ " VDISTRICT_NAME, NSTREET, VSTREET_NAME, VBUILDING_NO, VFLAT_NO, NREF_TYPE, NREF_USAGE, VENTRY_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					id, a.getAddress1(), a.getAddress2(), a.getAddress3(), a.getAddress4(), a.getPostalCode(), a.getCity(), a.getCounty(), a.getCountry(),
					a.getQuarter(), a.getVillage(), a.getDistrictName(), a.getStreet(), a.getStreetName(), a.getBuildingNo(), a.getFlatNo(),
					a.getAddresRefType(), a.getAddressRefUsage(), userName(order));
			update("INSERT INTO TPRODUCT_ADDRESS (NPRODUCT_ID, NADDRESS_ID, NREF_TYPE) VALUES (?, ?, ?)", product.getId(), id, a.getAddresRefType());
			// The new id is written back so the caller's Address matches the stored row.
			a.setId(id);
		}
	}

	public List getProductAdresByProductId(Long productId) throws DataAccessException {
		// The reference type is taken from the link row PA and placed at position 16, where
		// addresses() expects it.
		List rows = queryRows("SELECT A.NADDRESS_ID, A.VADDRESS1, A.VADDRESS2, A.VADDRESS3, A.VADDRESS4, A.VPOSTAL_CODE, A.NCITY, A.NCOUNTY, A.NCOUNTRY,"
				+ " A.NQUARTER, A.NVILLAGE, A.VDISTRICT_NAME, A.NSTREET, A.VSTREET_NAME, A.VBUILDING_NO, A.VFLAT_NO, PA.NREF_TYPE, A.NREF_USAGE"
				+ " FROM TPRODUCT_ADDRESS PA JOIN TADDRESS A ON A.NADDRESS_ID = PA.NADDRESS_ID WHERE PA.NPRODUCT_ID = ? ORDER BY A.NADDRESS_ID", productId);
		return addresses(rows);
	}

	/** Addresses of TADDRESS rows read with their reference type and usage last (columns as getProductAdresByProductId reads them). */
	public static List addresses(List rows) {
		List addresses = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			Address a = new Address();
			a.setId(asLong(r[0]));
			a.setAddress1((String) r[1]);
			a.setAddress2((String) r[2]);
			a.setAddress3((String) r[3]);
			a.setAddress4((String) r[4]);
			a.setPostalCode((String) r[5]);
			// Numeric codes go through asInteger and text columns are cast to String. A row built
			// with a different column order fails here with a ClassCastException.
			a.setCity(asInteger(r[6]));
			a.setCounty(asInteger(r[7]));
			a.setCountry(asInteger(r[8]));
			a.setQuarter(asInteger(r[9]));
			a.setVillage(asInteger(r[10]));
			a.setDistrictName((String) r[11]);
			a.setStreet(asInteger(r[12]));
			a.setStreetName((String) r[13]);
			a.setBuildingNo((String) r[14]);
			a.setFlatNo((String) r[15]);
			a.setAddresRefType(asInteger(r[16]));
			a.setAddressRefUsage(asInteger(r[17]));
			addresses.add(a);
		}
		return addresses;
	}

	/** The billing account (customer code and id) of the product's parent product; null when it has none. */
	public ProductIdInfo getParentProduct(Long productId) throws DataAccessException {
		// Inner join: a product without a parent, a parent without a TEXTERNAL row, and an unknown
		// product all give no row, and so null.
		List rows = queryRows("SELECT E.VBSCS_CUST_CODE, E.NBILLING_ACCOUNT_ID FROM TPRODUCT P JOIN TEXTERNAL E ON E.NPRODUCT_ID = P.NPARENT_PRODUCT_ID"
				+ " WHERE P.NPRODUCT_ID = ?", productId);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		ProductIdInfo info = new ProductIdInfo();
		info.setCustCode((String) r[0]);
		info.setCustId(asLong(r[1]));
		return info;
	}

	/** Writes the product's documents; the result's code is 0 and its description the TAM document id. */
	public OperationResult insertDocuments(Product product, Order order) throws DataAccessException {
		OperationResult result = new OperationResult();
		// The product's own documents come first; the order's are used only when the product has
		// none. With neither, no document row is written, but a TAM id is still drawn and
		// returned.
		Document[] documents = product.getDocuments() != null ? product.getDocuments() : order == null ? null : order.getDocuments();
		// One TAM id per call is shared by every document row, and each row draws its own id from
		// the same sequence. For example, TAM 500 followed by document ids such as 501 and 502.
		Long tamDocId = nextId("SEQ_DOCUMENT");
		if (documents != null) {
			for (int i = 0; i < documents.length; i++) {
				Document d = documents[i];
				Long id = nextId("SEQ_DOCUMENT");
				update("INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NPRODUCT_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATE, NDOCUMENT_STATUS, VDISPATCH_ID,"
						+ " DDISPATCH_DATE, VUSER_DESC, NTAMDOC_ID, VENTRY_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, orderId(product, order),
						product.getId(), d.getDocumentTypeId(), d.getDocumentState(), d.getDocumentStatus(), d.getDispatchId(),
						timestamp(d.getDispatchDate()), d.getUserDescription(), tamDocId, userName(order));
				d.setDocumentId(id);
			}
		}
		// the TAM document id goes back to the caller, which writes it to TEXTERNAL on its own connection
		if (product.getProductExternalDetails() != null) {
			// Only set when the product already carries external details; otherwise the id reaches
			// the caller through the result alone.
			product.getProductExternalDetails().setTamDocId(tamDocId);
		}
		// The code is always 0, since a failure arrives as DataAccessException instead. The TAM id
		// is given as both the string code and the description.
		result.setResultCode(0);
		result.setResultStringCode(String.valueOf(tamDocId));
		result.setResultDescription(String.valueOf(tamDocId));
		return result;
	}

	/** Records a document for the product under the given operation type and keeps its id as the product's TAM document. */
	public void updateTamDocId(Product product, Order order, int operationType) throws DataAccessException {
		Long id = nextId("SEQ_DOCUMENT");
		// Here the new document's own id doubles as its TAM id, and the row starts at status 1.
		update("INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NPRODUCT_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS, NTAMDOC_ID, VENTRY_USER) VALUES (?, ?, ?, ?, 1, ?, ?)",
				id, orderId(product, order), product.getId(), Integer.valueOf(operationType), id, userName(order));
		int rows = update("UPDATE TEXTERNAL SET NTAMDOC_ID = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?", id, userName(order), product.getId());
		// No TEXTERNAL row yet: a minimal row is created holding only the product, the TAM id and
		// the modify columns.
		if (rows == 0) {
			update("INSERT INTO TEXTERNAL (NEXTERNAL_UNIQUE_ID, NPRODUCT_ID, NTAMDOC_ID, VMODIFY_USER, DMODIFY_DATE) VALUES (SEQ_EXTERNAL.NEXTVAL, ?, ?, ?, SYSDATE)",
					product.getId(), id, userName(order));
		}
	}

	/** Marks the product's TAM document approved (status 2). */
	public void updateTamDocIdAndStatus(Product product, Order order) throws DataAccessException {
		Long tamDocId = product.getProductExternalDetails() == null ? null : product.getProductExternalDetails().getTamDocId();
		// A null TAM id keeps the stored one through NVL. The TDOCUMENT update then binds null,
		// and NTAMDOC_ID = NULL matches no row in SQL, so only TEXTERNAL changes.
		update("UPDATE TEXTERNAL SET NTAMDOC_ID = NVL(?, NTAMDOC_ID), NTAMDOC_STATUS = 2, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?",
				tamDocId, userName(order), product.getId());
		update("UPDATE TDOCUMENT SET NDOCUMENT_STATUS = 2, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NTAMDOC_ID = ?", userName(order), tamDocId);
	}

	public List getPublishReasonValue(long reasonId) throws DataAccessException {
		List reasons = new ArrayList();
		// Each publish value becomes a Reason id with its description, in ascending order; an
		// unknown reason gives an empty list.
		List rows = queryRows("SELECT NPUBLISH_VALUE, VDESC FROM TPUBLISH_REASON WHERE NREASON_ID = ? ORDER BY NPUBLISH_VALUE", Long.valueOf(reasonId));
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			Reason reason = new Reason();
			reason.setId(asInteger(r[0]));
			reason.setDescription((String) r[1]);
			reasons.add(reason);
		}
		return reasons;
	}

	/** The application name a dealer's channel is recorded under in contact history. */
	public String getApplicationNameForCh(String dealerCode) throws DataAccessException {
		// Several active channels may share a dealer code; the ORDER BY puts the lowest
		// NCHANNEL_ID's application name first.
		return (String) queryValue("SELECT VAPPLICATION_NAME FROM TCHANNEL WHERE VDEALER_CODE = ? AND NSTATUS = 1 ORDER BY NCHANNEL_ID", dealerCode);
	}

	// ------------------------------------------------------------------ sales checks

	public boolean ctrlGsmNoProtocol(Product product, Order order) throws DataAccessException {
		// Every ctrl check built on allowed works the same way. A TSALES_RULE row with the rule
		// name, key1, and key2 or '*' blocks the sale, and its VVALUE becomes the product's error
		// code. A null key1 binds null, VKEY1 = NULL matches nothing, and the sale passes.
		return allowed(product, "GSMNO_PROTOCOL", str(product.getGsmno()), "*");
	}

	public boolean ctrlCampaignRoaming(Product product, Order order) throws DataAccessException {
		// Only a product with international roaming switched on is checked. No preferences, or
		// roaming off, passes at once.
		if (product.getProductPreferences() == null || !product.getProductPreferences().getIsInternationalRoaming()) {
			return true;
		}
		return allowed(product, "CAMPAIGN_ROAMING", campaign(product), "*");
	}

	public boolean ctrlProductCode(Product product, Order order) throws DataAccessException {
		// key2 is the product type as text: campaign 12 with product type 3 is blocked by rule
		// keys (12, '3') or (12, '*').
		return allowed(product, "CAMPAIGN_PRODUCT_TYPE", campaign(product), String.valueOf(product.getProductType()));
	}

	public boolean ctrlCampaignTam(Product product, Order order) throws DataAccessException {
		// An order with no known dealer passes '*' as key2, which then matches only rules keyed
		// '*'.
		return allowed(product, "CAMPAIGN_TAM", campaign(product), dealerCode(order));
	}

	public boolean ctrlCampaignReason(Product product, Order order) throws DataAccessException {
		return allowed(product, "CAMPAIGN_REASON", campaign(product), product.getReason() == null ? "*" : str(product.getReason().getId()));
	}

	public boolean ctrlCampaignTariff(Product product, Order order) throws DataAccessException {
		return allowed(product, "CAMPAIGN_TARIFF", campaign(product), product.getRatePlan() == null ? "*" : str(product.getRatePlan().getId()));
	}

	public boolean ctrlCustTypeCampaign(Product product, Order order, Customer customer) throws DataAccessException {
		// Any customer that is not a CompanyCustomer, null included, is checked as PERSONAL.
		String type = customer instanceof CompanyCustomer ? "COMPANY" : "PERSONAL";
		return allowed(product, "CAMPAIGN_CUSTOMER_TYPE", campaign(product), type);
	}

	public boolean ctrlZipCode(Product product, Order order) throws DataAccessException {
		Address billing = product.getBillingAddress();
		// No billing address means no check.
		return billing == null || allowed(product, "ZIP_CODE", str(billing.getPostalCode()), "*");
	}

	public boolean ctrlKayitDisiCihaz(Product product, Order order) throws DataAccessException {
		// No equipment means no check.
		return product.getEquipment() == null || allowed(product, "UNREGISTERED_DEVICE", str(product.getEquipment().getImeiNo()), "*");
	}

	public boolean ctrlDualNumber(Product product, Order order) throws DataAccessException {
		return allowed(product, "DUAL_NUMBER", str(product.getGsmno()), "*");
	}

	public boolean ctrlDualNumberEn(Product product, Order order, String otherGsmNo) throws DataAccessException {
		// Both numbers must pass the same DUAL_NUMBER rule. && stops at the first failure, so the
		// error code left is the first failing number's.
		return allowed(product, "DUAL_NUMBER", str(product.getGsmno()), "*") && allowed(product, "DUAL_NUMBER", str(otherGsmNo), "*");
	}

	/** The SIM and the number must be in stock and free (status "r" or "m") or already tied to each other. */
	public boolean ctrlGsmNoSimNoStat(Product product, Order order) throws DataAccessException {
		String simNo = product.getSimCard() == null ? null : product.getSimCard().getSimNo();
		List sims = queryRows("SELECT VSTATUS, NGSMNO FROM TSIM_CARD WHERE VSIMNO = ?", simNo);
		List numbers = queryRows("SELECT VSTATUS FROM TDIRECTORY_NUMBER WHERE NGSMNO = ?", product.getGsmno());
		// The SIM and the number must both be in stock; a missing one fails at once, and a null
		// serial or number finds no row.
		boolean ok = !sims.isEmpty() && !numbers.isEmpty();
		if (ok) {
			Object[] sim = (Object[]) sims.get(0);
			String numberStatus = (String) ((Object[]) numbers.get(0))[0];
			// A SIM in any other status still passes when its stored number equals this product's
			// number. The number itself must be "r" or "m" in every case.
			boolean simFree = "r".equals(sim[0]) || "m".equals(sim[0]) || (sim[1] != null && asLong(sim[1]).equals(product.getGsmno()));
			ok = simFree && ("r".equals(numberStatus) || "m".equals(numberStatus));
		}
		if (!ok) {
			// The fixed error code goes to the product's flow status, where the caller reads it.
			reject(product, "EB10016");
		}
		return ok;
	}

	/** The number must not be on another product still in its flow or active. */
	public boolean ctrlMsIsdn(Product product, Order order, Customer customer) throws DataAccessException {
		// a line refused by a business rejection (stopped with an error of type 5) holds up no other sale
		Object count = queryValue("SELECT COUNT(*) FROM TPRODUCT P WHERE P.NGSMNO = ? AND P.NPRODUCT_ID <> ? AND NVL(P.NFLOW_STATUS_ID, 1) IN (1, 2, 4, 5) "
				+ "AND NOT (P.NFLOW_STATUS_ID = 4 AND EXISTS (SELECT 1 FROM TABI_ERROR E WHERE TO_CHAR(E.NERROR_ID) = P.VERROR_CODE AND E.NERROR_TYPE = 5))",
				product.getGsmno(), product.getId() == null ? Long.valueOf(-1) : product.getId());
		// A product without an id binds -1, so no product is excluded by id. Rows with a null flow
		// status count as status 1 through NVL and therefore block.
		boolean ok = ((Number) count).intValue() == 0;
		if (!ok) {
			reject(product, "EB10003");
		}
		return ok;
	}

	public boolean ctrlOtherCheck(String campaignDescription) throws DataAccessException {
		// True when no OTHER_CHECK rule is keyed to the campaign description. A null description
		// binds null and matches no rule.
		return queryValue("SELECT VVALUE FROM TSALES_RULE WHERE VRULE = 'OTHER_CHECK' AND VKEY1 = ?", str(campaignDescription)) == null;
	}

	/** The other products (of other orders) that carry the product's barcode. */
	public List getIfBarCodeUsed(Product product, Order order) throws DataAccessException {
		List used = new ArrayList();
		// Without a barcode value there is nothing to look up, so the list is empty.
		if (product.getBarCodeInfo() == null || product.getBarCodeInfo().getBarcodeValue() == null) {
			return used;
		}
		// Rows with no product, and the product's own row, are left out. A product without an id
		// binds -1, so no row is excluded by id.
		List rows = queryRows("SELECT NPRODUCT_ID FROM TBARCODE WHERE VBARCODE = ? AND NPRODUCT_ID IS NOT NULL AND NPRODUCT_ID <> ?",
				product.getBarCodeInfo().getBarcodeValue(), product.getId() == null ? Long.valueOf(-1) : product.getId());
		for (int i = 0; i < rows.size(); i++) {
			used.add(asLong(((Object[]) rows.get(i))[0]));
		}
		return used;
	}

	/** "E" for a barcode issued and still valid, "H" for one unknown or no longer valid. */
	public String checkIfBarcodeIsValid(long barcodeType, String barcodeValue, String user) throws DataAccessException {
		// barcodeType 0 matches a barcode of any type; any other value matches only rows of that
		// type. No row, or any status but "E", gives "H".
		String status = (String) queryValue("SELECT VSTATUS FROM TBARCODE WHERE VBARCODE = ? AND (CAST(? AS NUMBER) = 0 OR NBARCODE_TYPE = ?)", barcodeValue,
				Long.valueOf(barcodeType), Long.valueOf(barcodeType));
		return "E".equals(status) ? "E" : "H";
	}

	public boolean checkSfaIfSentBefore(String gsmNo, String type) throws DataAccessException {
		// True when at least one TSFA_SENT row has this number and type.
		return ((Number) queryValue("SELECT COUNT(*) FROM TSFA_SENT WHERE VGSMNO = ? AND VTYPE = ?", gsmNo, type)).intValue() > 0;
	}

	// ------------------------------------------------------------------ SIM cards and directory numbers

	public SimCard execSimLookUp(String simNo) throws DataAccessException {
		List rows = queryRows("SELECT VSIMNO, VSIM_TYPE, NSIM_VERSION, VIMSI, NHLR_CODE, VHLR_DESC FROM TSIM_CARD WHERE VSIMNO = ?", simNo);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		SimCard sim = new SimCard();
		sim.setSimNo((String) r[0]);
		sim.setSimType((String) r[1]);
		sim.setSimVersion(asInteger(r[2]));
		sim.setImsi((String) r[3]);
		// The HLR is attached only when the SIM has an HLR code, and its description is read from
		// the same row.
		if (r[4] != null) {
			Hlr hlr = new Hlr();
			hlr.setHlrCode(((Number) r[4]).intValue());
			hlr.setHlrDesc((String) r[5]);
			sim.setHlr(hlr);
		}
		return sim;
	}

	/** Takes the SIM out of the stock: in use ("a") on the number. */
	public void updateSimCardInUse(String simNo, Long gsmNo) throws DataAccessException {
		// The SIM's number is set alongside the status, so ctrlGsmNoSimNoStat later sees it as
		// tied to that number.
		update("UPDATE TSIM_CARD SET VSTATUS = ?, NGSMNO = ? WHERE VSIMNO = ?", "a", gsmNo, simNo);
	}

	public String execGetSimName(String simNo) throws DataAccessException {
		return (String) queryValue("SELECT VSIM_NAME FROM TSIM_CARD WHERE VSIMNO = ?", simNo);
	}

	public String[] execFnSimToDnNumRead(String simNo) throws DataAccessException {
		List rows = queryRows("SELECT VSIMNO, NGSMNO, VIMSI, VSTATUS, NHLR_CODE FROM TSIM_CARD WHERE VSIMNO = ?", simNo);
		if (rows.isEmpty()) {
			// The result always has five strings: the row's values with null as "", or the serial
			// followed by four empty strings for an unknown SIM. Callers can index 0 to 4 without
			// a null check.
			return new String[] { simNo, "", "", "", "" };
		}
		return strings((Object[]) rows.get(0));
	}

	public String[] execFnDnToDeviceRead(String gsmNo) throws DataAccessException {
		// Same five-string shape for a number. A gsmNo that number() cannot parse binds null and
		// falls to the fallback array.
		List rows = queryRows("SELECT NGSMNO, VDEVICE_TYPE, VDEVICE_BRAND, VDEVICE_MODEL, VCAMPAIGN FROM TDIRECTORY_NUMBER WHERE NGSMNO = ?", number(gsmNo));
		if (rows.isEmpty()) {
			return new String[] { gsmNo, "", "", "", "" };
		}
		return strings((Object[]) rows.get(0));
	}

	/** The port (IMSI) number of a SIM; null when the SIM is not in stock. */
	public String execSmNumtoPortNum(String simNo) throws DataAccessException {
		return (String) queryValue("SELECT VIMSI FROM TSIM_CARD WHERE VSIMNO = ?", simNo);
	}

	public int readSimHlrCode(String simNo) throws DataAccessException {
		Object hlr = queryValue("SELECT NHLR_CODE FROM TSIM_CARD WHERE VSIMNO = ?", simNo);
		// -1 means no SIM or no HLR code.
		return hlr == null ? -1 : ((Number) hlr).intValue();
	}

	public int getHlrFromBscs(String gsmNo) throws DataAccessException {
		Object hlr = queryValue("SELECT NHLR_CODE FROM TDIRECTORY_NUMBER WHERE NGSMNO = ?", number(gsmNo));
		// -1 means the number is unknown, not numeric, or has no HLR code.
		return hlr == null ? -1 : ((Number) hlr).intValue();
	}

	public List readReservedHlrCodeForPrefix(Integer prefix) throws DataAccessException {
		List codes = new ArrayList();
		// Codes in ascending order; empty for a prefix with no reservations or a null prefix.
		List rows = queryRows("SELECT NHLR_CODE FROM THLR_PREFIX_RESERVE WHERE NPREFIX = ? ORDER BY NHLR_CODE", prefix);
		for (int i = 0; i < rows.size(); i++) {
			codes.add(asInteger(((Object[]) rows.get(i))[0]));
		}
		return codes;
	}

	/** The number prefixes that have HLR codes reserved, in order. */
	public List getHlrPrefixList() throws DataAccessException {
		List prefixes = new ArrayList();
		List rows = queryRows("SELECT DISTINCT NPREFIX FROM THLR_PREFIX_RESERVE ORDER BY NPREFIX");
		for (int i = 0; i < rows.size(); i++) {
			prefixes.add(asInteger(((Object[]) rows.get(i))[0]));
		}
		return prefixes;
	}

	/** The serial number of the stock SIM card on the number; null when there is none. */
	public String getSimNoOfGsmNo(String gsmNo) throws DataAccessException {
		// MIN picks the lowest serial when several stock SIMs point to the number. An aggregate
		// always yields one row, holding null when none match.
		return (String) queryValue("SELECT MIN(VSIMNO) FROM TSIM_CARD WHERE NGSMNO = ?", number(gsmNo));
	}

	/** The HLR code of the stock SIM card with the IMSI; -1 when there is none. */
	public int getHlrCodeOfImsi(String imsi) throws DataAccessException {
		// MIN yields null when no SIM has the IMSI, and that null becomes -1.
		Object hlr = queryValue("SELECT MIN(NHLR_CODE) FROM TSIM_CARD WHERE VIMSI = ?", imsi);
		return hlr == null ? -1 : ((Number) hlr).intValue();
	}

	public boolean isDirectoryNumberInStatus(String gsmNo, String status) throws DataAccessException {
		// A non-numeric gsmNo binds null and so counts as not in the status.
		return ((Number) queryValue("SELECT COUNT(*) FROM TDIRECTORY_NUMBER WHERE NGSMNO = ? AND VSTATUS = ?", number(gsmNo), status)).intValue() > 0;
	}

	/** 0 when the number is not in the operator's stock, 99 when it is there but not in use, else 1. */
	public int isMsisdnInSysabex(String gsmNo) throws DataAccessException {
		// Status "a" gives 1. Any other status gives 99. No row, or a gsmNo that number() cannot
		// parse, gives 0.
		String status = (String) queryValue("SELECT VSTATUS FROM TDIRECTORY_NUMBER WHERE NGSMNO = ?", number(gsmNo));
		if (status == null) {
			return 0;
		}
		return "a".equals(status) ? 1 : 99;
	}

	public String getOtherDualGsmNo(String gsmNo) throws DataAccessException {
		// The dual number as text; null when the number has none or is unknown.
		return str(queryValue("SELECT NDUAL_GSMNO FROM TDIRECTORY_NUMBER WHERE NGSMNO = ?", number(gsmNo)));
	}

	public String readBaseAccountStatus(int billingCustomerId) throws DataAccessException {
		return (String) queryValue("SELECT VSTATUS FROM TBILLING_ACCOUNT WHERE NCUSTOMER_ID = ?", Integer.valueOf(billingCustomerId));
	}

	/** The billing events of a reactivation for the reason, SIM, campaign, product type, customer type and tariff. */
	public Vector getEventCodes(String reasonCode, String simNo, String campaign, String productType, String customerType, String tmCode)
			throws DataAccessException {
		Vector codes = new Vector();
		// Each filter column matches its own value or the wildcard, and a null column counts as
		// '*' through NVL. A row with VREASON_CODE 'X' and every other filter column null applies
		// to reason X whatever the campaign, product type, customer type or tariff. A null
		// argument matches only wildcard rows.
		List rows = queryRows("SELECT VEVENT_CODE FROM TEVENT_CODE WHERE NVL(VREASON_CODE, '*') IN (?, '*') AND NVL(VCAMPAIGN, '*') IN (?, '*')"
				+ " AND NVL(VPRODUCT_TYPE, '*') IN (?, '*') AND NVL(VCUSTOMER_TYPE, '*') IN (?, '*') AND NVL(VTM_CODE, '*') IN (?, '*') ORDER BY NSEQ",
				str(reasonCode), str(campaign), str(productType), str(customerType), str(tmCode));
		for (int i = 0; i < rows.size(); i++) {
			// Codes are added in NSEQ order as the values the query returns, without conversion.
			codes.add(((Object[]) rows.get(i))[0]);
		}
		return codes;
	}

	/** Fills the product's market (sales location and service area) from its number's records. */
	public Product execGetMarketInfoUCCS(Product product) throws DataAccessException {
		List rows = queryRows("SELECT NSLOC_ID, VSLOC, NSRVA_ID, VSRVA FROM TDIRECTORY_NUMBER WHERE NGSMNO = ?", product.getGsmno());
		if (!rows.isEmpty()) {
			Object[] r = (Object[]) rows.get(0);
			// Both the sales-location and service-area ids must be present, or the market is left
			// as it was. An existing Market keeps its other fields.
			if (r[0] != null && r[2] != null) {
				Market market = product.getMarket() == null ? new Market() : product.getMarket();
				market.setSloc(new Option(asInteger(r[0]), (String) r[1]));
				market.setSrva(new Option(asInteger(r[2]), (String) r[3]));
				product.setMarket(market);
			}
		}
		return product;
	}

	/** Records the sticker device subscription; "OK", or "NOK" when the sticker is already used. */
	public String execStickerDeviceSubscription(String gsmNo, String stickerNo, String imeiNo, String dealerCode, String stickerPassword, String user)
			throws DataAccessException {
		if (stickerNo == null || stickerNo.length() == 0) {
			// a line sold without a sticker device: nothing to register
			return "OK";
		}
		// A sticker counts as used once any row holds it, whatever number it was registered to.
		Object used = queryValue("SELECT COUNT(*) FROM TSTICKER_SUBSCRIPTION WHERE VSTICKER_NO = ?", stickerNo);
		if (((Number) used).intValue() > 0) {
			return "NOK";
		}
		update("INSERT INTO TSTICKER_SUBSCRIPTION (VSTICKER_NO, VGSMNO, VIMEI_NO, VDEALER_CODE, VPASSWORD, VUSER) VALUES (?, ?, ?, ?, ?, ?)", stickerNo, gsmNo,
				imeiNo, dealerCode, stickerPassword, user);
		return "OK";
	}

	// ------------------------------------------------------------------ CRM (UDB) records

	/** The line's CRM product: its UDB record, else the one its sale gave it (as the CRM operations read it). */
	public int execUdbFindProductId(String gsmNo) throws DataAccessException {
		// Takes the newest UDB product of the number, skipping rows in status "d". Only when QDB
		// has none does the lookup fall back to JDBCCrmOperationsDAO.
		Object nprd = queryValueOn(QDB, "SELECT NPRD FROM TUDB_PRODUCT WHERE VGSMNO = ? AND VSTATUS <> 'd' ORDER BY NPRD DESC", gsmNo);
		return nprd == null ? new JDBCCrmOperationsDAO().execUdbFindProductId(gsmNo) : ((Number) nprd).intValue();
	}

	public int execUdbFindCustomerId(int nprd) throws DataAccessException {
		Object ncst = queryValueOn(QDB, "SELECT NCST FROM TUDB_PRODUCT WHERE NPRD = ?", Integer.valueOf(nprd));
		// Falls back to JDBCCrmOperationsDAO when QDB has no row for the product.
		return ncst == null ? new JDBCCrmOperationsDAO().execUdbFindCustomerId(nprd) : ((Number) ncst).intValue();
	}

	/** Sets the CRM status of the product's UDB record (by the product's CRM id, else its number). */
	public void productStatusUpdate(Long productId, String reason, String status, String user, Integer channel) throws DataAccessException {
		// The target NPRD is the CRM product id stored in TEXTERNAL for the product, or else the
		// highest NPRD on QDB carrying the product's number. That subquery reads TEXTERNAL and
		// TPRODUCT inside a QDB statement, which works because they share one database.
		updateOn(QDB, "UPDATE TUDB_PRODUCT SET VSTATUS = ?, VREASON = ?, VMODIFY_USER = ?, NCHANNEL = ?, DMODIFY_DATE = SYSDATE WHERE NPRD ="
				+ " NVL((SELECT E.NCRM_NPRD FROM TEXTERNAL E WHERE E.NPRODUCT_ID = ?), (SELECT MAX(U.NPRD) FROM TUDB_PRODUCT U"
				+ " WHERE U.VGSMNO = (SELECT TO_CHAR(P.NGSMNO) FROM TPRODUCT P WHERE P.NPRODUCT_ID = ?)))",
				status, reason, user, channel, productId, productId);
	}

	public void updateQDBPortinFraudStatus(Order order, Product product, Customer customer, int status) throws DataAccessException {
		// Every UDB record of the number is updated, including ones in status "d". A product
		// without a number binds null and updates nothing.
		updateOn(QDB, "UPDATE TUDB_PRODUCT SET NPORTIN_FRAUD = ?, VMODIFY_USER = ?, DMODIFY_DATE = SYSDATE WHERE VGSMNO = ?", Integer.valueOf(status),
				userName(order), str(product.getGsmno()));
	}

	public void updateQDBPortoutFraudStatus(Order order, Product product, Customer customer, int status) throws DataAccessException {
		// Same matching as the port-in flag: every UDB record of the number.
		updateOn(QDB, "UPDATE TUDB_PRODUCT SET NPORTOUT_FRAUD = ?, VMODIFY_USER = ?, DMODIFY_DATE = SYSDATE WHERE VGSMNO = ?", Integer.valueOf(status),
				userName(order), str(product.getGsmno()));
	}

	public Integer insertAddressIntoUDB(int ncst, int addressType, String address1, String address2, String address3, String zipCode, int city,
			int country, String user, int channel) throws DataAccessException {
		// The id is drawn from SEQ_UDB_ADDRESS before the insert so it can be returned. Returning
		// it as an int wraps any value above Integer.MAX_VALUE.
		Long id = Long.valueOf(((Number) queryValueOn(QDB, "SELECT SEQ_UDB_ADDRESS.NEXTVAL FROM DUAL")).longValue());
		updateOn(QDB, "INSERT INTO TUDB_ADDRESS (NADR, NCST, NTYPE, VADR1, VADR2, VADR3, VZIP, NCITY, NCOUNTRY, VUSER, NCHANNEL) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				id, Integer.valueOf(ncst), Integer.valueOf(addressType), address1, address2, address3, zipCode, Integer.valueOf(city),
				Integer.valueOf(country), user, Integer.valueOf(channel));
		return Integer.valueOf(id.intValue());
	}

	public void addProductAddressUDB(int nprd, Integer addressId, int usage, String user, int channel) throws DataAccessException {
		// Links an address to a CRM product under one usage; pairs with insertAddressIntoUDB's
		// returned id.
		updateOn(QDB, "INSERT INTO TUDB_PRODUCT_ADDRESS (NPRD, NADR, NUSAGE, VUSER, NCHANNEL) VALUES (?, ?, ?, ?, ?)", Integer.valueOf(nprd), addressId,
				Integer.valueOf(usage), user, Integer.valueOf(channel));
	}

	public void deleteProductAddressUDB(int nprd, int usage, String user, int channel) throws DataAccessException {
		// Removes every link of that usage from the product, leaving the TUDB_ADDRESS rows in
		// place.
		updateOn(QDB, "DELETE FROM TUDB_PRODUCT_ADDRESS WHERE NPRD = ? AND NUSAGE = ?", Integer.valueOf(nprd), Integer.valueOf(usage));
	}

	/**
	 * The CRM product's UDB addresses as the CRM's models, one per address with every usage the
	 * product gives it: type 400 an e-mail, the telephone types (100 to 399) a phone of that type,
	 * any other type (0, 8: postal) a street address. An empty list when the product has none.
	 */
	public List getToskaAddresses(int productId) throws DataAccessException {
		// Rows are ordered by address and then usage, and the LinkedHashMap keeps first-seen
		// order. Each address therefore appears once, in NADR order. For example, address 7 linked
		// with usages 1 and 3 gives one AddressInfo whose usage map holds 1 and 3.
		List rows = queryRowsOn(QDB, "SELECT A.NADR, A.NTYPE, A.VADR1, A.VADR2, A.VADR3, A.VZIP, A.NCITY, A.NCOUNTRY, PA.NUSAGE"
				+ " FROM TUDB_PRODUCT_ADDRESS PA JOIN TUDB_ADDRESS A ON A.NADR = PA.NADR WHERE PA.NPRD = ? ORDER BY A.NADR, PA.NUSAGE",
				Integer.valueOf(productId));
		java.util.Map byId = new java.util.LinkedHashMap();
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			Integer id = asInteger(r[0]);
			AddressInfo info = (AddressInfo) byId.get(id);
			if (info == null) {
				// A null address type is taken as 0 and so becomes a street address.
				info = toskaAddress(id, r[1] == null ? 0 : ((Number) r[1]).intValue(), r);
				byId.put(id, info);
			}
			AddressUsage usage = new AddressUsage();
			usage.setUsage(((Number) r[8]).intValue());
			// Usages are keyed by number, so a repeated usage replaces the earlier entry.
			info.getAddressUsages().put(Integer.valueOf(usage.getUsage()), usage);
		}
		return new ArrayList(byId.values());
	}

	private static AddressInfo toskaAddress(Integer id, int type, Object[] r) {
		// An e-mail keeps its id and VADR1. A phone gets its type and VADR1 as the number, without
		// an id. A street address takes every column.
		if (type == 400) {
			Email email = new Email();
			email.setId(id);
			email.setAddress((String) r[2]);
			return email;
		}
		if (type >= 100 && type < 400) {
			Phone phone = new Phone();
			phone.setPhoneType(type);
			phone.setPhoneNumber((String) r[2]);
			return phone;
		}
		StreetAddress street = new StreetAddress();
		street.setId(id);
		street.setAddress1((String) r[2]);
		street.setAddress2((String) r[3]);
		street.setAddress3((String) r[4]);
		street.setZipCode((String) r[5]);
		street.setCityCode(asInteger(r[6]));
		street.setCountryCode(asInteger(r[7]));
		return street;
	}

	/** Publishes an event of the product to the CRM; commit says whether the caller's connection is committed here. */
	public void execUdbPublishEvent(int eventCode, String gsmNo, Long nprd, Long ncst, Timestamp eventDate, String parameters, boolean commit)
			throws DataAccessException {
		Connection conn = open(QDB);
		try {
			java.sql.PreparedStatement ps = prepare(conn, "INSERT INTO TUDB_EVENT (NEVENT_ID, NEVENT_CODE, VGSMNO, NPRD, NCST, DEVENT_DATE, VPARAMETERS)"
					+ " VALUES (SEQ_UDB_EVENT.NEXTVAL, ?, ?, ?, ?, ?, ?)", Integer.valueOf(eventCode), gsmNo, nprd, ncst,
					eventDate == null ? new Timestamp(System.currentTimeMillis()) : eventDate, parameters);
			try {
				ps.executeUpdate();
			} finally {
				ps.close();
			}
			// The commit runs only when commit is true and the opened connection is the one
			// getConnection() returns; in any other case no commit is made here.
			if (commit && conn == getConnection()) {
				conn.commit();
			}
		} catch (SQLException e) {
			// SQL errors from the insert, the statement close or the commit are wrapped; the
			// connection is released in every case.
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	public int findReverseCityCode(String cityName) throws DataAccessException {
		// Case-insensitive name match; 0 when the city is unknown.
		Object code = queryValueOn(QDB, "SELECT NCITY_CODE FROM TUDB_CITY WHERE UPPER(VCITY_NAME) = UPPER(?)", cityName);
		return code == null ? 0 : ((Number) code).intValue();
	}

	// ------------------------------------------------------------------ campaigns, Comet, ÖzelCell

	public Integer getCampaingFuomInfo(String campaignDescription) throws DataAccessException {
		// Null when the campaign has no FUOM row.
		return asInteger(queryValue("SELECT NFUOM FROM TCAMPAIGN_FUOM WHERE VCAMPAIGN = ?", campaignDescription));
	}

	public Integer getCampaingYeniTesisFuomInfo() throws DataAccessException {
		return asInteger(queryValue("SELECT NFUOM FROM TCAMPAIGN_FUOM WHERE VCAMPAIGN = 'YENI_TESIS'"));
	}

	/** The offer set up for the campaign (by its name); a campaign without id when there is none. */
	public Campaign getCometCampaingOfferInfo(String campaign) throws DataAccessException {
		// Newest entry first, so a campaign set up more than once gives its latest offer.
		List rows = queryRows("SELECT NCAMPAIGN_ID, VCAMPAIGN, VFFPARAMS, NOFFER_ID, VOFFER_NAME, NACTION_TYPE FROM TCOMET_OFFER WHERE VCAMPAIGN = ? ORDER BY DENTRY_DATE DESC",
				campaign);
		if (rows.isEmpty()) {
			// An unknown campaign gives an empty Campaign rather than null, so callers test
			// getId().
			return new Campaign();
		}
		Object[] r = (Object[]) rows.get(0);
		Campaign c = new Campaign();
		c.setId(asInteger(r[0]));
		c.setDescription((String) r[1]);
		c.setFfparams((String) r[2]);
		c.setOfferId(asLong(r[3]));
		c.setOfferName((String) r[4]);
		c.setCometActionType(asInteger(r[5]));
		return c;
	}

	/** Records the line's obligation to the campaign, and the give-up fee of the campaign's offer for its CRM product. */
	public String execCometCreateOblRecord(String campaignName, String gsmNo, int status, String ncst, String nprd, String user) throws DataAccessException {
		Long id = nextId("SEQ_COMET_RECORD");
		// nprd must be numeric: Long.valueOf in the next statement throws NumberFormatException
		// for null or other text after this record row has been written.
		update("INSERT INTO TCOMET_RECORD (NRECORD_ID, VTYPE, VCAMPAIGN, VGSMNO, NSTATUS, VNCST, VNPRD, VUSER) VALUES (?, 'OBL', ?, ?, ?, ?, ?, ?)", id,
				campaignName, gsmNo, Integer.valueOf(status), ncst, nprd, user);
		// Copies the give-up fee of each campaign-wide offer (one with no number set) that has a
		// fee. Offers that already hold an active fee row (status 1) for this CRM product are
		// skipped, so a repeat call adds no second fee.
		update("INSERT INTO TPRODUCT_CAMPAIGN_FEE (NOFFER_ID, NPRODUCT_ID, NFEE_AMOUNT) SELECT O.NOFFER_ID, ?, O.NGIVEUP_FEE FROM TCOMET_OFFER O"
				+ " WHERE O.VCAMPAIGN = ? AND O.VGSMNO IS NULL AND O.NGIVEUP_FEE IS NOT NULL AND NOT EXISTS (SELECT 1 FROM TPRODUCT_CAMPAIGN_FEE F"
				+ " WHERE F.NOFFER_ID = O.NOFFER_ID AND F.NPRODUCT_ID = ? AND F.NSTATUS = 1)", Long.valueOf(nprd), campaignName, Long.valueOf(nprd));
		// The new record id is returned as text.
		return String.valueOf(id);
	}

	/** Records the line's acceptance of the campaign's offer. */
	public void execCometWriteXResponse(String gsmNo, String offerId, String offerName, String campaignName, String ffParams, String user) throws DataAccessException {
		// Status 1 is fixed for every acceptance record.
		update("INSERT INTO TCOMET_RECORD (NRECORD_ID, VTYPE, VCAMPAIGN, VGSMNO, NSTATUS, VUSER, VOFFER_ID) VALUES (SEQ_COMET_RECORD.NEXTVAL, 'X', ?, ?, 1, ?, ?)",
				campaignName, gsmNo, user, offerId);
	}

	public boolean execVasaddUsertoOzelCell(String gsmNo) throws DataAccessException {
		// Returns false when the number is already a user and true after adding it.
		if (((Number) queryValue("SELECT COUNT(*) FROM TOZELCELL_USER WHERE VGSMNO = ?", gsmNo)).intValue() > 0) {
			return false;
		}
		update("INSERT INTO TOZELCELL_USER (VGSMNO) VALUES (?)", gsmNo);
		return true;
	}

	public Integer deleteUserFromOzelCell(String gsmNo) throws DataAccessException {
		// Number of rows deleted; 0 when the number was not a user.
		return Integer.valueOf(update("DELETE FROM TOZELCELL_USER WHERE VGSMNO = ?", gsmNo));
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * Moves the stored product to where the status leads: its success target; its failed target when
	 * the step left the base flow (exceptionBaseFlow); on a failure its error target, or the failed
	 * one when it has none. A status without targets (a failure before the first status) keeps the
	 * stored position and writes only the error.
	 */
	private void writeFlowStatus(Connection conn, Product product, Order order, Status status, boolean isSuccess, boolean exceptionBaseFlow)
			throws DataAccessException {
		Integer process;
		Integer flow;
		// For example, with isSuccess false, exceptionBaseFlow false and exception-failed ids set,
		// the third branch is taken; with those ids null, the failed ids are used. isSuccess true
		// with exceptionBaseFlow true also takes the failed ids.
		if (isSuccess && !exceptionBaseFlow) {
			process = status.getProcessSuccessId();
			flow = status.getFlowSuccessId();
		} else if (isSuccess || status.getProcessExceptionFailedId() == null) {
			process = status.getProcessFailedId();
			flow = status.getFlowFailedId();
		} else {
			process = status.getProcessExceptionFailedId();
			flow = status.getFlowExceptionFailedId();
		}
		// The error code is cleared only on a plain success; every other case stores the status's
		// code.
		String errorCode = isSuccess && !exceptionBaseFlow ? null : status.getErrorCode();
		String user = userName(order);
		try {
			// NVL keeps the stored process and flow when the chosen target is null.
			execute(conn, "UPDATE TPRODUCT SET NPROCESS_ID = NVL(?, NPROCESS_ID), NFLOW_STATUS_ID = NVL(?, NFLOW_STATUS_ID), VERROR_CODE = ?, VERROR_DESC = ?,"
					+ " VUSER_DESC = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NPRODUCT_ID = ?", process, flow, errorCode,
					left(status.getErrorDescription(), 4000), left(status.getUserDescription(), 4000), user, product.getId());
			// The history row holds where the product was (the status's own process and id), where
			// it was sent (the chosen targets, null when absent) and both flags as 1 or 0. It
			// keeps the error code even when TPRODUCT's was cleared.
			execute(conn, "INSERT INTO TPRODUCT_FLOW_HISTORY (NHISTORY_ID, NPRODUCT_ID, NORDER_ID, NPROCESS_ID, NFLOW_STATUS_ID, NNEXT_PROCESS_ID, NNEXT_FLOW_STATUS_ID,"
					+ " NSUCCESS, NEXCEPTION_BASE_FLOW, VERROR_CODE, VERROR_DESC, VUSER_DESC, VUSER) VALUES (SEQ_PRODUCT_FLOW_HISTORY.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					product.getId(), orderId(product, order), status.getProcessId(), status.getId(), process, flow, Integer.valueOf(isSuccess ? 1 : 0),
					Integer.valueOf(exceptionBaseFlow ? 1 : 0), status.getErrorCode(), left(status.getErrorDescription(), 4000),
					left(status.getUserDescription(), 4000), user);
		} catch (SQLException e) {
			throw new DataAccessException(e);
		}
	}

	private void writeTableField(String table, String column, String value, Long id, String keyColumn, String column2, String value2, String user)
			throws DataAccessException {
		// With no explicit key column the table must be one keyColumnOf knows, or
		// DataAccessException is thrown before any name check. The key column is then checked like
		// any other name.
		String key = keyColumn != null ? keyColumn : keyColumnOf(table);
		check(table);
		check(column);
		check(key);
		// Checked names are concatenated; the values, the modify user and the id are all bound.
		// For example (TORDER, VSTATUS, "X", 5, null, null, null, "u") builds UPDATE TORDER SET
		// VSTATUS = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NORDER_ID = ? with X, u, 5.
		StringBuffer sql = new StringBuffer("UPDATE ").append(table).append(" SET ").append(column).append(" = ?");
		List values = new ArrayList();
		values.add(value);
		if (column2 != null) {
			check(column2);
			sql.append(", ").append(column2).append(" = ?");
			values.add(value2);
		}
		// Only the four known tables get the modify columns. Another table given an explicit key
		// is updated without them, and user is then not bound.
		if (hasModifyColumns(table)) {
			sql.append(", DMODIFY_DATE = SYSDATE, VMODIFY_USER = ?");
			values.add(user);
		}
		sql.append(" WHERE ").append(key).append(" = ?");
		values.add(id);
		// The list order matches the placeholders: value, optional value2, optional user, then id.
		update(sql.toString(), values.toArray());
	}

	private static String keyColumnOf(String table) throws DataAccessException {
		// The only tables with a default key; any other needs keyColumn from the caller.
		if ("TPRODUCT".equals(table)) {
			return "NPRODUCT_ID";
		}
		if ("TEXTERNAL".equals(table)) {
			return "NEXTERNAL_UNIQUE_ID";
		}
		if ("TORDER".equals(table)) {
			return "NORDER_ID";
		}
		if ("TCUSTOMER".equals(table)) {
			return "NCUSTOMER_ID";
		}
		throw new DataAccessException("No key column known for table " + table);
	}

	private static boolean hasModifyColumns(String table) {
		// Same four tables as keyColumnOf; both lists must change together.
		return "TPRODUCT".equals(table) || "TEXTERNAL".equals(table) || "TORDER".equals(table) || "TCUSTOMER".equals(table);
	}

	private static void check(String identifier) throws DataAccessException {
		// Null fails too, so a missing name never reaches the SQL text.
		if (identifier == null || !IDENTIFIER.matcher(identifier).matches()) {
			throw new DataAccessException("Not a table or column name: " + identifier);
		}
	}

	/** A blocking sales rule matching the keys forbids the sale; its value becomes the product's error code. */
	private boolean allowed(Product product, String rule, String key1, String key2) throws DataAccessException {
		// VKEY2 IN (?, '*') lets a '*' rule cover every key2. Only the first matching row's value
		// is used, in whatever order the database returns the rows.
		List rows = queryRows("SELECT VVALUE FROM TSALES_RULE WHERE VRULE = ? AND VKEY1 = ? AND VKEY2 IN (?, '*')", rule, str(key1), str(key2));
		if (rows.isEmpty()) {
			return true;
		}
		reject(product, (String) ((Object[]) rows.get(0))[0]);
		return false;
	}

	private static void reject(Product product, String errorCode) {
		// Creates an empty Status when the product has none so the code has a place to go; other
		// status fields are left as they are.
		if (product.getFlowStatus() == null) {
			product.setFlowStatus(new Status());
		}
		product.getFlowStatus().setErrorCode(errorCode);
	}

	private Product toProduct(Object[] r) {
		// A null service or payment type is taken as 1, which newProduct maps to a postpaid GSM.
		int serviceType = r[4] == null ? 1 : ((Number) r[4]).intValue();
		int paymentType = r[5] == null ? 1 : ((Number) r[5]).intValue();
		Product p = newProduct(serviceType, paymentType);
		p.setId(asLong(r[0]));
		p.setParentProductId(asLong(r[2]));
		p.setGsmno(asLong(r[3]));
		if (r[6] != null) {
			SimCard sim = new SimCard();
			sim.setSimNo((String) r[6]);
			p.setSimCard(sim);
		}
		if (r[7] != null) {
			Campaign campaign = new Campaign();
			campaign.setId(asInteger(r[7]));
			p.setCampaign(campaign);
		}
		// A flow status is built only when a process or status id is stored; error texts alone do
		// not create one.
		if (r[8] != null || r[9] != null) {
			Status flow = new Status();
			flow.setProcessId(asInteger(r[8]));
			flow.setId(asInteger(r[9]));
			flow.setErrorCode((String) r[10]);
			flow.setErrorDescription((String) r[11]);
			flow.setUserDescription((String) r[12]);
			p.setFlowStatus(flow);
		}
		if (r[13] != null) {
			Reason reject = new Reason();
			reject.setId(asInteger(r[13]));
			p.setRejectReason(reject);
		}
		// The numeric initial counter is narrowed to a Float; null stays null.
		p.setInitialCounter(r[14] == null ? null : Float.valueOf(((Number) r[14]).floatValue()));
		p.setReferenceGsmno(asLong(r[15]));
		p.setApnId((String) r[16]);
		p.setStaticIp((String) r[17]);
		p.setEntryDate((Date) r[18]);
		p.setEntryUser(user((String) r[19]));
		p.setModifyDate((Date) r[20]);
		p.setModifyUser(user((String) r[21]));
		if (r[22] != null) {
			// the rate plan the order asked for (the new one), as insertOrder stored it
			RatePlan ratePlan = new RatePlan();
			ratePlan.setId(asInteger(r[22]));
			p.setRatePlanAll(new RatePlan[] { ratePlan });
		}
		// The length check lets rows with 23 columns, without VCARD_ID, be mapped too.
		if (r.length > 23 && r[23] != null) {
			Card card = new Card();
			card.setId((String) r[23]);
			p.setCard(card);
		}
		return p;
	}

	/** The product class of a service type (1 GSM, 2 HSD, 3 GSM POS, 4 MBB, 5 M2M, 6 virtual GSM) and payment type (1 post, 2 pre). */
	static Product newProduct(int serviceType, int paymentType) {
		// Service types outside 2 to 6, 1 included, fall to GSM. Payment type matters only for MBB
		// and GSM, and any value but 2 is postpaid. For example (4, 2) gives PrePaidMbb, while (5,
		// 2) still gives PostPaidM2M.
		boolean prepaid = paymentType == 2;
		switch (serviceType) {
		case 2:
			return new Hsds();
		case 3:
			return new GsmPos();
		case 4:
			return prepaid ? (Product) new PrePaidMbb() : new PostPaidMbb();
		case 5:
			return new PostPaidM2M();
		case 6:
			return new PostPaidVirtualGsm();
		default:
			return prepaid ? (Product) new PrePaidGsm() : new PostPaidGsm();
		}
	}

	private static User user(String username) {
		if (username == null) {
			return null;
		}
		User user = new User();
		user.setUsername(username);
		return user;
	}

	private static Long orderId(Product product, Order order) {
		// The passed order's id wins, then the product's own order; null when neither has one.
		if (order != null && order.getId() != null) {
			return order.getId();
		}
		return product.getOrder() == null ? null : product.getOrder().getId();
	}

	private static String campaign(Product product) {
		// '*' when the product has no campaign, which then matches only rules keyed '*'.
		return product.getCampaign() == null ? "*" : str(product.getCampaign().getId());
	}

	private static String dealerCode(Order order) {
		// The order's last modifier's dealer code, else its creator's; '*' when the order, user,
		// channel or code is missing.
		User user = order == null ? null : order.getModifyUser() != null ? order.getModifyUser() : order.getEntryUser();
		return user == null || user.getChannel() == null || user.getChannel().getDealerCode() == null ? "*" : user.getChannel().getDealerCode();
	}

	private Object queryValueOn(String dataSourceName, String sql, Object... values) throws DataAccessException {
		List rows = queryRowsOn(dataSourceName, sql, values);
		// First column of the first row, null when there are no rows. A SQL NULL in that cell also
		// gives null, so the two cases look the same.
		return rows.isEmpty() ? null : ((Object[]) rows.get(0))[0];
	}

	private static void execute(Connection conn, String sql, Object... values) throws SQLException {
		java.sql.PreparedStatement ps = prepare(conn, sql, values);
		try {
			// The statement is closed even when executeUpdate throws.
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/** Commits (or rolls back) and closes a connection this DAO took for itself. */
	private static void finish(Connection conn, boolean commit) {
		try {
			// With auto-commit on there is nothing to commit or roll back. Commit, rollback and
			// close failures are only logged, so none of them replaces the caller's exception or
			// reaches the caller after a success.
			if (!conn.getAutoCommit()) {
				if (commit) {
					conn.commit();
				} else {
					conn.rollback();
				}
			}
		} catch (SQLException e) {
			log.error("commit/rollback failed: " + e.getMessage());
		}
		try {
			conn.close();
		} catch (SQLException e) {
			log.error("close failed: " + e.getMessage());
		}
	}

	private static Object[] append(Object[] values, Object last) {
		// Returns a new array one longer with last at the end; the input is left as it was.
		Object[] all = new Object[values.length + 1];
		System.arraycopy(values, 0, all, 0, values.length);
		all[values.length] = last;
		return all;
	}

	private static String[] strings(Object[] row) {
		String[] s = new String[row.length];
		for (int i = 0; i < row.length; i++) {
			// Nulls become "", and other values become their String.valueOf text.
			s[i] = row[i] == null ? "" : String.valueOf(row[i]);
		}
		return s;
	}

	private static Long number(String gsmNo) {
		try {
			// Trims, then parses. Null or non-numeric text gives null, which matches no row in the
			// number lookups.
			return gsmNo == null ? null : Long.valueOf(gsmNo.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean flag(Object value) {
		return value != null && ((Number) value).intValue() == 1;
	}

	private static Integer bit(boolean value) {
		// Stores true as 1 and false as 0, the form flag reads back.
		return Integer.valueOf(value ? 1 : 0);
	}

	private static String str(Object value) {
		return value == null ? null : String.valueOf(value);
	}

	private static String left(String s, int length) {
		// Keeps the first length characters; null passes through.
		return s == null || s.length() <= length ? s : s.substring(0, length);
	}

	public Vector getCometOffers(String gsmNo, int actionType) throws DataAccessException {
		Vector offers = new Vector();
		// An actionType of 0 returns all of the number's offers, oldest first. Each comes as
		// "offerId#offerName", so a null name gives text ending in "null".
		List rows = queryRows("SELECT NOFFER_ID, VOFFER_NAME FROM TCOMET_OFFER WHERE VGSMNO = ? AND (? = 0 OR NACTION_TYPE = ?) ORDER BY DENTRY_DATE, NOFFER_ID",
				gsmNo, Integer.valueOf(actionType), Integer.valueOf(actionType));
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			offers.add(asLong(r[0]) + "#" + r[1]);
		}
		return offers;
	}

	public Vector getNumbersInStatus(String prefix, String status) throws DataAccessException {
		Vector numbers = new Vector();
		// The number is cast to text so that LIKE can match the prefix: prefix "532" finds every
		// number in that status starting with 532. A null prefix gives the pattern "null%".
		List rows = queryRows("SELECT NGSMNO FROM TDIRECTORY_NUMBER WHERE VSTATUS = ? AND CAST(NGSMNO AS VARCHAR2(15)) LIKE ? ORDER BY NGSMNO", status,
				prefix + "%");
		for (int i = 0; i < rows.size(); i++) {
			numbers.add(String.valueOf(asLong(((Object[]) rows.get(i))[0])));
		}
		return numbers;
	}
}
