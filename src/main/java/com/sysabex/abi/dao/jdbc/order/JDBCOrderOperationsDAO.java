/*
 * Persists and reads orders. insertOrder writes the TORDER row, then each product to TPRODUCT with
 * its sub-records through a JDBCProductOperationsDAO on the same connection, then the order's
 * external transactions. insertEntryContext and readEntryContext store and restore entry-time data
 * kept outside TORDER and TPRODUCT, in TPRODUCT_ENTRY_CONTEXT, TPRODUCT_ENTRY_EXTRA and TADDRESS.
 * insertEntryContext needs the product and order ids that insertOrder assigns. The ctrl methods
 * test TSALES_RULE rows and report a rejection by writing an error code on the product's flow
 * status. The searches return order ids, option lists or whole orders loaded through the product
 * DAO.
 */
package com.sysabex.abi.dao.jdbc.order;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.CorporateUserInfo;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.Exemption;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.FollowUpDate;
import com.sysabex.abi.model.InvoiceDetail;
import com.sysabex.abi.model.Market;
import com.sysabex.abi.model.Operator;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderRelation;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Orders on TORDER with their products on TPRODUCT, relations on TORDER_RELATION, follow-up dates on
 * TFOLLOWUP_DATE; channel and dealer checks on TCHANNEL and TSALES_RULE.
 */
public class JDBCOrderOperationsDAO extends JDBCDataAccessObject implements OrderOperationsDAO {

	/**
	 * The steps run in this order because each one needs ids from the one before: customer, then
	 * order, then products, and the external transactions last, since they take the first
	 * product's id.
	 */
	public Long insertOrder(Order order) throws DataAccessException {
		// Only a customer without an id is inserted; the customer DAO gets this DAO's connection,
		// so its statements run on the same connection as the order insert.
		if (order.getCustomer() != null && order.getCustomer().getId() == null) {
			JDBCCustomerOperationsDAO customers = new JDBCCustomerOperationsDAO();
			customers.setConnection(getConnection());
			customers.insertCustomer(order.getCustomer(), order);
		}
		// The order id is drawn from the sequence before the insert, so it can be written to the
		// order object without reading the row back.
		Long orderId = nextId("SEQ_ORDER");
		User entry = order.getEntryUser();
		if (order.getEntryDate() == null) {
			order.setEntryDate(new Date());
		}
		update("INSERT INTO TORDER (NORDER_ID, NORDER_TYPE_ID, NCUSTOMER_ID, NAPPLIED_TYPE, VFORM_NO, NCUSTOMER_HIGH_ID, NSTRATEGY, DPORTING_TIME, NAPPLICATION_ID,"
				+ " NCHANNEL_ID, VDEALER_CODE, DENTRY_DATE, VENTRY_USER, VMODIFY_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", orderId,
				order.getOrderType() == null ? null : order.getOrderType().getId(), order.getCustomer() == null ? null : order.getCustomer().getId(),
				order.getAppliedType(), order.getFormNo(), order.getCustomerHighId(),
				order.getProcessStrategy() == null ? null : Integer.valueOf(order.getProcessStrategy().getStrategy()), timestamp(order.getPortingTime()),
				entry == null || entry.getApplication() == null ? null : entry.getApplication().getId(),
				entry == null || entry.getChannel() == null ? null : entry.getChannel().getId(),
				entry == null || entry.getChannel() == null ? null : entry.getChannel().getDealerCode(),
				timestamp(order.getEntryDate() == null ? new Date() : order.getEntryDate()), entry == null ? null : entry.getUsername(),
				order.getModifyUser() == null ? null : order.getModifyUser().getUsername());
		// The id is set before the product loop because the product DAO calls below receive the
		// order and may read it.
		order.setId(orderId);
		JDBCProductOperationsDAO products = new JDBCProductOperationsDAO();
		products.setConnection(getConnection());
		Product[] list = order.getProducts() == null ? new Product[0] : order.getProducts();
		for (int i = 0; i < list.length; i++) {
			Product p = list[i];
			Long productId = nextId("SEQ_PRODUCT");
			Status flow = p.getFlowStatus();
			// When the flow status, or either of its ids, is missing, both the process id and the
			// flow status id are written as 1.
			update("INSERT INTO TPRODUCT (NPRODUCT_ID, NORDER_ID, NPARENT_PRODUCT_ID, NGSMNO, NSERVICE_TYPE, NPAYMENT_TYPE, VSIMNO, VCARD_ID, NCAMPAIGN_ID,"
					+ " NRATE_PLAN_ID, NPROCESS_ID, NFLOW_STATUS_ID, NREFERENCE_GSMNO, VAPN_ID, VSTATIC_IP, VENTRY_USER, NINITIAL_COUNTER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					productId, orderId, p.getParentProductId(), p.getGsmno(), Integer.valueOf(p.getServiceType()), Integer.valueOf(p.getPaymentType()),
					p.getSimCard() == null ? null : p.getSimCard().getSimNo(), p.getCard() == null ? null : p.getCard().getId(),
					p.getCampaign() == null ? null : p.getCampaign().getId(), p.getRatePlan() == null ? null : p.getRatePlan().getId(),
					flow == null || flow.getProcessId() == null ? Integer.valueOf(1) : flow.getProcessId(),
					flow == null || flow.getId() == null ? Integer.valueOf(1) : flow.getId(), p.getReferenceGsmno(), p.getApnId(), p.getStaticIp(),
					entry == null ? null : entry.getUsername(), p.getInitialCounter());
			// The product id has to be on p before the four sub-record calls, which key their rows
			// by it.
			p.setId(productId);
			if (p.getEntryDate() == null) {
				// stored with the row's default, today
				p.setEntryDate(new Date());
			}
			// These calls run once per product, inside the loop, after that product's row exists.
			products.updateInsertProductExternalDetails(p, order);
			products.updateInsertProductPreference(p, order);
			products.updateInsertProductProperty(order, p);
			products.insertProductAddresses(p, order);
		}
		// Each transaction row carries the first product's id, or a null product id when the order
		// has no products.
		ExternalTransactionInfo[] transactions = order.getExtTransactionInfo();
		for (int i = 0; transactions != null && i < transactions.length; i++) {
			ExternalTransactionInfo t = transactions[i];
			if (t.getStatus() == null) {
				// a port id or reference number given without a status is the order's own, active one
				t.setStatus(Integer.valueOf(1));
			}
			// Each transaction gets its own sequence id; the id and order id are then written back
			// to the caller's objects.
			Long id = nextId("SEQ_EXTERNAL_TRANSACTION");
			update("INSERT INTO TEXTERNAL_TRANSACTION (NEXT_TRANSACTION_ID, NORDER_ID, NPRODUCT_ID, NSOURCE_TYPE_REF, NSYSTEM_REF, NUSAGE_REF, NUSAGE_TYPE_REF, NSTATUS, VVALUE)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", id, orderId, list.length > 0 ? list[0].getId() : null, t.getSourceTypeRef(), t.getSystemRef(),
					t.getUsageRef(), t.getUsageTypeRef(), t.getStatus(), t.getValue());
			t.setId(id);
			t.setOrderId(orderId);
		}
		return orderId;
	}

