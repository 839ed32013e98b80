/*
 * Port-out requests and their status reports, with web-service orders converted through
 * WebServiceSupport and handed to OrderManagement. The three status methods share updateStatuses:
 * it finds the order by its external transaction value, stamps the modifying user, writes each
 * reported status onto the product whose number matches, stores the order and reads it back. They
 * differ only in what follows: nothing, enqueuing the order as XML for FL1028, or returning it in
 * back-office form. The other methods answer lookups (pending orders, porting time, sales channel,
 * corporate contacts) and record or send port-out mails. findByExternalTransaction is
 * package-visible so the port-in bean uses the same lookup.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.common.CommonOperations;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.bo.CompanyCustomer;
import com.sysabex.abi.model.bo.ExternalTransactionInfo;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.Po;
import com.sysabex.abi.model.bo.PoMail;
import com.sysabex.abi.model.bo.PoReq;
import com.sysabex.abi.model.bo.PortOutStatus;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PrePaidGsm;
import com.sysabex.abi.model.bo.User;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.abi.utils.OrderObjectConverter;
import com.sysabex.abi.utils.WSOrderObjectConverter;
import com.sysabex.abi.utils.email.EmailUtil;
import com.sysabex.abi.utils.portout.PortoutMailConstants;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Port-out (a number leaving for another operator): the request from the clearing house, the
 * status it and the back office report per number, the lookups they make, and the mails of the
 * port-out.
 */
public class WebServicePortOutOperationsBean extends AbiAbstractBean {

	/**
	 * Order-type filters: the port-out type drives updateStatuses and checkWaitingOtherOperations;
	 * the basic-convergence type drives checkWaitingOtdOperations.
	 */
	public static final int PORTOUT_ORDERTYPE_ID = 21;
	public static final int BASIC_CONVERGENCE_ORDERTYPE_ID = 15;
	/**
	 * Message type sent to enqueToBoAQ together with the order XML.
	 */
	static final String FL1028_MESSAGE_TYPE = "PortOutFL1028ABI2BO";
	/**
	 * Used both to parse the caller's porting time and to format the time returned, so input and
	 * output share one pattern.
	 */
	static final String PORTING_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Status written into both port-out mail records after a send.
	 */
	static final String MAIL_SENT = "SENT";

	/**
	 * Cast to the JDBC implementation at construction; used only to enqueue the FL1028 message.
	 */
	private CommonOperationsDAO commonOperationsDAO = (JDBCCommonOperationsDAO) DataAccessObjectFactory.getDAO(CommonOperationsDAO.class, 2);

	public OperationResult insertPortOutRequest(Order order) throws AbiException, RemoteException {
		// Only AbiException becomes a failure result; any other exception propagates.
		try {
			com.sysabex.abi.model.Order abiOrder = WebServiceSupport.toAbiOrder(order);
			com.sysabex.abi.model.Order saved = WebServiceSupport.orderManagement().insertPortOutRequest(abiOrder);
			return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, String.valueOf(saved.getId()));
		} catch (AbiException e) {
			return WebServiceSupport.failure(e);
		}
	}

	public void updatePortOutOrder(Order order) throws AbiException, RemoteException {
		WebServiceSupport.orderManagement().updatePortOutOrder(WebServiceSupport.toAbiOrder(order));
	}

	public void updatePortOutOrderStatus(ExternalTransactionInfo transactionInfo, PortOutStatus[] statuses, User user) throws AbiException, RemoteException {
		updateStatuses(transactionInfo, statuses, user);
	}

	/** As updatePortOutOrderStatus, then the updated order goes to the back office (FL1028). */
	public void updatePortOutOrderStatusAndInvokeFL1028(ExternalTransactionInfo transactionInfo, PortOutStatus[] statuses, User user)
			throws AbiException, RemoteException {
		com.sysabex.abi.model.Order order = updateStatuses(transactionInfo, statuses, user);
		// Runs only after updateStatuses returns, so a failing status update sends nothing. The
		// order is turned into its back-office form and serialized before enqueuing, and the
		// enqueue result is only logged, not checked.
		String result = commonOperationsDAO.enqueToBoAQ(AbiHelper.toXML(toBoWsOrder(order)), FL1028_MESSAGE_TYPE);
		log.info("Port-out " + order.getId() + " FL1028 enqueued: " + result);
	}

	public tr.com.sysabex.www.BO.Order updatePortOutOrderStatusAndReturnBOOrder(ExternalTransactionInfo transactionInfo, PortOutStatus[] statuses, User user)
			throws AbiException, RemoteException {
		return toBoWsOrder(updateStatuses(transactionInfo, statuses, user));
	}

	/**
	 * The port-out order of the port id in transactionInfo: each number's reported status goes on
	 * its product, then the order runs on through the port-out flow.
	 */
	private com.sysabex.abi.model.Order updateStatuses(ExternalTransactionInfo transactionInfo, PortOutStatus[] statuses, User user)
			throws AbiException, RemoteException {
		// A null transactionInfo or value makes findByExternalTransaction throw; a lookup with no
		// match comes back as null and is reported here with the port id.
		com.sysabex.abi.model.Order order = getOrderFromRefId(Long.valueOf(PORTOUT_ORDERTYPE_ID), transactionInfo);
		if (order == null) {
			throw new AbiException((transactionInfo == null ? null : transactionInfo.getValue()) + " icin port-out talebi bulunamadi");
		}
		OrderManagement om = WebServiceSupport.orderManagement();
		// The modify user is set only when a username is given; it takes the entry user's channel
		// and application, which stay unset when there is no entry user.
		if (user != null && user.getUsername() != null) {
			com.sysabex.abi.model.User modifyUser = new com.sysabex.abi.model.User();
			modifyUser.setUsername(user.getUsername());
			if (order.getEntryUser() != null) {
				modifyUser.setChannel(order.getEntryUser().getChannel());
				modifyUser.setApplication(order.getEntryUser().getApplication());
			}
			order.setModifyUser(modifyUser);
		}
		// A null statuses array skips the loop, but the order is still stored and read back.
		for (int i = 0; statuses != null && i < statuses.length; i++) {
			Product product = product(order, statuses[i].getMsisdn());
			// An unknown number stops the whole update; statuses before it have already been
			// passed to setProductStatus.
			if (product == null) {
				throw new AbiException(order.getId() + " nolu port-out talebinde " + statuses[i].getMsisdn() + " numarasi yok");
			}
			// A missing flow status is created and attached so there is always one to write into.
			Status flow = product.getFlowStatus() == null ? new Status() : product.getFlowStatus();
			product.setFlowStatus(flow);
			// Id and process id change only when reported, while error code and descriptions are
			// always overwritten, so a null in the report clears them. The one description fills
			// both the error and the user text.
			if (statuses[i].getFlowStatusId() != null) {
				flow.setId(statuses[i].getFlowStatusId());
			}
			if (statuses[i].getProcessId() != null) {
				flow.setProcessId(statuses[i].getProcessId());
			}
			flow.setErrorCode(statuses[i].getErrorCode());
			flow.setErrorDescription(statuses[i].getDescription());
			flow.setUserDescription(statuses[i].getDescription());
			om.setProductStatus(product, order);
		}
		// Stored once after all products are set, then read back so the caller gets the stored
		// order rather than the in-memory one.
		om.updatePortOutOrder(order);
		return WebServiceSupport.readOrder(order.getId());
	}

	private static Product product(com.sysabex.abi.model.Order order, String msisdn) {
		// Matches by suffix on the trimmed number, so a prefixed msisdn still finds its line, e.g.
		// "90123" matches gsmno 123. The first matching product wins; a null msisdn gives null.
		for (int i = 0; msisdn != null && i < order.getProducts().length; i++) {
			Long gsmno = order.getProducts()[i].getGsmno();
			if (gsmno != null && msisdn.trim().endsWith(gsmno.toString())) {
				return order.getProducts()[i];
			}
		}
		return null;
	}

	private static tr.com.sysabex.www.BO.Order toBoWsOrder(com.sysabex.abi.model.Order order) throws AbiException {
		try {
			// AbiException passes through as-is; any other converter exception is wrapped by
			// asAbiException, so callers only ever see AbiException.
			return WSOrderObjectConverter.ABIOrderToBoOrder(order);
		} catch (AbiException e) {
			throw e;
		} catch (Exception e) {
			throw WebServiceSupport.asAbiException(e);
		}
	}

	public Long getProductIdFromMsisdnAndOrderId(String msisdn, Long orderId) throws AbiException, RemoteException {
		return WebServiceSupport.orderManagement().getProductInfoByOrderMsisdn(orderId, msisdn);
	}

	/** The first order of order type refId carrying the external transaction value (port id or reference number), or null. */
	public com.sysabex.abi.model.Order getOrderFromRefId(Long refId, ExternalTransactionInfo transactionInfo) throws AbiException, RemoteException {
		return findByExternalTransaction(refId, WebServiceSupport.toAbiExternalTransactionInfo(transactionInfo));
	}

	static com.sysabex.abi.model.Order findByExternalTransaction(Long orderTypeId, com.sysabex.abi.model.ExternalTransactionInfo info)
			throws AbiException, RemoteException {
		// A missing reference is an error here, not a null result.
		if (info == null || info.getValue() == null) {
			throw new AbiException("Referans bilgisi bos olamaz");
		}
		List orders = WebServiceSupport.orderManagement().getOrderByExternalTrans(orderTypeId, info);
		if (orders == null || orders.isEmpty()) {
			return null;
		}
		// Only the first match is used, and it is read again by id through readOrder rather than
		// returned as listed.
		return WebServiceSupport.readOrder(((com.sysabex.abi.model.Order) orders.get(0)).getId());
	}

	/** Each number's other pending orders (other than product id), named in waitingOperations. */
	public PortOutStatus[] checkWaitingOtherOperations(PortOutStatus[] statuses, Long id) throws AbiException, RemoteException {
		// The passed array is filled in place and returned; a null array comes back null.
		OrderManagement om = WebServiceSupport.orderManagement();
		for (int i = 0; statuses != null && i < statuses.length; i++) {
			List waiting = om.checkOtherOrdersWaitingAndReturnList(statuses[i].getMsisdn(), Integer.valueOf(PORTOUT_ORDERTYPE_ID), id);
			StringBuffer text = new StringBuffer();
			for (int j = 0; waiting != null && j < waiting.size(); j++) {
				// Descriptions are joined with ", ", e.g. options "A" and "B" give "A, B"; with
				// none the field is set to null, not to an empty string.
				text.append(j == 0 ? "" : ", ").append(((Option) waiting.get(j)).getDescription());
			}
			statuses[i].setWaitingOperations(text.length() == 0 ? null : text.toString());
		}
		return statuses;
	}

	public PortOutStatus[] checkWaitingOtherOperations(PortOutStatus[] statuses) throws AbiException, RemoteException {
		return checkWaitingOtherOperations(statuses, null);
	}

	public String findAndUpdatePortingTime(Long id, String portingTime) throws AbiException, RemoteException {
		// The order is read before the time is parsed, so a bad id fails before the format check.
		com.sysabex.abi.model.Order order = WebServiceSupport.readOrder(id);
		Timestamp requested;
		try {
			// A new SimpleDateFormat per call, lenient by default, so out-of-range fields roll
			// over instead of failing. Any parse failure, a null time included, becomes an
			// AbiException naming the expected pattern.
			requested = new Timestamp(new SimpleDateFormat(PORTING_TIME_FORMAT).parse(portingTime).getTime());
		} catch (Exception e) {
			throw new AbiException("Port zamani " + PORTING_TIME_FORMAT + " formatinda olmalidir: " + portingTime);
		}
		Timestamp found = WebServiceSupport.orderManagement().findAndUpdatePortingTime(requested, order);
		// Null when the service finds no time; otherwise the found time in the same pattern.
		return found == null ? null : new SimpleDateFormat(PORTING_TIME_FORMAT).format(found);
	}

	public void fieldPostpaidGSM(PostPaidGsm postPaidGsm) {
	}

	public void fieldPrepaidGSM(PrePaidGsm prePaidGsm) {
	}

	public void fieldHSDGSM(Hsds hsds) {
	}

	public void fieldGsmpos(GsmPos gsmPos) {
	}

	public void fieldPersonalCustomer(PersonalCustomer personalCustomer) {
	}

	public void fieldCompanyCustomer(CompanyCustomer companyCustomer) {
	}

	/** The basic-convergence orders still open on each of the numbers. */
	public Order[] checkWaitingOtdOperations(String[] values) throws AbiException, RemoteException {
		OrderManagement om = WebServiceSupport.orderManagement();
		// One converter is reused for every open order.
		OrderObjectConverter converter = new OrderObjectConverter();
		List open = new ArrayList();
		for (int i = 0; values != null && i < values.length; i++) {
			List orders = om.getGsmNoSpecialOrder(values[i], Long.valueOf(BASIC_CONVERGENCE_ORDERTYPE_ID), null, null);
			for (int j = 0; orders != null && j < orders.size(); j++) {
				com.sysabex.abi.model.Order order = (com.sysabex.abi.model.Order) orders.get(j);
				// Only orders with at least one open product are converted; an order returned for
				// two numbers is added once per number.
				if (isOpen(order)) {
					open.add(converter.ABIOrderToBoOrder(order));
				}
			}
		}
		return (Order[]) open.toArray(new Order[open.size()]);
	}

	/** Entry, waiting approval, erroneous or processing (flow statuses 1, 2, 4, 5). */
	private static boolean isOpen(com.sysabex.abi.model.Order order) {
		for (int i = 0; order.getProducts() != null && i < order.getProducts().length; i++) {
			Status flow = order.getProducts()[i].getFlowStatus();
			// A product with no flow status or id counts as 1, so it is open; e.g. products in
			// statuses 6 and null make the order open.
			int id = flow == null || flow.getId() == null ? 1 : flow.getId().intValue();
			if (id == 1 || id == 2 || id == 4 || id == 5) {
				return true;
			}
		}
		return false;
	}

	public OperationResult callUpdateBasicConvergenceOrder(Order order) throws AbiException, RemoteException {
		// A new bean is built directly with new and called like a plain object.
		return new WebServiceBasicConvergenceBean().updateBasicConvergenceOrder(order);
	}

	/** Mails the port-out status of order first (number second) to third; 1 when sent, 0 when not. */
	public int sendEmailPOStatus(String first, String second, String third) {
		try {
			// The mail constants wrap one table row holding the number cell, then the order cell;
			// both values go in as given.
			String body = PortoutMailConstants.strHtml + "<tr><td>" + second + "</td><td>" + first + "</td></tr>" + PortoutMailConstants.strHtml2;
			// third is passed as the recipient and again in a later position.
			EmailUtil.sendPortOutMail(body, null, null, third, null, null, PortoutMailConstants.senderMail, third, PortoutMailConstants.sender,
					PortoutMailConstants.mailSubject);
			// The mail records are written only after the send returns. Any exception at any step,
			// including after the mail went out, is logged and gives 0.
			CommonOperations co = WebServiceSupport.commonOperations();
			co.insertPortoutEmailProcess(third, MAIL_SENT, PortoutMailConstants.sender, first, second);
			co.updatePortoutEmailProcess(first, MAIL_SENT);
			return 1;
		} catch (Exception e) {
			log.error("sendEmailPOStatus " + first + "/" + second, e);
			return 0;
		}
	}

	/** Records the give-up fee notice of each number of the request for the port-out mail run. */
	public OperationResult informGiveupFeetoPortout(PoReq poReq) throws Exception {
		Po[] po = poReq == null ? null : poReq.getPo();
		// A null request or an empty number list gives -1 and writes nothing.
		if (po == null || po.length == 0) {
			return WebServiceSupport.result(-1, "Bilgilendirilecek numara yok");
		}
		CommonOperations co = WebServiceSupport.commonOperations();
		// The order id text is trimmed and parsed, so a non-numeric id throws
		// NumberFormatException out of the method.
		PoMail contacts = co.getCorpContactInfo(null, null, null, null, null, null, null,
				poReq.getAbiOrderId() == null ? null : Long.valueOf(poReq.getAbiOrderId().trim()), null);
		// Only the first contact address is used; it is null when there are no contacts or no
		// addresses.
		String mailTo = contacts == null || contacts.getEmailAdress() == null || contacts.getEmailAdress().length == 0 ? null
				: contacts.getEmailAdress()[0];
		for (int i = 0; i < po.length; i++) {
			// One record per number, each with the same recipient, mail type and operator id; the
			// result holds the count, e.g. three numbers give "3".
			co.insertPortoutEmailProcess(mailTo, poReq.getMailType(), poReq.getOprId(), poReq.getAbiOrderId(), po[i].getM());
		}
		return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, String.valueOf(po.length));
	}

	public String getSatisKanali(String code) throws Exception {
		// The code is trimmed and parsed as Long, so a null or non-numeric code throws.
		return WebServiceSupport.commonOperations().getTSalesChannel(Long.valueOf(code.trim()));
	}

	public PoMail getDistinctCompanyResponsibleInfo(String value) throws Exception {
		// The value is parsed the same way; every other contact filter is left null.
		return WebServiceSupport.commonOperations().getCorpContactInfo(null, null, null, null, null, null, null, Long.valueOf(value.trim()), null);
	}
}