	/**
	 * Each optional id is bound twice: the CAST(? AS BIGINT) IS NULL test turns its condition off
	 * when the id is null. A gsmNo that is not a number binds null, and P.NGSMNO = NULL matches no
	 * row, so the list is empty.
	 */
	public List getGsmNoSpecialOrder(String gsmNo, long orderTypeId, Long flowStatusId, Long processId) throws DataAccessException {
		List rows = queryRows("SELECT DISTINCT O.NORDER_ID FROM TORDER O JOIN TPRODUCT P ON P.NORDER_ID = O.NORDER_ID WHERE P.NGSMNO = ? AND O.NORDER_TYPE_ID = ?"
				+ " AND (CAST(? AS BIGINT) IS NULL OR P.NFLOW_STATUS_ID = ?) AND (CAST(? AS BIGINT) IS NULL OR P.NPROCESS_ID = ?) ORDER BY O.NORDER_ID",
				number(gsmNo), Long.valueOf(orderTypeId), flowStatusId, flowStatusId, processId, processId);
		// The distinct order ids are turned into full orders through orders, which skips any id
		// the product DAO cannot load.
		return orders(rows);
	}

	public List getOrderByExternalTrans(Long orderTypeId, ExternalTransactionInfo externalTransaction) throws DataAccessException {
		// The value and order type are always compared; system and usage refs use the bound-twice
		// null test, so a null ref matches any. With a null order type nothing matches.
		List rows = queryRows("SELECT DISTINCT O.NORDER_ID FROM TORDER O JOIN TEXTERNAL_TRANSACTION T ON T.NORDER_ID = O.NORDER_ID WHERE O.NORDER_TYPE_ID = ?"
				+ " AND T.VVALUE = ? AND (CAST(? AS INT) IS NULL OR T.NSYSTEM_REF = ?) AND (CAST(? AS INT) IS NULL OR T.NUSAGE_REF = ?) ORDER BY O.NORDER_ID",
				orderTypeId, externalTransaction.getValue(), externalTransaction.getSystemRef(), externalTransaction.getSystemRef(),
				externalTransaction.getUsageRef(), externalTransaction.getUsageRef());
		return orders(rows);
	}

	public List checkWaitingOperationsBySimNo(String simNo, Integer orderTypeId, Long productId) throws DataAccessException {
		List options = new ArrayList();
		// A flow status of null counts as 1, and 1, 2, 4 and 5 count as still open. An order
		// matches when it has the same type, or a type that the wait rules list for this type. A
		// null productId is bound as -1 because P.NPRODUCT_ID <> NULL would fail on every row.
		List rows = queryRows("SELECT O.NORDER_TYPE_ID, OT.VDESC, O.NORDER_ID FROM TPRODUCT P JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID"
				+ " JOIN TORDER_TYPE OT ON OT.NORDER_TYPE_ID = O.NORDER_TYPE_ID WHERE P.VSIMNO = ? AND P.NPRODUCT_ID <> ? AND NVL(P.NFLOW_STATUS_ID, 1) IN (1, 2, 4, 5)"
				+ " AND (O.NORDER_TYPE_ID = ? OR O.NORDER_TYPE_ID IN (SELECT R.NWAITING_ORDER_TYPE_ID FROM TORDER_TYPE_WAIT_RULE R WHERE R.NORDER_TYPE_ID = ?))"
				+ " ORDER BY O.NORDER_ID", simNo, productId == null ? Long.valueOf(-1) : productId, orderTypeId, orderTypeId);
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			// Each option is labelled with the type description followed by the order id in
			// parentheses.
			options.add(new Option(asInteger(r[0]), r[1] + " (" + r[2] + ")"));
		}
		return options;
	}

	/**
	 * The order as it was entered (its entry user with channel, dealer code, application and module)
	 * when its channel (or application) is one of the four given ids; empty otherwise.
	 */
	public List getChannelInfo(Long orderId, Long productId, long channel1, Long channel2, Long channel3, Long channel4) throws DataAccessException {
		List orders = new ArrayList();
		// channel1 is always bound, while the other three may be null; an IN list entry that is
		// null never matches, so passing one id simply narrows the test. The same ids are checked
		// against the order's application id too.
		Object match = queryValue("SELECT COUNT(*) FROM TORDER O WHERE O.NORDER_ID = ? AND (O.NCHANNEL_ID IN (?, ?, ?, ?) OR O.NAPPLICATION_ID IN (?, ?, ?, ?))",
				orderId, Long.valueOf(channel1), channel2, channel3, channel4, Long.valueOf(channel1), channel2, channel3, channel4);
		if (((Number) match).intValue() > 0) {
			Order order = new Order();
			order.setId(orderId);
			// readEntryContext gives the order an entry user with a new Application, which this
			// line then fills.
			readEntryContext(order);
			// The module id is the highest module id over all of the order's lines, not the value
			// of any one line.
			order.getEntryUser().getApplication().setModuleId(asInteger(queryValue(
					"SELECT MAX(NAPPLICATION_MODULE_ID) FROM TPRODUCT_ENTRY_CONTEXT WHERE NORDER_ID = ?", orderId)));
			orders.add(order);
		}
		return orders;
	}

	public OrderRelation[] getParentRelations(Long orderId) throws DataAccessException {
		// The parents are the relations in which this order is the child.
		return relations("NCHILD_ORDER_ID", orderId);
	}

	public OrderRelation[] getChildRelations(Long orderId) throws DataAccessException {
		// The children are the relations in which this order is the parent.
		return relations("NORDER_ID", orderId);
	}

	public void updateInsertOrderRelation(OrderRelation relation, Order order) throws DataAccessException {
		// The update runs only for a relation with an id. A null id, or an id whose row is gone
		// (the update count is 0), falls through to an insert with a new id, which replaces the id
		// on the relation.
		int rows = 0;
		if (relation.getId() != null) {
			rows = update("UPDATE TORDER_RELATION SET NORDER_ID = ?, NPRODUCT_ID = ?, NCHILD_ORDER_ID = ?, NCHILD_PRODUCT_ID = ?, NRELATION_REF = ? WHERE NRELATION_ID = ?",
					relation.getOrderId(), relation.getProductId(), relation.getChildOrderId(), relation.getChildProductId(),
					Integer.valueOf(relation.getRelationRef()), relation.getId());
		}
		if (rows == 0) {
			Long id = nextId("SEQ_ORDER_RELATION");
			update("INSERT INTO TORDER_RELATION (NRELATION_ID, NORDER_ID, NPRODUCT_ID, NCHILD_ORDER_ID, NCHILD_PRODUCT_ID, NRELATION_REF, VENTRY_USER) VALUES (?, ?, ?, ?, ?, ?, ?)",
					id, relation.getOrderId(), relation.getProductId(), relation.getChildOrderId(), relation.getChildProductId(),
					Integer.valueOf(relation.getRelationRef()), userName(order));
			relation.setId(id);
		}
	}

	/**
	 * The upsert works like updateInsertOrderRelation and returns the follow-up id, new or
	 * existing.
	 */
	public Long updateInsertFollowupDateOrder(FollowUpDate followUpDate, Order order) throws DataAccessException {
		int rows = 0;
		if (followUpDate.getFollowupDateId() != null) {
			rows = update("UPDATE TFOLLOWUP_DATE SET NFOLLOWUP_DATE_STATUS = ?, NORDER_ID = ?, NPRODUCT_ID = ?, NFOLLOWUP_DATE_TYPE_ID = ?, DFOLLOWUP_DATE = ?,"
					+ " DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NFOLLOWUP_DATE_ID = ?", followUpDate.getFollowupDateStatus(), followUpDate.getOrderId(),
					followUpDate.getProductId(), followUpDate.getFollowupDateTypeId(), timestamp(followUpDate.getFollowupDateValue()), userName(order),
					followUpDate.getFollowupDateId());
		}
		if (rows == 0) {
			Long id = nextId("SEQ_FOLLOWUP_DATE");
			update("INSERT INTO TFOLLOWUP_DATE (NFOLLOWUP_DATE_ID, NFOLLOWUP_DATE_STATUS, NORDER_ID, NPRODUCT_ID, NFOLLOWUP_DATE_TYPE_ID, DFOLLOWUP_DATE, VMODIFY_USER,"
					+ " DMODIFY_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, SYSDATE)", id, followUpDate.getFollowupDateStatus(),
					followUpDate.getOrderId() != null ? followUpDate.getOrderId() : order == null ? null : order.getId(), followUpDate.getProductId(),
					followUpDate.getFollowupDateTypeId(), timestamp(followUpDate.getFollowupDateValue()), userName(order));
			followUpDate.setFollowupDateId(id);
		}
		return followUpDate.getFollowupDateId();
	}

	public Date getSysDate() throws DataAccessException {
		// The database clock is used instead of the JVM clock; the new Date turns whatever Date
		// subclass the driver returns into a plain java.util.Date.
		Object now = queryValue("SELECT SYSDATE FROM DUAL");
		return now == null ? null : new Date(((Date) now).getTime());
	}

	public boolean ctrlCarrefour(Order order, Product product) throws DataAccessException {
		// The rule is keyed by the order user's channel id and the product's campaign id; "*"
		// stands for no campaign.
		return allowed(product, "CARREFOUR", channelId(order), campaign(product));
	}

	public boolean ctrlDealerCode(Order order, Product product) throws DataAccessException {
		// An order without a dealer code passes.
		String dealer = dealerCode(order);
		if (dealer == null) {
			return true;
		}
		// MAX(NSTATUS) over the dealer's channel rows: a dealer with no channel row gives null and
		// goes on to the rule check, while any maximum other than 1 rejects the product with
		// EB10043.
		Object active = queryValue("SELECT MAX(NSTATUS) FROM TCHANNEL WHERE VDEALER_CODE = ?", dealer);
		if (active != null && ((Number) active).intValue() != 1) {
			reject(product, "EB10043");
			return false;
		}
		return allowed(product, "DEALER_CODE", dealer, campaign(product));
	}

	public boolean ctrlTamCode(Order order, Product product) throws DataAccessException {
		User user = user(order);
		// The TAM customer id comes from the channel of the modifying user, or of the entry user
		// when there is no modifying user; without one the check passes.
		String tam = user == null || user.getChannel() == null ? null : user.getChannel().getTamCustId();
		return tam == null || allowed(product, "TAM_CODE", tam, campaign(product));
	}

	/** The TAM dealer's city must be one the billing address allows. */
	public boolean ctrlTamTanCity(Order order, Product product) throws DataAccessException {
		String dealer = dealerCode(order);
		// The check passes when the dealer code, the billing address or its city is missing.
		if (dealer == null || product.getBillingAddress() == null || product.getBillingAddress().getCity() == null) {
			return true;
		}
		return allowed(product, "TAM_CITY", dealer, String.valueOf(product.getBillingAddress().getCity()));
	}

	/** Writes the order's own fields: applied type, form number, porting time, the application and channel of its last user. */
	public void updateMainOrder(Order order) throws DataAccessException {
		// The modifying user's application and channel are used when present, otherwise the entry
		// user's; NVL leaves each stored column unchanged when its new value is null, while the
		// modify user is always overwritten.
		User user = user(order);
		update("UPDATE TORDER SET NAPPLIED_TYPE = NVL(?, NAPPLIED_TYPE), VFORM_NO = NVL(?, VFORM_NO), DPORTING_TIME = NVL(?, DPORTING_TIME),"
				+ " NAPPLICATION_ID = NVL(?, NAPPLICATION_ID), NCHANNEL_ID = NVL(?, NCHANNEL_ID), DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NORDER_ID = ?",
				order.getAppliedType(), order.getFormNo(), timestamp(order.getPortingTime()),
				user == null || user.getApplication() == null ? null : user.getApplication().getId(),
				user == null || user.getChannel() == null ? null : user.getChannel().getId(), userName(order), order.getId());
	}

	/** The ids of the orders of a type the user entered that still have a line in its flow (entry, waiting approval, erroneous, processing). */
	public List getOpenOrderIdsOfUser(String username, int orderTypeId) throws DataAccessException {
		// A flow status of null counts as 1, so a line with no status still counts as open.
		List rows = queryRows("SELECT DISTINCT O.NORDER_ID FROM TORDER O JOIN TPRODUCT P ON P.NORDER_ID = O.NORDER_ID WHERE O.VENTRY_USER = ? AND O.NORDER_TYPE_ID = ?"
				+ " AND NVL(P.NFLOW_STATUS_ID, 1) IN (1, 2, 4, 5) ORDER BY O.NORDER_ID", username, Integer.valueOf(orderTypeId));
		List ids = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			ids.add(asLong(((Object[]) rows.get(i))[0]));
		}
		return ids;
	}

	/** The order a product belongs to; null when there is no such product. */
	public Long getOrderIdOfProduct(Long productId) throws DataAccessException {
		return asLong(queryValue("SELECT NORDER_ID FROM TPRODUCT WHERE NPRODUCT_ID = ?", productId));
	}

	/** Keeps what the order's lines carry from their entry beyond TORDER and TPRODUCT (see readEntryContext). */
	public void insertEntryContext(Order order) throws DataAccessException {
		// One context row and one extra row are inserted for each product, so running this twice
		// for the same order inserts duplicate rows. p.getId() must already be set, as it is after
		// insertOrder.
		User entry = order.getEntryUser();
		Application application = entry == null ? null : entry.getApplication();
		Product[] list = order.getProducts() == null ? new Product[0] : order.getProducts();
		for (int i = 0; i < list.length; i++) {
			Product p = list[i];
			update("INSERT INTO TPRODUCT_ENTRY_CONTEXT (NPRODUCT_ID, NORDER_ID, VCALLER_TYPE, VTOUCH_ID, VIP_ADDRESS, NAPPLICATION_MODULE_ID, VAPPLICATION_DESC,"
					+ " VSUB_DEALER_CODE, NCOST_CENTER_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", p.getId(), order.getId(), p.getCallerType(), p.getTouchId(), p.getIpAddress(),
					application == null ? null : application.getModuleId(), application == null ? null : application.getDescription(),
					entry == null || entry.getChannel() == null ? null : entry.getChannel().getSubDealerCode(),
					entry == null || entry.getChannel() == null ? null : entry.getChannel().getCostCenterId());
			// insertEntryDetails updates the context row that was just inserted, so it has to
			// follow that insert.
			insertEntryDetails(p);
			Equipment equipment = p.getEquipment();
			// Only the first of the product's addresses is kept.
			Address address = p.getAddresses() == null || p.getAddresses().length == 0 ? null : p.getAddresses()[0];
			Reason information = p.getProductProperty() == null ? null : p.getProductProperty().getInformationReason();
			Option sloc = p.getMarket() == null ? null : p.getMarket().getSloc(), srva = p.getMarket() == null ? null : p.getMarket().getSrva();
			// Each call to keep inserts a new TADDRESS row for the billing address and for the
			// contact telephone, and the extra row stores the new ids.
			update("INSERT INTO TPRODUCT_ENTRY_EXTRA (NPRODUCT_ID, NREASON_ID, NTRANSFER_REASON_ID, NINFORMATION_REASON_ID, NEQUIPMENT_ID, VIMEI_NO, NSTICKER_NO,"
					+ " VCAMPAIGN_DESC, NFAXNO, NADDRESS_REF_TYPE, NADDRESS_REF_USAGE, VADDRESS1, VADDRESS2, VOPTIONAL_SERVICE_CODE, NOLD_RATE_PLAN_CODE, VRATE_PLAN_DESC,"
					+ " NBILLING_ADDRESS_ID, NCONTACT_TELEPHONE_ID, NSLOC_ID, VSLOC, NSRVA_ID, VSRVA, NDONOR_OPERATOR_ID, NRECIPIENT_OPERATOR_ID)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", p.getId(),
					p.getReason() == null ? null : p.getReason().getId(), p.getTransferReason() == null ? null : p.getTransferReason().getId(),
					information == null ? null : information.getId(),
					equipment == null ? null : equipment.getId(), equipment == null ? null : equipment.getImeiNo(),
					equipment == null ? null : equipment.getStickerNo(), p.getCampaign() == null ? null : p.getCampaign().getDescription(), p.getFaxno(),
					address == null ? null : address.getAddresRefType(), address == null ? null : address.getAddressRefUsage(),
					address == null ? null : address.getAddress1(), address == null ? null : address.getAddress2(),
					p.getRatePlan() == null ? null : p.getRatePlan().getOptionalServiceCodeString(), p.getRatePlan() == null ? null : p.getRatePlan().getOldRatePlanCode(),
					p.getRatePlan() == null ? null : p.getRatePlan().getDescription(), keep(p.getBillingAddress()), keep(p.getContactTelephone()),
					sloc == null ? null : sloc.getId(), sloc == null ? null : sloc.getDescription(), srva == null ? null : srva.getId(), srva == null ? null : srva.getDescription(),
					p.getDonorOperator() == null ? null : p.getDonorOperator().getId(), p.getReceipentOperator() == null ? null : p.getReceipentOperator().getId());
		}
		// The responsible dealer type and the customer application date are written to TORDER
		// once, after all the lines.
		update("UPDATE TORDER SET NRESPONSIBLE_DEALER_TYPE = ?, DCUSTOMER_APPLICATION_DATE = ? WHERE NORDER_ID = ?",
				entry == null || entry.getChannel() == null ? null : entry.getChannel().getResponsibleDealerType(), timestamp(order.getCustomerApplicationDate()),
				order.getId());
	}

	/** The line's device, e-mail address, invoice-copy request, corporate user data and tax exemption, which the steps of a queued line read. */
	private void insertEntryDetails(Product p) throws DataAccessException {
		Equipment e = p.getEquipment();
		InvoiceDetail d = p.getInvoiceDetail();
		CorporateUserInfo c = p.getCorporateUserInfo();
		// The update changes nothing when the product has no context row. The corporate user flag
		// is written as 1 or 0, and readEntryDetails rebuilds the corporate user data only when
		// this column is not null.
		update("UPDATE TPRODUCT_ENTRY_CONTEXT SET NEQUIPMENT_ID = ?, VIMEI_NO = ?, VEMAIL = ?, DINVOICE_PERIOD4 = ?, NINVOICE_CHANNEL = ?, NINVOICE_DOC_TYPE = ?,"
				+ " NINVOICE_FEES = ?, VINVOICE_POST_TYPE = ?, VCUI_NAME = ?, VCUI_SURNAME = ?, VCUI_TITLE = ?, VCUI_DEPARTMENT = ?, VCUI_EMAIL = ?,"
				+ " VCUI_TC_KIMLIK_NO = ?, NCUI_PRINT_TO_INVOICE = ? WHERE NPRODUCT_ID = ?", e == null ? null : e.getId(), e == null ? null : e.getImeiNo(),
				p.getEmail() == null ? null : p.getEmail().getAddress1(), d == null ? null : timestamp(d.getPeriod4()), d == null ? null : d.getChannel(),
				d == null ? null : d.getDocType(), d == null ? null : d.getFees(), d == null ? null : d.getPostType(), c == null ? null : c.getName(),
				c == null ? null : c.getSurname(), c == null ? null : c.getTitle(), c == null ? null : c.getDepartment(), c == null ? null : c.getEmail(),
				c == null ? null : c.getTcKimlikNo(), c == null ? null : Integer.valueOf(c.isPrintToInvoice() ? 1 : 0), p.getId());
		Exemption x = p.getTaxExempt();
		// Without an exemption the exemption columns stay as the insert left them, which is null;
		// readEntryDetails relies on this to tell whether there is an exemption.
		if (x != null) {
			update("UPDATE TPRODUCT_ENTRY_CONTEXT SET NEXEMPTION_TYPE_ID = ?, NEXEMPTION_REASON_ID = ?, VEXEMPTION_REASON_DESC = ?, NEXEMPTION_COUNTRY_REF = ?,"
					+ " NEXEMPTION_LIMIT = ?, VEXEMPTION_DOCUMENT_NO = ?, DEXEMPTION_ACTION_DATE = ?, DEXEMPTION_ENTRY_DATE = ?, DEXEMPTION_EXPIRY_DATE = ?"
					+ " WHERE NPRODUCT_ID = ?", x.getExemptionType() == null ? null : x.getExemptionType().getId(),
					x.getExemptionReason() == null ? null : x.getExemptionReason().getId(), x.getReasonDescription(), x.getCountryRef(),
					new Double(x.getLimit()), x.getDocumentNo(), timestamp(x.getDocumentActionDate()), timestamp(x.getDocumentEntryDate()),
					timestamp(x.getDocumentExpiryDate()), p.getId());
		}
	}

	private void readEntryDetails(Product p) throws DataAccessException {
		// Each object is rebuilt only when one of its columns is set, so an object stored with
		// every field null is not read back.
		List rows = queryRows("SELECT NEQUIPMENT_ID, VIMEI_NO, VEMAIL, DINVOICE_PERIOD4, NINVOICE_CHANNEL, NINVOICE_DOC_TYPE, NINVOICE_FEES, VINVOICE_POST_TYPE,"
				+ " VCUI_NAME, VCUI_SURNAME, VCUI_TITLE, VCUI_DEPARTMENT, VCUI_EMAIL, VCUI_TC_KIMLIK_NO, NCUI_PRINT_TO_INVOICE FROM TPRODUCT_ENTRY_CONTEXT"
				+ " WHERE NPRODUCT_ID = ?", p.getId());
		if (rows.isEmpty()) {
			return;
		}
		Object[] r = (Object[]) rows.get(0);
		if (r[0] != null || r[1] != null) {
			Equipment e = new Equipment();
			e.setId(asInteger(r[0]));
			e.setImeiNo((String) r[1]);
			p.setEquipment(e);
		}
		if (r[2] != null) {
			Address email = new Address();
			email.setAddress1((String) r[2]);
			p.setEmail(email);
		}
		if (r[3] != null || r[4] != null || r[5] != null || r[6] != null || r[7] != null) {
			InvoiceDetail d = new InvoiceDetail();
			d.setPeriod4(date(r[3]));
			d.setChannel(asInteger(r[4]));
			d.setDocType(asInteger(r[5]));
			d.setFees(asInteger(r[6]));
			d.setPostType((String) r[7]);
			p.setInvoiceDetail(d);
		}
		// The corporate user data is recreated on the strength of the print flag alone, since
		// insertEntryDetails writes that flag whenever the data is present.
		if (r[14] != null) {
			CorporateUserInfo c = new CorporateUserInfo();
			c.setName((String) r[8]);
			c.setSurname((String) r[9]);
			c.setTitle((String) r[10]);
			c.setDepartment((String) r[11]);
			c.setEmail((String) r[12]);
			c.setTcKimlikNo((String) r[13]);
			c.setPrintToInvoice(((Number) r[14]).intValue() == 1);
			p.setCorporateUserInfo(c);
		}
		// This second query returns a row only when an exemption type was stored; a null limit is
		// read back as 0.
		List exemption = queryRows("SELECT NEXEMPTION_TYPE_ID, NEXEMPTION_REASON_ID, VEXEMPTION_REASON_DESC, NEXEMPTION_COUNTRY_REF, NEXEMPTION_LIMIT,"
				+ " VEXEMPTION_DOCUMENT_NO, DEXEMPTION_ACTION_DATE, DEXEMPTION_ENTRY_DATE, DEXEMPTION_EXPIRY_DATE FROM TPRODUCT_ENTRY_CONTEXT"
				+ " WHERE NPRODUCT_ID = ? AND NEXEMPTION_TYPE_ID IS NOT NULL", p.getId());
		if (!exemption.isEmpty()) {
			Object[] x = (Object[]) exemption.get(0);
			Exemption e = new Exemption();
			e.setExemptionType(new Option(asInteger(x[0]), null));
			e.setExemptionReason(x[1] == null ? null : new Option(asInteger(x[1]), null));
			e.setReasonDescription((String) x[2]);
			e.setCountryRef(asInteger(x[3]));
			e.setLimit(x[4] == null ? 0 : ((Number) x[4]).doubleValue());
			e.setDocumentNo((String) x[5]);
			e.setDocumentActionDate(date(x[6]));
			e.setDocumentEntryDate(date(x[7]));
			e.setDocumentExpiryDate(date(x[8]));
			p.setTaxExempt(e);
		}
	}

	/**
	 * The value is copied into a plain java.util.Date, and null stays null.
	 */
	private static Date date(Object value) {
		return value == null ? null : new Date(((Date) value).getTime());
	}

	/**
	 * Gives an order read back what it was entered with: its strategy, its entry user's channel (with
	 * its cost center) and application, and its lines' caller type, touch id and IP address (with the
	 * details of insertEntryDetails).
	 */
	public void readEntryContext(Order order) throws DataAccessException {
		// When the order row is missing nothing is changed. Otherwise the username is set on the
		// existing entry user, or on a new one, but the channel and application are replaced by
		// new objects that hold only the stored fields.
		List rows = queryRows("SELECT NSTRATEGY, NCHANNEL_ID, VDEALER_CODE, NAPPLICATION_ID, VENTRY_USER, NRESPONSIBLE_DEALER_TYPE, NAPPLIED_TYPE, DCUSTOMER_APPLICATION_DATE FROM TORDER WHERE NORDER_ID = ?",
				order.getId());
		if (rows.isEmpty()) {
			return;
		}
		Object[] r = (Object[]) rows.get(0);
		if (r[0] != null) {
			ProcessStrategy strategy = new ProcessStrategy();
			strategy.setStrategy(((Number) r[0]).intValue());
			order.setProcessStrategy(strategy);
		}
		User entry = order.getEntryUser() != null ? order.getEntryUser() : new User();
		entry.setUsername((String) r[4]);
		Channel channel = new Channel();
		channel.setId(asInteger(r[1]));
		channel.setDealerCode((String) r[2]);
		channel.setResponsibleDealerType(asInteger(r[5]));
		entry.setChannel(channel);
		Application application = new Application();
		application.setId(asInteger(r[3]));
		entry.setApplication(application);
		order.setEntryUser(entry);
		order.setAppliedType(asInteger(r[6]));
		if (r[7] != null) {
			// the day the customer applied (a port-in's submission date)
			order.setCustomerApplicationDate(date(r[7]));
		}
		// A modifying user with no channel is given the same channel object as the entry user.
		if (order.getModifyUser() != null && order.getModifyUser().getChannel() == null) {
			order.getModifyUser().setChannel(channel);
		}
		Product[] list = order.getProducts() == null ? new Product[0] : order.getProducts();
		for (int i = 0; i < list.length; i++) {
			// Every line's context row writes into the one shared application and channel, so with
			// several lines the last line that has a context row decides the module, description,
			// sub-dealer code and cost center.
			List context = queryRows("SELECT VCALLER_TYPE, VTOUCH_ID, VIP_ADDRESS, NAPPLICATION_MODULE_ID, VAPPLICATION_DESC, VSUB_DEALER_CODE, NCOST_CENTER_ID"
					+ " FROM TPRODUCT_ENTRY_CONTEXT WHERE NPRODUCT_ID = ?", list[i].getId());
			if (!context.isEmpty()) {
				Object[] c = (Object[]) context.get(0);
				list[i].setCallerType((String) c[0]);
				list[i].setTouchId((String) c[1]);
				list[i].setIpAddress((String) c[2]);
				application.setModuleId(asInteger(c[3]));
				application.setDescription((String) c[4]);
				channel.setSubDealerCode((String) c[5]);
				channel.setCostCenterId(asInteger(c[6]));
			}
			if (list[i].getEntryUser() == null || list[i].getEntryUser().getChannel() == null) {
				// the line was entered by the order's entry user, through the same channel
				list[i].setEntryUser(entry);
			}
			// readEntryExtra runs after readEntryDetails and replaces the equipment whenever the
			// extra row has equipment columns, adding the sticker number.
			readEntryDetails(list[i]);
			readEntryExtra(list[i]);
		}
	}

	/** Gives a line read back its property, and the reasons, equipment, campaign text, fax number and address it was entered with. */
	private void readEntryExtra(Product p) throws DataAccessException {
		// The property is read first so that an information reason stored on the extra row can be
		// attached to it further down.
		List property = queryRows("SELECT NPROPERTY_ID, NSTATUS, VOLD_SIMNO, NOLD_SIM_TYPE, NOPERATOR_PAYMENT_TYPE, NOPERATOR_SERVICE_TYPE, NPREFERRED_PRODUCT_TYPE_ID,"
				+ " NBLACKLIST_REF, NACTIVATION_TYPE_REF, NOLD_PRODUCT_TYPE_ID, NSHIPPING_ADDRESS_ID FROM TPRODUCT_PROPERTY WHERE NPRODUCT_ID = ?", p.getId());
		if (!property.isEmpty()) {
			Object[] r = (Object[]) property.get(0);
			ProductProperty pp = new ProductProperty();
			pp.setPropertyId(asLong(r[0]));
			pp.setProductId(p.getId());
			pp.setStatus(asInteger(r[1]));
			pp.setOldSimno((String) r[2]);
			pp.setOldSimType(asInteger(r[3]));
			pp.setOperatorPaymentType(asInteger(r[4]));
			pp.setOperatorServiceType(asInteger(r[5]));
			pp.setPreferredProductTypeId(asInteger(r[6]));
			pp.setBlackListRef(asInteger(r[7]));
			pp.setActivationTypeRef(asInteger(r[8]));
			pp.setOldProductTypeId(asInteger(r[9]));
			pp.setShippingAddressId(asInteger(r[10]));
			p.setProductProperty(pp);
		}
		List rows = queryRows("SELECT NREASON_ID, NTRANSFER_REASON_ID, NEQUIPMENT_ID, VIMEI_NO, NSTICKER_NO, VCAMPAIGN_DESC, NFAXNO, NADDRESS_REF_TYPE,"
				+ " NADDRESS_REF_USAGE, VADDRESS1, VADDRESS2, NINFORMATION_REASON_ID, VOPTIONAL_SERVICE_CODE, NOLD_RATE_PLAN_CODE, VRATE_PLAN_DESC,"
				+ " NBILLING_ADDRESS_ID, NCONTACT_TELEPHONE_ID, NSLOC_ID, VSLOC, NSRVA_ID, VSRVA, NDONOR_OPERATOR_ID, NRECIPIENT_OPERATOR_ID FROM TPRODUCT_ENTRY_EXTRA WHERE NPRODUCT_ID = ?", p.getId());
		if (rows.isEmpty()) {
			return;
		}
		Object[] x = (Object[]) rows.get(0);
		// The rate plan values are applied only to a rate plan the line already has; none is
		// created here.
		if (x[12] != null && p.getRatePlan() != null) {
			p.getRatePlan().setOptionalServiceCode((String) x[12]);
		}
		if (p.getRatePlan() != null) {
			// the tariff's billing code and name, which the control and contract steps read
			p.getRatePlan().setOldRatePlanCode(asInteger(x[13]));
			p.getRatePlan().setDescription((String) x[14]);
		}
		// With no property on the line, the stored information reason is dropped.
		if (x[11] != null && p.getProductProperty() != null) {
			p.getProductProperty().setInformationReason(new Reason());
			p.getProductProperty().getInformationReason().setId(asInteger(x[11]));
		}
		if (x[0] != null) {
			p.setReason(new Reason());
			p.getReason().setId(asInteger(x[0]));
		}
		if (x[1] != null) {
			p.setTransferReason(new Reason());
			p.getTransferReason().setId(asInteger(x[1]));
		}
		if (x[2] != null || x[3] != null || x[4] != null) {
			Equipment equipment = new Equipment();
			equipment.setId(asInteger(x[2]));
			equipment.setImeiNo((String) x[3]);
			equipment.setStickerNo(asInteger(x[4]));
			p.setEquipment(equipment);
		}
		if (x[5] != null) {
			if (p.getCampaign() == null) {
				p.setCampaign(new Campaign());
			}
			p.getCampaign().setDescription((String) x[5]);
		}
		// The fax number, billing address and contact telephone are set even when their columns
		// are null, which clears any value already on the line.
		p.setFaxno(asLong(x[6]));
		p.setBillingAddress(kept(x[15]));
		p.setContactTelephone(kept(x[16]));
		if (x[17] != null || x[19] != null) {
			Market market = new Market();
			market.setSloc(x[17] == null ? null : new Option(asInteger(x[17]), (String) x[18]));
			market.setSrva(x[19] == null ? null : new Option(asInteger(x[19]), (String) x[20]));
			p.setMarket(market);
		}
		if (x[21] != null) {
			p.setDonorOperator(new Operator(asInteger(x[21]), null));
		}
		if (x[22] != null) {
			p.setReceipentOperator(new Operator(asInteger(x[22]), null));
		}
		// The single address is rebuilt only when its first line is stored, and it replaces the
		// line's whole address array.
		if (x[9] != null) {
			Address address = new Address();
			address.setAddresRefType(asInteger(x[7]));
			address.setAddressRefUsage(asInteger(x[8]));
			address.setAddress1((String) x[9]);
			address.setAddress2((String) x[10]);
			p.setAddresses(new Address[] { address });
		}
	}

	/** Keeps a line's billing address or contact telephone on TADDRESS; its id (null when the line has none). */
	private Long keep(Address a) throws DataAccessException {
		if (a == null) {
			return null;
		}
		// The id is drawn from SEQ_ADDRESS before the insert; an existing row is never reused, so
		// every call adds a row.
		Long id = asLong(queryValue("SELECT SEQ_ADDRESS.NEXTVAL FROM DUAL"));
		update("INSERT INTO TADDRESS (NADDRESS_ID, VADDRESS1, VADDRESS2, VADDRESS3, VADDRESS4, VPOSTAL_CODE, NCITY, NCOUNTY, NCOUNTRY, NREF_TYPE, NREF_USAGE)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, a.getAddress1(), a.getAddress2(), a.getAddress3(), a.getAddress4(), a.getPostalCode(),
				a.getCity(), a.getCounty(), a.getCountry(), a.getAddresRefType(), a.getAddressRefUsage());
		return id;
	}

	private Address kept(Object addressId) throws DataAccessException {
		// A null id returns null without a query, and so does an id with no row.
		List rows = addressId == null ? new ArrayList() : queryRows("SELECT VADDRESS1, VADDRESS2, VADDRESS3, VADDRESS4, VPOSTAL_CODE, NCITY, NCOUNTY, NCOUNTRY,"
				+ " NREF_TYPE, NREF_USAGE FROM TADDRESS WHERE NADDRESS_ID = ?", addressId);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		Address a = new Address();
		a.setId(asLong(addressId));
		a.setAddress1((String) r[0]);
		a.setAddress2((String) r[1]);
		a.setAddress3((String) r[2]);
		a.setAddress4((String) r[3]);
		a.setPostalCode((String) r[4]);
		a.setCity(asInteger(r[5]));
		a.setCounty(asInteger(r[6]));
		a.setCountry(asInteger(r[7]));
		a.setAddresRefType(asInteger(r[8]));
		a.setAddressRefUsage(asInteger(r[9]));
		return a;
	}

	// ------------------------------------------------------------------ helpers

	private List orders(List idRows) throws DataAccessException {
		// The product DAO shares this connection, and each order id is loaded in full, including
		// its products.
		JDBCProductOperationsDAO products = new JDBCProductOperationsDAO();
		products.setConnection(getConnection());
		List orders = new ArrayList();
		for (int i = 0; i < idRows.size(); i++) {
			Order order = products.getProductsofOrderInfo(((Number) ((Object[]) idRows.get(i))[0]).longValue());
			if (order != null) {
				orders.add(order);
			}
		}
		return orders;
	}

	private OrderRelation[] relations(String column, Long orderId) throws DataAccessException {
		// column is joined into the SQL text, and the only callers pass one of the two fixed
		// column names.
		List rows = queryRows("SELECT NRELATION_ID, NORDER_ID, NPRODUCT_ID, NCHILD_ORDER_ID, NCHILD_PRODUCT_ID, NRELATION_REF FROM TORDER_RELATION WHERE "
				+ column + " = ? ORDER BY NRELATION_ID", orderId);
		OrderRelation[] relations = new OrderRelation[rows.size()];
		for (int i = 0; i < relations.length; i++) {
			Object[] r = (Object[]) rows.get(i);
			OrderRelation relation = new OrderRelation();
			relation.setId(asLong(r[0]));
			relation.setOrderId(asLong(r[1]));
			relation.setProductId(asLong(r[2]));
			relation.setChildOrderId(asLong(r[3]));
			relation.setChildProductId(asLong(r[4]));
			relation.setRelationRef(((Number) r[5]).intValue());
			relations[i] = relation;
		}
		return relations;
	}

	/** A blocking sales rule matching the keys forbids the order; its value becomes the product's error code. */
	private boolean allowed(Product product, String rule, String key1, String key2) throws DataAccessException {
		// A null key is sent as "*". The rule's VKEY2 matches either the exact key or a "*" row,
		// while VKEY1 has to match exactly. For example, DEALER_CODE with dealer D1 and campaign 5
		// is blocked by a row whose VKEY2 is 5 or "*".
		List rows = queryRows("SELECT VVALUE FROM TSALES_RULE WHERE VRULE = ? AND VKEY1 = ? AND VKEY2 IN (?, '*')", rule, key1 == null ? "*" : key1,
				key2 == null ? "*" : key2);
		if (rows.isEmpty()) {
			return true;
		}
		// The query has no ORDER BY, so when several rows match, the code comes from whichever row
		// is returned first.
		reject(product, (String) ((Object[]) rows.get(0))[0]);
		return false;
	}

	private static void reject(Product product, String errorCode) {
		// A product with no flow status gets a new one so that the error code has somewhere to go.
		if (product.getFlowStatus() == null) {
			product.setFlowStatus(new Status());
		}
		product.getFlowStatus().setErrorCode(errorCode);
	}

	private static User user(Order order) {
		// The modifying user wins over the entry user, so each check and updateMainOrder sees the
		// most recent user.
		return order == null ? null : order.getModifyUser() != null ? order.getModifyUser() : order.getEntryUser();
	}

	private static String dealerCode(Order order) {
		User user = user(order);
		return user == null || user.getChannel() == null ? null : user.getChannel().getDealerCode();
	}

	private static String channelId(Order order) {
		User user = user(order);
		return user == null || user.getChannel() == null || user.getChannel().getId() == null ? null : String.valueOf(user.getChannel().getId());
	}

	private static String campaign(Product product) {
		// A missing campaign, or one without an id, becomes "*", so it matches only rules whose
		// second key is "*".
		return product.getCampaign() == null || product.getCampaign().getId() == null ? "*" : String.valueOf(product.getCampaign().getId());
	}

	private static Long number(String gsmNo) {
		try {
			// Surrounding spaces are trimmed; a string that is not a number gives null instead of
			// an exception.
			return gsmNo == null ? null : Long.valueOf(gsmNo.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public List getOrdersByGsmnoAndNprd(String gsmNo, Long nprd) throws DataAccessException {
		List ids = new ArrayList();
		// The order ids come newest first and are not loaded into orders.
		List rows = queryRows("SELECT DISTINCT P.NORDER_ID FROM TPRODUCT P JOIN TEXTERNAL E ON E.NPRODUCT_ID = P.NPRODUCT_ID"
				+ " WHERE P.NGSMNO = ? AND E.NCRM_NPRD = ? ORDER BY P.NORDER_ID DESC", number(gsmNo), nprd);
		for (int i = 0; i < rows.size(); i++) {
			ids.add(asLong(((Object[]) rows.get(i))[0]));
		}
		return ids;
	}

	// ------------------------------------------------------------------ OrderManagementBean part 2

	public List findOrderProducts(Long orderId, Long productId, Long customerId, String gsmNo, Integer orderTypeId, Integer serviceType,
			Long processId, Integer flowStatusId, Long channelId, String dealerCode, Integer applicationId, java.util.Date entryFrom,
			java.util.Date entryTo, Long citizenNo, String taxNo, String firstName, String lastName, Integer customerType, String externalValue,
			Integer externalStatus) throws DataAccessException {
		// Every filter whose value is not null appends its clause and its argument in the same
		// step, so the placeholders and the arguments stay aligned. WHERE 1 = 1 lets every clause
		// begin with AND.
		StringBuilder sql = new StringBuilder("SELECT O.NORDER_ID, P.NPRODUCT_ID FROM TORDER O JOIN TPRODUCT P ON P.NORDER_ID = O.NORDER_ID"
				+ " LEFT JOIN TCUSTOMER C ON C.NCUSTOMER_ID = O.NCUSTOMER_ID LEFT JOIN TCUSTOMER_IDENTITY I ON I.NCUSTOMER_ID = C.NCUSTOMER_ID WHERE 1 = 1");
		List args = new ArrayList();
		if (gsmNo != null) {
			Long number = number(gsmNo);
			// A gsmNo that is not a number returns an empty list instead of dropping the condition
			// and matching every order.
			if (number == null) {
				return new ArrayList();
			}
			filter(sql, args, " AND P.NGSMNO = ?", number);
		}
		filter(sql, args, " AND O.NORDER_ID = ?", orderId);
		filter(sql, args, " AND P.NPRODUCT_ID = ?", productId);
		filter(sql, args, " AND O.NCUSTOMER_ID = ?", customerId);
		filter(sql, args, " AND O.NORDER_TYPE_ID = ?", orderTypeId);
		filter(sql, args, " AND P.NSERVICE_TYPE = ?", serviceType);
		filter(sql, args, " AND P.NPROCESS_ID = ?", processId);
		// A flow status of null is counted as 1, as in the other flow queries.
		filter(sql, args, " AND NVL(P.NFLOW_STATUS_ID, 1) = ?", flowStatusId);
		filter(sql, args, " AND O.NCHANNEL_ID = ?", channelId);
		filter(sql, args, " AND O.VDEALER_CODE = ?", dealerCode);
		filter(sql, args, " AND O.NAPPLICATION_ID = ?", applicationId);
		// The range covers whole days: entryFrom is moved back to midnight and included, while
		// entryTo is moved to the next midnight and excluded. An entryTo late on a given day
		// therefore still includes every order entered that day.
		filter(sql, args, " AND O.DENTRY_DATE >= ?", entryFrom == null ? null : new java.sql.Timestamp(day(entryFrom, 0)));
		filter(sql, args, " AND O.DENTRY_DATE < ?", entryTo == null ? null : new java.sql.Timestamp(day(entryTo, 1)));
		filter(sql, args, " AND I.NTC_CITIZEN_NO = ?", citizenNo);
		filter(sql, args, " AND C.VTAX_NO = ?", taxNo);
		filter(sql, args, " AND UPPER(C.VFIRST_NAME) = UPPER(?)", firstName);
		filter(sql, args, " AND UPPER(C.VLAST_NAME) = UPPER(?)", lastName);
		filter(sql, args, " AND C.NCUSTOMER_TYPE = ?", customerType);
		// The EXISTS subquery is opened by the value clause and closed here, so the status
		// condition sits inside it; a status without a value is ignored.
		if (externalValue != null) {
			filter(sql, args, " AND EXISTS (SELECT 1 FROM TEXTERNAL_TRANSACTION T WHERE T.NORDER_ID = O.NORDER_ID AND T.VVALUE = ?", externalValue);
			filter(sql, args, " AND T.NSTATUS = ?", externalStatus);
			sql.append(")");
		}
		sql.append(" ORDER BY O.NORDER_ID, P.NPRODUCT_ID");
		List rows = queryRows(sql.toString(), args.toArray());
		List result = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			// Each result is a two-element array of order id and product id.
			result.add(new Object[] { asLong(r[0]), asLong(r[1]) });
		}
		return result;
	}

	public List listTimeSlots(Integer channelType) throws DataAccessException {
		List slots = new ArrayList();
		// Only active slots are listed, those for the given channel type and those with no channel
		// type; each label is the start time and end time joined by "-".
		List rows = queryRows("SELECT NSLOT_ID, VSTART_TIME, VEND_TIME FROM TTIME_SLOT WHERE NSTATUS = 1 AND (NCHANNEL_TYPE IS NULL OR NCHANNEL_TYPE = ?)"
				+ " ORDER BY VSTART_TIME, NSLOT_ID", channelType);
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			slots.add(new Option(asInteger(r[0]), r[1] + "-" + r[2]));
		}
		return slots;
	}

	public Long insertDealerTarget(String dealerCode, String period, Integer orderTypeId, Integer target, String user) throws DataAccessException {
		// The target id comes from its own sequence and is returned to the caller.
		Long id = nextId("SEQ_DEALER_TARGET");
		update("INSERT INTO TDEALER_TARGET (NTARGET_ID, VDEALER_CODE, VPERIOD, NORDER_TYPE_ID, NTARGET, VENTRY_USER) VALUES (?, ?, ?, ?, ?, ?)", id, dealerCode,
				period, orderTypeId, target, user);
		return id;
	}

	/**
	 * A null value adds neither the clause nor an argument.
	 */
	private static void filter(StringBuilder sql, List args, String clause, Object value) {
		if (value != null) {
			sql.append(clause);
			args.add(value);
		}
	}

	/** Midnight of the date's day, plus the given days, in milliseconds. */
	private static long day(java.util.Date date, int plusDays) {
		// The calendar uses the default time zone. Adding to DAY_OF_MONTH rolls over into the next
		// month, so the last day of a month plus 1 gives the first day of the following month.
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(date);
		c.set(java.util.Calendar.HOUR_OF_DAY, 0);
		c.set(java.util.Calendar.MINUTE, 0);
		c.set(java.util.Calendar.SECOND, 0);
		c.set(java.util.Calendar.MILLISECOND, 0);
		c.add(java.util.Calendar.DAY_OF_MONTH, plusDays);
		return c.getTimeInMillis();
	}


	public void readOrderHeader(Order order) throws DataAccessException {
		// The entry user's application and channel are replaced only when their stored values are
		// not null, unlike readEntryContext, which always replaces them; nothing is set when the
		// order row is missing.
		List rows = queryRows("SELECT NCUSTOMER_HIGH_ID, NAPPLIED_TYPE, VFORM_NO, NSTRATEGY, DPORTING_TIME, NAPPLICATION_ID, NCHANNEL_ID, VDEALER_CODE"
				+ " FROM TORDER WHERE NORDER_ID = ?", order.getId());
		if (rows.isEmpty()) {
			return;
		}
		Object[] r = (Object[]) rows.get(0);
		order.setCustomerHighId(asLong(r[0]));
		order.setAppliedType(asInteger(r[1]));
		order.setFormNo((String) r[2]);
		if (r[3] != null) {
			com.sysabex.abi.model.ProcessStrategy strategy = new com.sysabex.abi.model.ProcessStrategy();
			strategy.setStrategy(((Number) r[3]).intValue());
			order.setProcessStrategy(strategy);
		}
		// The porting time is cast directly, so it keeps whatever Date subclass the driver
		// returns.
		order.setPortingTime((Date) r[4]);
		User entry = order.getEntryUser() != null ? order.getEntryUser() : new User();
		if (r[5] != null) {
			com.sysabex.abi.model.Application application = new com.sysabex.abi.model.Application();
			application.setId(asInteger(r[5]));
			entry.setApplication(application);
		}
		if (r[6] != null || r[7] != null) {
			com.sysabex.abi.model.Channel channel = new com.sysabex.abi.model.Channel();
			channel.setId(asInteger(r[6]));
			channel.setDealerCode((String) r[7]);
			entry.setChannel(channel);
		}
		order.setEntryUser(entry);
	}
}
