package com.sysabex.abi.ejb.order;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCDeactivationOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.ApproveDequeue;
import com.sysabex.abi.model.BlackList;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.Hlr;
import com.sysabex.abi.model.MobileSignatureBankUser;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderRelation;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.Reference;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.bo.GenericResponse;
import com.sysabex.abi.process.ATSSendLetterProcess;
import com.sysabex.abi.process.ATSSendMailProcess;
import com.sysabex.abi.process.AbstractProcess;
import com.sysabex.abi.process.ActivationMessagesPermOffProcess;
import com.sysabex.abi.process.ActivationMessagesPermOnProcess;
import com.sysabex.abi.process.AnonymousCallerRejectionOffProcess;
import com.sysabex.abi.process.AnonymousCallerRejectionOnProcess;
import com.sysabex.abi.process.ApnActivateProcess;
import com.sysabex.abi.process.ApnDeactivateProcess;
import com.sysabex.abi.process.BasicConvergenceProcess;
import com.sysabex.abi.process.ChatServicesOffProcess;
import com.sysabex.abi.process.ChatServicesOnProcess;
import com.sysabex.abi.process.ClipOffProcess;
import com.sysabex.abi.process.ClipOnProcess;
import com.sysabex.abi.process.ClirOffProcess;
import com.sysabex.abi.process.ClirOnProcess;
import com.sysabex.abi.process.ColpOffProcess;
import com.sysabex.abi.process.ColpOnProcess;
import com.sysabex.abi.process.ColrOffProcess;
import com.sysabex.abi.process.ColrOnProcess;
import com.sysabex.abi.process.CorporateUserInfoChangeProcess;
import com.sysabex.abi.process.DataProductTypeChangeProcess;
import com.sysabex.abi.process.DirectoryListingOffProcess;
import com.sysabex.abi.process.DirectoryListingOnProcess;
import com.sysabex.abi.process.GiftMilSubscriptionProcess;
import com.sysabex.abi.process.GiftMilUnSubscriptionProcess;
import com.sysabex.abi.process.GiftMilUpdateSubscriptionProcess;
import com.sysabex.abi.process.GprsActivationProcess;
import com.sysabex.abi.process.GprsDeactivationProcess;
import com.sysabex.abi.process.InitiatedReversalDeactivationProcess;
import com.sysabex.abi.process.InitiatedReversalReactivationProcess;
import com.sysabex.abi.process.InternationalCallOffProcess;
import com.sysabex.abi.process.InternationalCallOnProcess;
import com.sysabex.abi.process.InvoiceCopyDetailProcess;
import com.sysabex.abi.process.InvoiceDetailQuerySubscriptionProcess;
import com.sysabex.abi.process.ItemizedBillProcess;
import com.sysabex.abi.process.KudSubscriptionProcess;
import com.sysabex.abi.process.KudUnSubscriptionProcess;
import com.sysabex.abi.process.LimitedInvoicePrintProcess;
import com.sysabex.abi.process.MimzaCertificateActivateProcess;
import com.sysabex.abi.process.MimzaCertificateSuspendProcess;
import com.sysabex.abi.process.MimzaUnsubscribeAndReAuthorizeProcess;
import com.sysabex.abi.process.MissingDocumentBarrProcess;
import com.sysabex.abi.process.MnpPortinProcess;
import com.sysabex.abi.process.MnpPrePortinProcess;
import com.sysabex.abi.process.MissingDocumentDebarrProcess;
import com.sysabex.abi.process.MobilImzaCertificateRenewalProcess;
import com.sysabex.abi.process.MobilImzaChangeChargingPeriodProcess;
import com.sysabex.abi.process.MobilImzaPasswordChangeProcess;
import com.sysabex.abi.process.MobilImzaPasswordRenewalProcess;
import com.sysabex.abi.process.MobilImzaProcess;
import com.sysabex.abi.process.MobilImzaUnSubscribeProcess;
import com.sysabex.abi.process.NewSubscriptionProcess;
import com.sysabex.abi.process.OzelCellOylamaOffProcess;
import com.sysabex.abi.process.OzelCellOylamaOnProcess;
import com.sysabex.abi.process.OzelCellSatinAlmaOffProcess;
import com.sysabex.abi.process.OzelCellSatinAlmaOnProcess;
import com.sysabex.abi.process.OzelCellSmsOffProcess;
import com.sysabex.abi.process.OzelCellSmsOnProcess;
import com.sysabex.abi.process.PTTSubscriptionOffProcess;
import com.sysabex.abi.process.PTTSubscriptionOnProcess;
import com.sysabex.abi.process.PaymenDeBarrProcess;
import com.sysabex.abi.process.PortOutProcess;
import com.sysabex.abi.process.PremiumRatedServicesOffProcess;
import com.sysabex.abi.process.PremiumRatedServicesOnProcess;
import com.sysabex.abi.process.PromotionAssignProcess;
import com.sysabex.abi.process.ReceivedReversalDeactivationProcess;
import com.sysabex.abi.process.ReceivedReversalReactivationProcess;
import com.sysabex.abi.process.RoamConfCallOffProcess;
import com.sysabex.abi.process.RoamConfCallOnProcess;
import com.sysabex.abi.process.RoamingOffProcess;
import com.sysabex.abi.process.RoamingOnProcess;
import com.sysabex.abi.process.SecureInternetAssignmentProcess;
import com.sysabex.abi.process.SecureInternetUnassignmentProcess;
import com.sysabex.abi.process.SimCardChangeProcess;
import com.sysabex.abi.process.SimPhoneBookCopyProcess;
import com.sysabex.abi.process.SmsBarringIncomingProcess;
import com.sysabex.abi.process.SmsBarringOutgoingProcess;
import com.sysabex.abi.process.SmsDebarringIncomingProcess;
import com.sysabex.abi.process.SmsDebarringOutgoingProcess;
import com.sysabex.abi.process.StaticIPSubscriptionProcess;
import com.sysabex.abi.process.StaticIPUnsubscriptionProcess;
import com.sysabex.abi.process.SubsReqBarrMocProcess;
import com.sysabex.abi.process.SubsReqBarrMtcProcess;
import com.sysabex.abi.process.SubsReqDeBarrProcess;
import com.sysabex.abi.process.TariffChangeProcess;
import com.sysabex.abi.process.TaxExemptionProcess;
import com.sysabex.abi.process.ThreeGOnProcess;
import com.sysabex.abi.process.TransitionFrom2GTo3GProcess;
import com.sysabex.abi.process.TransitionFrom3GTo2GProcess;
import com.sysabex.abi.process.VideoCallTransitionProcess;
import com.sysabex.abi.process.VpnEmployeeSubscriptionProcess;
import com.sysabex.abi.process.VpnEmployeeUnsubscriptionProcess;
import com.sysabex.abi.process.VpnRestrictionProcess;
import com.sysabex.abi.process.VpnShortNumberUpdateProcess;
import com.sysabex.abi.process.VpnSubscriptionProcess;
import com.sysabex.abi.process.WirelessPbxCompanyNumberChangeProcess;
import com.sysabex.abi.process.WirelessPbxCompanySubscriptionProcess;
import com.sysabex.abi.process.WirelessPbxCompanyUnsubscriptionProcess;
import com.sysabex.abi.process.WirelessPbxEmployeeNumberChangeProcess;
import com.sysabex.abi.process.WirelessPbxEmployeeSubscriptionProcess;
import com.sysabex.abi.process.WirelessPbxEmployeeUnsubscriptionProcess;
import com.sysabex.abi.utils.AQUtil;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.abi.utils.PortinReactivationContext;
import com.sysabex.abi.utils.ToskaModelConverter;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.CustomerProductQueryHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.ProductUtilOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;

import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.ejb.EJBException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * The order bean: enters orders of every type and runs each through the process class of its order
 * type (inline or through the workflow queue, as the order's strategy says), continues queued
 * products (DequeueThread), guards against orders pending on the same line, keeps the approve queue,
 * and answers the front ends' queries about orders and products.
 */
public class OrderManagementBean extends AbiAbstractBean {

	private static final Logger logQueue = Logger.getLogger("QUEUE");

	/** The system error (ABI18), given to a failure matched to no defined error. */
	private static final int SYSTEM_ERROR = 18;

	/** ProcessStrategy 1: the order's products are only put on the workflow queue. */
	private static final int QUEUED = 1;

	/** Reference types of the channel's addresses and of the departments whose TAP orders are approved. */
	private static final String AVAILABLE_URL_REFERENCE = "AVAILABLE_URL";

	private static final String TAP_APPROVE_REFERENCE = "TAP_APPROVE_DEPARTMENT";

	private CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);

	private ReferenceOperationsDAO referenceOperationsDAO = (JDBCReferenceOperationsDAO) DataAccessObjectFactory.getDAO(ReferenceOperationsDAO.class, 2);

	/** Error id of "another order is waiting for this line" (ABI448 in the error definitions). */
	private static final int WAITING_OTHER_OPERATION = 448;

	/** Where a product stands before its flow starts (process 1, flow status ENTRY). */
	private static final int ENTRY = CommonStaticCodes.ABI_FLOWSTATUS_ID_ENTRY;

	private WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2);

	private ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);

	private JDBCOrderOperationsDAO orderOperationsDAO = (JDBCOrderOperationsDAO) DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);

	private CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class, 2);

	private ErrorDAO errorDAO = (JDBCErrorDAO) DataAccessObjectFactory.getDAO(ErrorDAO.class, 2);

	/** The error definitions, read once per bean instance and handed to every process. */
	private HashMap abiErrorMap;

	// ---- OM-1: new subscription and general order entry

	public Order insertNewSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_NEWSUBSCRIPTION_ORDERTYPE_ID);
	}

	public Order updateNewSubscription(Order order) throws AbiException, RemoteException {
		return resume(order, CommonStaticCodes.ABI_NEWSUBSCRIPTION_ORDERTYPE_ID);
	}

	/** Entry for any order type, above all those without a method of their own: the order says its type. */
	public Order insertOrderGeneral(Order order) throws AbiException, RemoteException {
		return enter(order, orderTypeOf(order));
	}

	/** Writes the order's own fields and its products' data, without running the workflow. */
	public void updateOrder(Order order) throws AbiException, RemoteException {
		updateMainOrder(order);
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			if (products[i].getId() != null) {
				productOperationsDAO.updateProduct(products[i], order, order.getCustomer());
			}
		}
	}

	public void updateMainOrder(Order order) throws AbiException, RemoteException {
		orderOperationsDAO.updateMainOrder(order);
	}

	/** The new-subscription orders the user entered whose lines are still in their flow. */
	public Order[] getNewSubscriptions(User user) throws AbiException, RemoteException {
		List ids = orderOperationsDAO.getOpenOrderIdsOfUser(user == null ? null : user.getUsername(),
				CommonStaticCodes.ABI_NEWSUBSCRIPTION_ORDERTYPE_ID);
		Collections.sort(ids, new OrderIdComparator(this));
		List orders = new ArrayList();
		for (int i = 0; i < ids.size(); i++) {
			Order order = productOperationsDAO.getProductsofOrderInfo(((Long) ids.get(i)).longValue());
			if (order != null) {
				orders.add(order);
			}
		}
		return (Order[]) orders.toArray(new Order[orders.size()]);
	}

	/**
	 * The entry screens' checks of an order before it is sent: the new-subscription fields (pageId is
	 * the channel the fields are checked for), the port-in fields, the basic convergence addresses.
	 */
	public void checkOrder(Order order, int pageId) throws AbiException, RemoteException {
		switch (orderTypeOf(order)) {
		case CommonStaticCodes.ABI_NEWSUBSCRIPTION_ORDERTYPE_ID:
			OrderUtil.checkFields(order, pageId);
			break;
		case CommonStaticCodes.ABI_PORTIN_ORDERTYPE_ID:
			OrderUtil.checkPortinFields(order);
			break;
		case CommonStaticCodes.ABI_BASICCONVERGENCE_ORDERTYPE_ID:
			OrderUtil.checkBasicConvergenceOrder(order);
			break;
		default:
			break;
		}
	}

	// ---- OM-2: supplementary services on and off

	public Order insertGprsActivation(Order order) throws AbiException, RemoteException {
		return enter(order, GprsActivationProcess.ID);
	}

	public Order insertGprsDeactivation(Order order) throws AbiException, RemoteException {
		return enter(order, GprsDeactivationProcess.ID);
	}

	public Order insertClirOn(Order order) throws AbiException, RemoteException {
		return enter(order, ClirOnProcess.ORDER_TYPE_ID);
	}

	public Order insertClirOff(Order order) throws AbiException, RemoteException {
		return enter(order, ClirOffProcess.ORDER_TYPE_ID);
	}

	public Order insertAnonymousCallerRejectionOff(Order order) throws AbiException, RemoteException {
		return enter(order, AnonymousCallerRejectionOffProcess.ID);
	}

	public Order insertAnonymousCallerRejectionOn(Order order) throws AbiException, RemoteException {
		return enter(order, AnonymousCallerRejectionOnProcess.ID);
	}

	public Order insertATSLetter(Order order) throws AbiException, RemoteException {
		return enter(order, ATSSendLetterProcess.ORDER_TYPE_ID);
	}

	public Order insertATSMail(Order order) throws AbiException, RemoteException {
		return enter(order, ATSSendMailProcess.ORDER_TYPE_ID);
	}

	public Order insertDirectoryListingOff(Order order) throws AbiException, RemoteException {
		return enter(order, DirectoryListingOffProcess.ORDER_TYPE_ID);
	}

	public Order insertDirectoryListingOn(Order order) throws AbiException, RemoteException {
		return enter(order, DirectoryListingOnProcess.ORDER_TYPE_ID);
	}

	public Order insertGiftMilSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, GiftMilSubscriptionProcess.ORDERTYPE_ID);
	}

	public void insertGiftMilSubscriptionInformationChange(Order order) throws AbiException, RemoteException {
		enter(order, GiftMilUpdateSubscriptionProcess.ORDERTYPE_ID);
	}

	public Order insertGiftMilUnSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, GiftMilUnSubscriptionProcess.ORDERTYPE_ID);
	}

	public Order insertIncomingSmsBarring(Order order) throws AbiException, RemoteException {
		return enter(order, SmsBarringIncomingProcess.ID);
	}

	public Order insertIncomingSmsDebarring(Order order) throws AbiException, RemoteException {
		return enter(order, SmsDebarringIncomingProcess.ID);
	}

	public Order insertOutgoingSmsBarring(Order order) throws AbiException, RemoteException {
		return enter(order, SmsBarringOutgoingProcess.ID);
	}

	public Order insertOutgoingSmsDebarring(Order order) throws AbiException, RemoteException {
		return enter(order, SmsDebarringOutgoingProcess.ID);
	}

	public Order insertInternationalCallOff(Order order) throws AbiException, RemoteException {
		return enter(order, InternationalCallOffProcess.ORDER_TYPE_ID);
	}

	public Order insertInternationalCallOn(Order order) throws AbiException, RemoteException {
		return enter(order, InternationalCallOnProcess.ORDER_TYPE_ID);
	}

	/** The roaming subscription of the KUD channel: its own process, run at once whatever the strategy. */
	public Order insertKUDSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_KUDSUBSCRIPTION_ORDERTYPE_ID, new KudSubscriptionProcess(), true);
	}

	public Order insertKUDUnSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_KUDUNSUBSCRIPTION_ORDERTYPE_ID, new KudUnSubscriptionProcess(), true);
	}

	public Order insertOzelcellOylamaOff(Order order) throws AbiException, RemoteException {
		return enter(order, OzelCellOylamaOffProcess.ORDER_TYPE_ID);
	}

	public Order insertOzelcellOylamaOn(Order order) throws AbiException, RemoteException {
		return enter(order, OzelCellOylamaOnProcess.ORDER_TYPE_ID);
	}

	public Order insertOzelcellSatinAlmaOff(Order order) throws AbiException, RemoteException {
		return enter(order, OzelCellSatinAlmaOffProcess.ORDER_TYPE_ID);
	}

	public Order insertOzelcellSatinAlmaOn(Order order) throws AbiException, RemoteException {
		return enter(order, OzelCellSatinAlmaOnProcess.ORDER_TYPE_ID);
	}

	public Order insertOzelcellSmsOff(Order order) throws AbiException, RemoteException {
		return enter(order, OzelCellSmsOffProcess.ORDER_TYPE_ID);
	}

	public Order insertOzelcellSmsOn(Order order) throws AbiException, RemoteException {
		return enter(order, OzelCellSmsOnProcess.ORDER_TYPE_ID);
	}

	public Order insertPremiumRatedServicesOff(Order order) throws AbiException, RemoteException {
		return enter(order, PremiumRatedServicesOffProcess.ORDER_TYPE_ID);
	}

	public Order insertPremiumRatedServicesOn(Order order) throws AbiException, RemoteException {
		return enter(order, PremiumRatedServicesOnProcess.ORDER_TYPE_ID);
	}

	public Order insertPTTSubscription(Order order) throws Exception, RemoteException {
		return enter(order, PTTSubscriptionOnProcess.ORDER_TYPE_ID);
	}

	public Order insertPTTUnsubscription(Order order) throws AbiException, RemoteException {
		return enter(order, PTTSubscriptionOffProcess.ORDER_TYPE_ID);
	}

	public Order insertRoamConfCallOff(Order order) throws AbiException, RemoteException {
		return enter(order, RoamConfCallOffProcess.ORDER_TYPE_ID);
	}

	public Order insertRoamConfCallOn(Order order) throws AbiException, RemoteException {
		return enter(order, RoamConfCallOnProcess.ORDER_TYPE_ID);
	}

	public Order insertRoamingOff(Order order) throws AbiException, RemoteException {
		return enter(order, RoamingOffProcess.ORDER_TYPE_ID);
	}

	public Order insertRoamingOn(Order order) throws AbiException, RemoteException {
		return enter(order, RoamingOnProcess.ORDER_TYPE_ID);
	}

	public Order insertStatipIpSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, StaticIPSubscriptionProcess.ID);
	}

	public Order insertStatipIpUnsubscription(Order order) throws AbiException, RemoteException {
		return enter(order, StaticIPUnsubscriptionProcess.ID);
	}

	// ---- OM-3: barring and debarring

	public Order insertPaymenDeBarr(Order order) throws AbiException, RemoteException {
		return enter(order, PaymenDeBarrProcess.ORDER_TYPE_ID);
	}

	public Order insertSubsReqBarrMoc(Order order) throws AbiException, RemoteException {
		return enter(order, SubsReqBarrMocProcess.ORDER_TYPE_ID);
	}

	public Order insertSubsReqBarrMtc(Order order) throws AbiException, RemoteException {
		return enter(order, SubsReqBarrMtcProcess.ORDER_TYPE_ID);
	}

	public Order insertSubsReqDeBarr(Order order) throws AbiException, RemoteException {
		return enter(order, SubsReqDeBarrProcess.ORDER_TYPE_ID);
	}

	public Order insertMissingDocumentBarr(Order order) throws AbiException, RemoteException {
		return enter(order, MissingDocumentBarrProcess.ORDER_TYPE_ID);
	}

	public Order insertMissingDocumentDebarr(Order order) throws AbiException, RemoteException {
		return enter(order, MissingDocumentDebarrProcess.ORDER_TYPE_ID);
	}

	// ---- OM-4: 2G/3G, video call, data product type

	public Order insert2G3GTransitionRequest(Order order) throws AbiException, RemoteException {
		return enter(order, TransitionFrom2GTo3GProcess.ORDERTYPE_ID);
	}

	public Order insert3G2GTransitionRequest(Order order) throws AbiException, RemoteException {
		return enter(order, TransitionFrom3GTo2GProcess.ORDERTYPE_ID);
	}

	/** No process of its own: a 3G to 3G change is entered with the type the order carries. */
	public Order insert3G3GTransitionRequest(Order order) throws AbiException, RemoteException {
		return enter(order, orderTypeOf(order));
	}

	/** Continues a 2G/3G transition order from where its lines stand. */
	public Order updateThreeGTransitionOrder(Order order) throws AbiException, RemoteException {
		return resume(order, orderTypeOf(order));
	}

	public Order insertThreeGOnRequest(Order order) throws AbiException, RemoteException {
		return enter(order, ThreeGOnProcess.ORDERTYPE_ID);
	}

	public Order insertVideoCallOnRequest(Order order) throws AbiException, RemoteException {
		return enter(order, VideoCallTransitionProcess.ORDERTYPE_ID);
	}

	public Order insertDataProductTypeChangeRequest(Order order) throws AbiException, RemoteException {
		return enter(order, DataProductTypeChangeProcess.ORDERTYPE_ID);
	}

	public Order updateDataProductTypeChangeOrder(Order order) throws AbiException, RemoteException {
		return answer(order, DataProductTypeChangeProcess.ORDERTYPE_ID);
	}

	// ---- OM-5: bills, invoices, tax exemption

	public Order insertInvoiceCopyDetail(Order order) throws AbiException, RemoteException {
		return enter(order, InvoiceCopyDetailProcess.ORDER_TYPE_ID);
	}

	public Order insertItemizedBillRequest(Order order) throws AbiException, RemoteException {
		return enter(order, ItemizedBillProcess.ORDER_TYPE_ID);
	}

	public Order updateItemizedBillRequest(Order order) throws AbiException, RemoteException {
		return resume(order, ItemizedBillProcess.ORDER_TYPE_ID);
	}

	public Order insertLimitedInvoicePrintRequest(Order order) throws AbiException, RemoteException {
		return enter(order, LimitedInvoicePrintProcess.ORDER_TYPE_ID);
	}

	public Order updateLimitedInvoicePrintRequest(Order order) throws AbiException, RemoteException {
		return resume(order, LimitedInvoicePrintProcess.ORDER_TYPE_ID);
	}

	public Order insertTaxExemptionRequest(Order order) throws AbiException, RemoteException {
		return enter(order, TaxExemptionProcess.ORDER_TYPE_ID);
	}

	public Order updateTaxExemptionRequest(Order order) throws AbiException, RemoteException {
		return resume(order, TaxExemptionProcess.ORDER_TYPE_ID);
	}

	// ---- OM-6: corporate VPN, wireless PBX, corporate users

	public Order insertCorporateUserInfoChange(Order order) throws AbiException, RemoteException {
		return enter(order, CorporateUserInfoChangeProcess.ID);
	}

	public Order insertVpnEmployeeSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, VpnEmployeeSubscriptionProcess.ID);
	}

	public Order insertVpnEmployeeUnsubscription(Order order) throws AbiException, RemoteException {
		return enter(order, VpnEmployeeUnsubscriptionProcess.ID);
	}

	public Order insertVpnRestriction(Order order) throws AbiException, RemoteException {
		return enter(order, VpnRestrictionProcess.ORDER_TYPE_ID);
	}

	public Order insertVpnShortNumberUpdateRequest(Order order) throws AbiException, RemoteException {
		return enter(order, VpnShortNumberUpdateProcess.ID);
	}

	public Order insertWpbxCompanyNumberChange(Order order) throws AbiException, RemoteException {
		return enter(order, WirelessPbxCompanyNumberChangeProcess.ID);
	}

	public Order insertWpbxCompanySubscription(Order order) throws AbiException, RemoteException {
		return enter(order, WirelessPbxCompanySubscriptionProcess.ID);
	}

	public Order insertWpbxCompanyUnsubscription(Order order) throws AbiException, RemoteException {
		return enter(order, WirelessPbxCompanyUnsubscriptionProcess.ID);
	}

	public Order insertWpbxEmployeeNumberChange(Order order) throws AbiException, RemoteException {
		return enter(order, WirelessPbxEmployeeNumberChangeProcess.ID);
	}

	public Order insertWpbxEmployeeSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, WirelessPbxEmployeeSubscriptionProcess.ID);
	}

	public Order insertWpbxEmployeeUnsubscription(Order order) throws AbiException, RemoteException {
		return enter(order, WirelessPbxEmployeeUnsubscriptionProcess.ID);
	}

	// ---- OM-7: basic convergence

	public Order insertBasicConvergence(Order order) throws AbiException, RemoteException {
		return enter(order, BasicConvergenceProcess.ORDER_TYPE_ID);
	}

	/** Puts the order on the back office's queue as a basic convergence request; msisdn is the power-user flag AQUtil sends. */
	public boolean enqBasicConvergence(Order order, String msisdn) throws Exception, RemoteException {
		return new AQUtil().enqueueOTDToAQ(order, msisdn);
	}

	public void updateBasicConvergence(Order order) throws AbiException, RemoteException {
		resume(order, BasicConvergenceProcess.ORDER_TYPE_ID);
	}

	// ---- OM-8: mobile signature

	public Order insertMimzaBankRequest(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_MIMZA_NEWSUBSCRIPTION_ORDERTYPE_ID);
	}

	public Order insertMimzaCertificateRenewal(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_MIMZA_CERTICATERENEWAL_ORDERTYPE_ID);
	}

	/** Suspends (type 10) or activates (type 11) the certificate, as the order's type says; suspension when it says neither. */
	public Order insertMimzaCertificateStatusChange(Order order) throws AbiException, RemoteException {
		int type = order.getOrderType() != null && order.getOrderType().getId() != null
				&& order.getOrderType().getId().intValue() == CommonStaticCodes.ABI_MIMZA_ACTIVATE_ORDERTYPE_ID
				? CommonStaticCodes.ABI_MIMZA_ACTIVATE_ORDERTYPE_ID : CommonStaticCodes.ABI_MIMZA_SUSPEND_ORDERTYPE_ID;
		return enter(order, type);
	}

	public Order insertMimzaChangeChargingPeriod(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_MIMZA_CHANGECHARGINGPERIOD_ORDERTYPE_ID);
	}

	public Order insertMimzaPasswordChange(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_MIMZA_PASSWORDCHANGE_ORDERTYPE_ID);
	}

	public Order insertMimzaPasswordRenewal(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_MIMZA_PASSWORDRENEWAL_ORDERTYPE_ID);
	}

	public Order insertMimzaUnSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_MIMZA_UNSUBSCRIPTION_ORDERTYPE_ID);
	}

	public Order insertMimzaUnSubscriptionAndReAuthorize(Order order) throws AbiException, RemoteException {
		return enter(order, MimzaUnsubscribeAndReAuthorizeProcess.ORDER_TYPE_ID);
	}

	/** As the one-argument form, the reason given to each line that carries none. */
	public Order insertMimzaUnSubscriptionAndReAuthorize(Order order, String reason) throws AbiException, RemoteException {
		Product[] products = order.getProducts();
		for (int i = 0; reason != null && products != null && i < products.length; i++) {
			if (products[i].getReason() == null) {
				Reason given = new Reason();
				given.setDescription(reason);
				products[i].setReason(given);
			}
		}
		return enter(order, MimzaUnsubscribeAndReAuthorizeProcess.ORDER_TYPE_ID);
	}

	/** Continues a mobile-signature order of any of its types from where its lines stand. */
	public Order updateMimza(Order order) throws AbiException, RemoteException {
		return resume(order, orderTypeOf(order));
	}

	// ---- OM-9: SIM card change and SIM phone book copy

	/** A SIM card change (type 62): each line's SIM card is the new SIM for the line's number. */
	public void insertSimkartChange(Order order) throws AbiException, RemoteException {
		enter(order, SimCardChangeProcess.ORDER_TYPE_ID);
	}

	/**
	 * A phone book copy (type 60) from the source line to the target line. With a source product the
	 * copy becomes a child of the source's order and runs when that order's flow triggers it
	 * (TriggerSimCopyOrderStep); without one it runs now. Nothing is entered when no copy is asked.
	 */
	public Order insertSimPhoneBookCopy(Order order, boolean copyPhoneBook, Long sourceProductId, Long targetProductId)
			throws AbiException, RemoteException {
		if (!copyPhoneBook) {
			return order;
		}
		int type = SimPhoneBookCopyProcess.ORDER_TYPE_ID;
		if (sourceProductId == null) {
			return enter(order, type);
		}
		AbiProcess process = newProcess(type, errorMap());
		setOrderType(order, type);
		store(order);
		OrderRelation relation = new OrderRelation();
		relation.setOrderId(orderOperationsDAO.getOrderIdOfProduct(sourceProductId));
		relation.setProductId(sourceProductId);
		relation.setChildOrderId(order.getId());
		relation.setChildProductId(targetProductId != null ? targetProductId
				: order.getProducts() != null && order.getProducts().length > 0 ? order.getProducts()[0].getId() : null);
		relation.setRelationRef(type);
		orderOperationsDAO.updateInsertOrderRelation(relation, order);
		log.debug(order.getId() + " phone book copy waits for order " + relation.getOrderId() + " (" + process.getClass().getName() + ")");
		return order;
	}

	// ---- OM-10, OM-11, OM-12: number portability

	public Order insertPortinSubscription(Order order) throws AbiException, RemoteException {
		return enter(order, CommonStaticCodes.ABI_PORTIN_ORDERTYPE_ID);
	}

	public Order updatePortinSubscription(Order order) throws AbiException, RemoteException {
		return resume(order, CommonStaticCodes.ABI_PORTIN_ORDERTYPE_ID);
	}

	public Order insertPrePortinRequest(Order order) throws AbiException, RemoteException {
		return enter(order, MnpPrePortinProcess.ORDERTYPE_ID);
	}

	public Order updatePrePortinRequest(Order order) throws AbiException, RemoteException {
		return resume(order, MnpPrePortinProcess.ORDERTYPE_ID);
	}

	/** Starts the port-in of an order already entered (or enters it). */
	public Order startPortin(Order order) throws AbiException, RemoteException {
		return order.getId() == null ? insertPortinSubscription(order) : updatePortinSubscription(order);
	}

	public void updatePortOutOrder(Order orderAbi) throws AbiException, RemoteException {
		resume(orderAbi, CommonStaticCodes.ABI_PORTOUT_ORDERTYPE_ID);
	}

	public Order insertPortOutRequest(Order orderAbi) throws AbiException, RemoteException {
		return enter(orderAbi, CommonStaticCodes.ABI_PORTOUT_ORDERTYPE_ID);
	}

	public Order insertReversalPortinRequest(Order order) throws AbiException, RemoteException {
		return enter(order, InitiatedReversalReactivationProcess.ORDERTYPE_ID);
	}

	public Order insertReversalPortoutRequest(Order orderAbi) throws AbiException, RemoteException {
		return enter(orderAbi, InitiatedReversalDeactivationProcess.ORDERTYPE_ID);
	}

	public Order updateReversalPortinSubscription(Order orderAbi) throws AbiException, RemoteException {
		return resume(orderAbi, InitiatedReversalReactivationProcess.ORDERTYPE_ID);
	}

	public Order updateReversalPortoutSubscription(Order order) throws AbiException, RemoteException {
		return resume(order, InitiatedReversalDeactivationProcess.ORDERTYPE_ID);
	}

	public Order insertLnpReversalPortinRequest(Order order) throws AbiException, RemoteException {
		return enter(order, ReceivedReversalReactivationProcess.ORDERTYPE_ID);
	}

	public Order insertLnpReversalPortoutRequest(Order order) throws AbiException, RemoteException {
		return enter(order, ReceivedReversalDeactivationProcess.ORDERTYPE_ID);
	}

	public Order updateLNPReversalPortinSubscription(Order order) throws AbiException, RemoteException {
		return resume(order, ReceivedReversalReactivationProcess.ORDERTYPE_ID);
	}

	public Order updateLNPReversalPortoutSubscription(Order order) throws AbiException, RemoteException {
		return resume(order, ReceivedReversalDeactivationProcess.ORDERTYPE_ID);
	}

	// ---- OM-13: the workflow engine

	public void setProductStatus(Product product, Order order) throws AbiException, RemoteException {
		productOperationsDAO.setProductStatus(product, order);
	}

	public void enqueue(Product product) throws AbiException, RemoteException {
		workflowOperationsDAO.enqueue(product);
	}

	public void dequeue(Product product) throws AbiException, RemoteException {
		dequeue(product.getId());
	}

	/**
	 * Runs the queued product on from where it stands: its order is read back (with its customer and
	 * the entry channel), the process class of the order's type takes the product (the whole order
	 * when an order-based status lies ahead) and runs it inline. A failure outside the process's own
	 * per-product handling comes back as the defined error, as AbiProcess.handleProcessException maps it.
	 */
	public void dequeue(Long productId) throws AbiException, RemoteException {
		String trxId = "dequeue " + productId;
		AbiProcess process = null;
		try {
			Long orderId = orderOperationsDAO.getOrderIdOfProduct(productId);
			if (orderId == null) {
				throw new AbiException(SYSTEM_ERROR, "Kuyruktaki urun bulunamadi: " + productId);
			}
			Order order = readToRun(orderId);
			Product product = null;
			Product[] products = order.getProducts();
			for (int i = 0; i < products.length; i++) {
				if (productId.equals(products[i].getId())) {
					product = products[i];
				}
			}
			if (!workflowOperationsDAO.hasOrderBasedFlow(product, order, order.getCustomer())) {
				order.setProducts(new Product[] { product });
			}
			process = newProcess(orderTypeOf(order), errorMap());
			logQueue.info(trxId + " order " + orderId + " runs in " + process.getClass().getName());
			process.process(order);
		} catch (AbiException e) {
			if (e.getOrderId() != null && e.getId() == 0) {
				// the process's own report of its products' errors, each already mapped
				throw e;
			}
			throw handled(process, e, trxId);
		} catch (RuntimeException e) {
			throw handled(process, new AbiException(e), trxId);
		}
	}

	public Status getNextWorkflowStatus(Product product, Order order, Customer customer) throws AbiException, RemoteException {
		return workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
	}

	public boolean hasOrderBasedFlow(Product product, Order order, Customer customer) throws AbiException, RemoteException {
		return workflowOperationsDAO.hasOrderBasedFlow(product, order, customer);
	}

	public HashMap getErrorMap() throws RemoteException {
		try {
			return errorMap();
		} catch (AbiException e) {
			throw new RemoteException("error definitions cannot be read", e);
		}
	}

	/** The definition of one error, keyed by its code; empty when there is none. */
	public HashMap getAbiErrorMapById(Long errorId) throws AbiException, RemoteException {
		HashMap map = new HashMap();
		AbiException definition = errorDAO.getAbiExceptionWithId(errorId == null ? null : String.valueOf(errorId));
		if (definition != null) {
			map.put(definition.getErrorCode(), definition);
		}
		return map;
	}

	// ---- OM-13: approvals and the approve queue

	/** The order may enter its approval flow only while none of its lines has left the entry of its flow. */
	public void checkAuthorizedFlowInitial(Order order) throws AbiException, RemoteException {
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			Product stored = products[i].getId() == null ? null : productOperationsDAO.getProductInfo(products[i].getId());
			Status flow = stored == null ? null : stored.getFlowStatus();
			if (flow != null && flow.getId() != null && flow.getId().intValue() != ENTRY) {
				AbiException e = new AbiException(SYSTEM_ERROR, products[i].getGsmno() + " nolu hat akisin basinda degil");
				e.setGuiDescription(products[i].getGsmno() + " nolu hat icin islem zaten baslamis (" + flow.getProcessId() + "/" + flow.getId() + ").");
				e.setOrderId(order.getId());
				throw e;
			}
		}
	}

	/** Null when every line of the order waits for approval; otherwise the reason, naming the first line that does not. */
	public AbiException checkProductCanApprove(Order order) throws AbiException, RemoteException {
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			Product stored = products[i].getId() == null ? null : productOperationsDAO.getProductInfo(products[i].getId());
			Status flow = stored == null ? null : stored.getFlowStatus();
			if (flow == null || flow.getId() == null || flow.getId().intValue() != CommonStaticCodes.ABI_FLOWSTATUS_ID_WAIT_APRROVE) {
				AbiException e = new AbiException(SYSTEM_ERROR, products[i].getGsmno() + " nolu hat onay beklemiyor");
				e.setGuiDescription(products[i].getGsmno() + " nolu hat onay beklemiyor.");
				e.setOrderId(order.getId());
				e.setMsisdn(String.valueOf(products[i].getGsmno()));
				return e;
			}
		}
		return null;
	}

	/** A product of the order that waits in the workflow queue; null when none does. */
	public Long checkOrderProductIsInQueue(long referenceId) throws AbiException, RemoteException {
		return ((JDBCWorkflowOperationsDAO) workflowOperationsDAO).getQueuedProductId(Long.valueOf(referenceId), null);
	}

	public Long checkProductIsInQueue(long productId) throws AbiException, RemoteException {
		return ((JDBCWorkflowOperationsDAO) workflowOperationsDAO).getQueuedProductId(null, Long.valueOf(productId));
	}

	/** Records the status (its position and error) in the exception history of every line of the order. */
	public void setProductExceptionHistory(Order orderAbi, Status businessStatus) throws AbiException, RemoteException {
		Product[] products = orderAbi.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			((JDBCProductOperationsDAO) productOperationsDAO).insertExceptionHistory(products[i], orderAbi, businessStatus,
					businessStatus.getUserDescription() != null ? businessStatus.getUserDescription() : businessStatus.getErrorDescription(), false);
		}
	}

	/** The exception history of the order's lines (at the status's process when it names one), oldest first, as Statuses. */
	public List getProductExceptionHistory(Order orderAbi, Status status) throws AbiException, RemoteException {
		return ((JDBCProductOperationsDAO) productOperationsDAO).getExceptionHistory(orderAbi.getId(), status == null ? null : status.getProcessId());
	}

	/** Writes the error the product carries on its flow status to the stored product. */
	public void updateProductExceptionInfo(int productId, String productType, Product product) throws AbiException, RemoteException {
		Status flow = product.getFlowStatus();
		String user = product.getModifyUser() != null ? product.getModifyUser().getUsername() : null;
		productOperationsDAO.updateTableField("TPRODUCT", "VERROR_CODE", flow == null ? null : flow.getErrorCode(), Long.valueOf(productId),
				"NPRODUCT_ID", "VERROR_DESC", flow == null ? null : flow.getErrorDescription(), user);
		productOperationsDAO.updateTableField("TPRODUCT", "VUSER_DESC", flow == null ? null : flow.getUserDescription(), Long.valueOf(productId),
				"NPRODUCT_ID", null, null, user);
	}

	/** The addresses (reference AVAILABLE_URL) offered to the channel, as Options of id and address; all of them without a channel. */
	public List getAvailableURLs(Long productId, Integer productType, Integer productTypeId, Long dealerId, Integer dealerType,
			Integer channel, Integer callFunction, Integer threeGFlag) throws AbiException, RemoteException {
		List all = commonCodesReadDAO.getActiveReferenceInfo(AVAILABLE_URL_REFERENCE);
		List urls = new ArrayList();
		for (int i = 0; i < all.size(); i++) {
			Option option = (Option) all.get(i);
			if (channel == null || channel.equals(option.getId())) {
				urls.add(option);
			}
		}
		return urls;
	}

	/** Puts the line on the approve queue, where an approver of its channel takes it. */
	public void enqueueForApprove(String msisdn, Long customerId, Long productId, int productType, int channelTypeId, String loginName,
			String taxNo) throws AbiException, RemoteException {
		((JDBCWorkflowOperationsDAO) workflowOperationsDAO).enqueueForApprove(msisdn, customerId, productId, productType, channelTypeId, loginName, taxNo);
	}

	/** Takes the oldest line of the approve queue matching the given filters (0 or null: any). */
	public ApproveDequeue getApproveDequeue(String msisdn, int channel, int productType, int status, Integer poolOfTransaction, int orderType)
			throws AbiException, RemoteException {
		return takeForApprove(msisdn, null, channel, productType, status, orderType, null, null);
	}

	public ApproveDequeue getApproveDequeue(String msisdn, int productLength, int channelTypeId, int productTypeId, Integer poolOfTrx,
			int dealerId, String userName, String customerCode) throws AbiException, RemoteException {
		return takeForApprove(msisdn, null, channelTypeId, productTypeId, 0, 0, userName, customerCode);
	}

	public ApproveDequeue getSpecApproveDequeue(String productId, int productType, Integer status, int orderType, int userRoleId,
			Integer poolOfTrxId, int dealerId) throws AbiException, RemoteException {
		return takeForApprove(null, productId == null ? null : Long.valueOf(productId.trim()), 0, productType, status == null ? 0 : status.intValue(),
				orderType, null, null);
	}

	public ApproveDequeue getSpecApproveDequeue(String msisdn, int productLength, Integer productTypeId, int customerTypeId, int channelId,
			Integer poolOfTrx, int dealerId, String userName, String ParIndID) throws AbiException, RemoteException {
		return takeForApprove(msisdn, null, channelId, productTypeId == null ? 0 : productTypeId.intValue(), 0, 0, userName, null);
	}

	/** True when the product has stood at the flow status (in an order of the prerequisite type, when one is given). */
	public boolean checkIfProductPassedThruGivenStatus(Long customerId, int productId, Integer customerType, int channelType,
			int statusIdToCheck, int prerequisiteOrderType, int poolOfTransactionId, int productType) throws AbiException, RemoteException {
		return ((JDBCProductOperationsDAO) productOperationsDAO).passedThruFlowStatus(Long.valueOf(productId), statusIdToCheck,
				prerequisiteOrderType > 0 ? Integer.valueOf(prerequisiteOrderType) : null);
	}

	/** True when the department is one whose TAP orders are approved (an active reference TAP_APPROVE_DEPARTMENT of its number). */
	public boolean showTAPApproveFlag(String departmentNo) throws AbiException, RemoteException {
		if (departmentNo == null || departmentNo.trim().length() == 0) {
			return false;
		}
		try {
			Reference department = referenceOperationsDAO.getReferenceInfo(TAP_APPROVE_REFERENCE, Long.parseLong(departmentNo.trim()));
			return department != null && department.getStatus() != null && department.getStatus().intValue() == 1;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// ---- OM-14: other orders pending on the same line

	/** Refuses the order while another order that blocks its type is open on one of its lines. */
	public void checkWaitingOtherOperations(Order order) throws AbiException, RemoteException {
		Integer type = Integer.valueOf(orderTypeOf(order));
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			refuseIfWaiting(workflowOperationsDAO.checkOtherOrdersWaiting(String.valueOf(products[i].getGsmno()), type, products[i].getId()));
		}
	}

	/** The second argument is the order type id (PreportinControlStep passes "20" and "27"). */
	public void checkWaitingOtherOperations(String msisdn, String name) throws AbiException, RemoteException {
		refuseIfWaiting(workflowOperationsDAO.checkOtherOrdersWaiting(msisdn, typeId(name), null));
	}

	/** As the two-argument form, leaving out the lines of the given order itself. */
	public void checkWaitingOtherOperations(String msisdn, String citizenNo, Long orderId) throws AbiException, RemoteException {
		List waiting = workflowOperationsDAO.checkOtherOrdersWaiting(msisdn, typeId(citizenNo), null);
		if (orderId != null) {
			for (Iterator it = waiting.iterator(); it.hasNext();) {
				if (((Option) it.next()).getDescription().endsWith("(" + orderId + ")")) {
					it.remove();
				}
			}
		}
		refuseIfWaiting(waiting);
	}

	/** The orders of the type on the line whose lines stand at the flow status (0: any). */
	public Order[] getWaitingOrdersByGsmNo(int orderType, int status, String msisdn, Long userId) throws AbiException, RemoteException {
		List orders = orderOperationsDAO.getGsmNoSpecialOrder(msisdn, orderType, status > 0 ? Long.valueOf(status) : null, null);
		return (Order[]) orders.toArray(new Order[orders.size()]);
	}

	public List checkWaitingOperationsBySimNo(String simNo, Integer channelType, Long orderId) throws RemoteException, AbiException {
		return orderOperationsDAO.checkWaitingOperationsBySimNo(simNo, channelType, orderId);
	}

	public List checkOtherOrdersWaitingAndReturnList(String orderIdString, Integer orderId, Long orderId2) throws AbiException, RemoteException {
		return workflowOperationsDAO.checkOtherOrdersWaiting(orderIdString, orderId, orderId2);
	}

	public List checkOtherOrdersWaitingAndReturnList(String orderIdString, Integer orderId) throws AbiException, RemoteException {
		return workflowOperationsDAO.checkOtherOrdersWaiting(orderIdString, orderId, null);
	}

	// ---- OM-8: mobile-signature look-ups and checks

	/**
	 * The bank user whose credentials (user id, bank code, signature) the mobile-signature bank
	 * channel holds, as a user of the bank channel and application; refused when they do not match.
	 */
	public MobileSignatureBankUser getAuthenticateBankUser(String bankUserId, String bankCode, String signatureOfCitizenForAuth)
			throws AbiException, RemoteException {
		MobileSignatureBankUser user = ((JDBCCommonCodesReadDAO) commonCodesReadDAO).getMimzaBankUser(bankUserId, bankCode, signatureOfCitizenForAuth);
		if (user == null) {
			AbiException e = new AbiException(SYSTEM_ERROR, "Bank user " + bankUserId + " of bank " + bankCode + " is not authenticated");
			e.setGuiDescription("Banka kullanicisi dogrulanamadi.");
			throw e;
		}
		Channel channel = new Channel();
		channel.setId(Integer.valueOf(CommonStaticCodes.ABI_CHANNEL_BANK_REF_ID));
		channel.setSalesType(Integer.valueOf(CommonStaticCodes.ABI_CHANNEL_BANK_SALESTYPE_ID));
		channel.setDealerCode(bankCode);
		user.setChannel(channel);
		Application application = new Application();
		application.setId(Integer.valueOf(user.isAuthorizedForDigitalApplication() ? CommonStaticCodes.ABI_APPLICATION_DIGITAL_BANK_REF_ID
				: CommonStaticCodes.ABI_APPLICATION_BANK_REF_ID));
		application.setModuleId(Integer.valueOf(CommonStaticCodes.ABI_APPLICATION_BANK_MODULE_ID));
		user.setApplication(application);
		return user;
	}

	/** Closes the pending deactivation requests of the order's lines. */
	public void updateMimzaDeactivateStatus(Order order) throws AbiException, RemoteException {
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			new JDBCDeactivationOperationsDAO().closeDeactivationRequests(String.valueOf(products[i].getGsmno()));
		}
	}

	/** Records a pending deactivation request for each line of the order (one per line). */
	public void doUpdateDeactivationRequest(Order order) throws AbiException, RemoteException {
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			Integer reason = products[i].getRejectReason() == null ? null : products[i].getRejectReason().getId();
			new JDBCDeactivationOperationsDAO().openDeactivationRequest(String.valueOf(products[i].getGsmno()), reason);
		}
	}

	/** False while a password renewal is already open on one of the order's lines. */
	public boolean canInsertMimzaPasswordRenewal(Order order) throws AbiException, RemoteException {
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			if (!workflowOperationsDAO.checkOtherOrdersWaiting(String.valueOf(products[i].getGsmno()),
					Integer.valueOf(CommonStaticCodes.ABI_MIMZA_PASSWORDRENEWAL_ORDERTYPE_ID), products[i].getId()).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	// ---- OM-9: SIM cards and HLRs

	/** The number prefixes that have HLR codes reserved. */
	public List getPrefixList() throws AbiException, RemoteException {
		return ((JDBCProductOperationsDAO) productOperationsDAO).getHlrPrefixList();
	}

	/** The HLR codes reserved for a number prefix. */
	public List readReservedHlrCodeForPrefix(int hlrCode) throws AbiException, RemoteException {
		return ((JDBCProductOperationsDAO) productOperationsDAO).readReservedHlrCodeForPrefix(Integer.valueOf(hlrCode));
	}

	/** The HLR the billing system holds the number on; null when it holds none. */
	public Hlr readHlrInfo(String msisdn) throws AbiException, RemoteException {
		return hlr(((JDBCProductOperationsDAO) productOperationsDAO).getHlrFromBscs(msisdn));
	}

	/** The serial number (ICCID) of the SIM card on the number; null when the stock has none. */
	public String getIccid(String msisdn) throws AbiException, RemoteException {
		return ((JDBCProductOperationsDAO) productOperationsDAO).getSimNoOfGsmNo(msisdn);
	}

	/**
	 * The new SIM card may be given: it is in stock, free ("r" or "m"), no other order waits for it,
	 * and its HLR is the old card's (when one is changed) or, for a number, the number's HLR or one
	 * reserved for its prefix. Returns the card's HLR.
	 */
	public Hlr checkSimCardAvailibilityEnhanced(Long customerId, Long productId, Integer sellingChannelTypeId, String simSerialNumber,
			String phoneNumber, String CustomerReasonCode, boolean showScreen) throws AbiException, RemoteException {
		int hlrCode = checkFreeSimCard(simSerialNumber, productId);
		if (phoneNumber != null && phoneNumber.length() >= 3) {
			JDBCProductOperationsDAO products = (JDBCProductOperationsDAO) productOperationsDAO;
			if (hlrCode != products.getHlrFromBscs(phoneNumber)
					&& !products.readReservedHlrCodeForPrefix(Integer.valueOf(phoneNumber.substring(0, 3))).contains(Integer.valueOf(hlrCode))) {
				throw hlrMismatch();
			}
		}
		return hlr(hlrCode);
	}

	public Hlr checkSimcardAvailabilitySimplified(Long customerId, String simSerialNumber) throws AbiException, ToskaException, NamingException,
			RemoteException {
		return hlr(checkFreeSimCard(simSerialNumber, null));
	}

	public Hlr checkSimCardAvailibility(Long customerId, Long productType, Integer customerReasonId, String availabilityServiceName,
			String oldSimCardSerialNumber, String simCardSerialNumber) throws AbiException, RemoteException {
		int hlrCode = checkFreeSimCard(simCardSerialNumber, null);
		if (oldSimCardSerialNumber != null && !oldSimCardSerialNumber.equals(simCardSerialNumber)
				&& hlrCode != ((JDBCProductOperationsDAO) productOperationsDAO).readSimHlrCode(oldSimCardSerialNumber)) {
			throw hlrMismatch();
		}
		return hlr(hlrCode);
	}

	/** True when the SIM of the IMSI is on the number's HLR or on one reserved for the number's prefix. */
	public boolean isHlrCodeAvailable(String msisdn, String imsi) throws AbiException, RemoteException {
		JDBCProductOperationsDAO products = (JDBCProductOperationsDAO) productOperationsDAO;
		int hlrCode = products.getHlrCodeOfImsi(imsi);
		if (hlrCode < 0 || msisdn == null || msisdn.length() < 3) {
			return false;
		}
		return hlrCode == products.getHlrFromBscs(msisdn)
				|| products.readReservedHlrCodeForPrefix(Integer.valueOf(msisdn.substring(0, 3))).contains(Integer.valueOf(hlrCode));
	}

	// ---- OM-10: port-in time, checks and reactivations

	/** Books the order on the first port-in slot with room at or after the time, and keeps it as the order's porting time. */
	public Timestamp findAndUpdatePortingTime(Timestamp currentPortingTime, Order order) throws RemoteException, AbiException {
		Timestamp slot = ((JDBCCommonCodesReadDAO) commonCodesReadDAO).portAllocateDateWithoutConnection(order.getId(), currentPortingTime,
				order.findLastModifiedUserName());
		if (slot == null) {
			AbiException e = new AbiException(SYSTEM_ERROR, "No porting slot free after " + currentPortingTime);
			e.setGuiDescription(currentPortingTime + " sonrasinda bos tasima zamani yok.");
			throw e;
		}
		updateOnlyPortingTime(slot, order);
		return slot;
	}

	public void updateOnlyPortingTime(Timestamp currentPortTime, Order order) throws AbiException, RemoteException {
		order.setPortingTime(currentPortTime);
		orderOperationsDAO.updateMainOrder(order);
	}

	/** A port-in of the number is refused while a port-in or pre-port-in order waits on it. */
	public void validatePortinRequest(final Long customerId, final Long productId, final String phoneNo, final int productType,
			final int channelType) throws AbiException, RemoteException {
		refuseIfWaiting(workflowOperationsDAO.checkOtherOrdersWaiting(phoneNo, Integer.valueOf(CommonStaticCodes.ABI_PORTIN_ORDERTYPE_ID), productId));
		refuseIfWaiting(workflowOperationsDAO.checkOtherOrdersWaiting(phoneNo, Integer.valueOf(MnpPrePortinProcess.ORDERTYPE_ID), productId));
	}

	/** The same checks for each line of a pre-port-in order, answered as a response: success, or the refusal's text in the first reserved field. */
	public GenericResponse validatePrePortinRequest(Order order) throws RemoteException {
		GenericResponse response = new GenericResponse();
		try {
			Product[] products = order.getProducts();
			for (int i = 0; products != null && i < products.length; i++) {
				validatePortinRequest(null, products[i].getId(), String.valueOf(products[i].getGsmno()), products[i].getServiceType(), 0);
			}
			response.setOperationSuccess(true);
		} catch (AbiException e) {
			response.setOperationSuccess(false);
			response.setReservedFields(new String[] { String.valueOf(e.getId()), e.getGuiDescription() });
		}
		return response;
	}

	/** The reactivation context of a port-in line, with the order rebuilt from the number's former product when it is a reactivation. */
	public PortinReactivationContext getReactivationOrder(Order order, Product product) throws RemoteException, AbiException {
		PortinReactivationContext context = isReactivation(order, product, null);
		if (context.isReactivation() && context.getGsm() != null) {
			try {
				context.setOrder(new ToskaModelConverter().convertFromToska2AbiModel(context));
			} catch (AbiException e) {
				throw e;
			} catch (Exception e) {
				throw new AbiException(e);
			}
		}
		return context;
	}

	/** Whether the port-in line reactivates a number (OrderUtil.isReactivation), with the number's former product in the CRM when it does. */
	public PortinReactivationContext isReactivation(Order order, Product product, com.sysabex.toska.model.User user) throws AbiException,
			RemoteException {
		PortinReactivationContext context = new PortinReactivationContext(OrderUtil.isReactivation(order, product));
		if (context.isReactivation()) {
			com.sysabex.toska.model.Product former = toskaProductOf(String.valueOf(product.getGsmno()));
			if (former instanceof GSM) {
				context.setGsm((GSM) former);
			}
		}
		return context;
	}

	// ---- entering and running orders (one dispatch from order type to process class)

	/**
	 * The process class that runs orders of the type, built with the error definitions. The pairing
	 * comes from each process class's order type constant (CommonStaticCodes for the types whose class
	 * carries none).
	 */
	static AbiProcess newProcess(int orderTypeId, HashMap errorMap) throws AbiException {
		switch (orderTypeId) {
		case CommonStaticCodes.ABI_NEWSUBSCRIPTION_ORDERTYPE_ID: return new NewSubscriptionProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_NEWSUBSCRIPTION_ORDERTYPE_ID: return new MobilImzaProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_PASSWORDCHANGE_ORDERTYPE_ID: return new MobilImzaPasswordChangeProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_UNSUBSCRIPTION_ORDERTYPE_ID: return new MobilImzaUnSubscribeProcess(errorMap);
		case RoamingOnProcess.ORDER_TYPE_ID: return new RoamingOnProcess(errorMap);
		case RoamingOffProcess.ORDER_TYPE_ID: return new RoamingOffProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_SUSPEND_ORDERTYPE_ID: return new MimzaCertificateSuspendProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_ACTIVATE_ORDERTYPE_ID: return new MimzaCertificateActivateProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_PASSWORDRENEWAL_ORDERTYPE_ID: return new MobilImzaPasswordRenewalProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_CERTICATERENEWAL_ORDERTYPE_ID: return new MobilImzaCertificateRenewalProcess(errorMap);
		case CommonStaticCodes.ABI_MIMZA_CHANGECHARGINGPERIOD_ORDERTYPE_ID: return new MobilImzaChangeChargingPeriodProcess(errorMap);
		case BasicConvergenceProcess.ORDER_TYPE_ID: return new BasicConvergenceProcess(errorMap);
		case MnpPortinProcess.ORDERTYPE_ID: return new MnpPortinProcess(errorMap);
		case CommonStaticCodes.ABI_PORTOUT_ORDERTYPE_ID: return new PortOutProcess(errorMap);
		case VpnEmployeeSubscriptionProcess.ID: return new VpnEmployeeSubscriptionProcess(errorMap);
		case MnpPrePortinProcess.ORDERTYPE_ID: return new MnpPrePortinProcess(errorMap);
		case GiftMilSubscriptionProcess.ORDERTYPE_ID: return new GiftMilSubscriptionProcess(errorMap);
		case GiftMilUnSubscriptionProcess.ORDERTYPE_ID: return new GiftMilUnSubscriptionProcess(errorMap);
		case GiftMilUpdateSubscriptionProcess.ORDERTYPE_ID: return new GiftMilUpdateSubscriptionProcess(errorMap);
		case ClirOnProcess.ORDER_TYPE_ID: return new ClirOnProcess(errorMap);
		case ClirOffProcess.ORDER_TYPE_ID: return new ClirOffProcess(errorMap);
		case InternationalCallOnProcess.ORDER_TYPE_ID: return new InternationalCallOnProcess(errorMap);
		case InternationalCallOffProcess.ORDER_TYPE_ID: return new InternationalCallOffProcess(errorMap);
		case DirectoryListingOnProcess.ORDER_TYPE_ID: return new DirectoryListingOnProcess(errorMap);
		case DirectoryListingOffProcess.ORDER_TYPE_ID: return new DirectoryListingOffProcess(errorMap);
		case InitiatedReversalReactivationProcess.ORDERTYPE_ID: return new InitiatedReversalReactivationProcess(errorMap);
		case InitiatedReversalDeactivationProcess.ORDERTYPE_ID: return new InitiatedReversalDeactivationProcess(errorMap);
		case OzelCellOylamaOnProcess.ORDER_TYPE_ID: return new OzelCellOylamaOnProcess(errorMap);
		case OzelCellOylamaOffProcess.ORDER_TYPE_ID: return new OzelCellOylamaOffProcess(errorMap);
		case OzelCellSatinAlmaOnProcess.ORDER_TYPE_ID: return new OzelCellSatinAlmaOnProcess(errorMap);
		case OzelCellSatinAlmaOffProcess.ORDER_TYPE_ID: return new OzelCellSatinAlmaOffProcess(errorMap);
		case OzelCellSmsOnProcess.ORDER_TYPE_ID: return new OzelCellSmsOnProcess(errorMap);
		case OzelCellSmsOffProcess.ORDER_TYPE_ID: return new OzelCellSmsOffProcess(errorMap);
		case AnonymousCallerRejectionOnProcess.ID: return new AnonymousCallerRejectionOnProcess(errorMap);
		case AnonymousCallerRejectionOffProcess.ID: return new AnonymousCallerRejectionOffProcess(errorMap);
		case SimPhoneBookCopyProcess.ORDER_TYPE_ID: return new SimPhoneBookCopyProcess(errorMap);
		case SimCardChangeProcess.ORDER_TYPE_ID: return new SimCardChangeProcess(errorMap);
		case CorporateUserInfoChangeProcess.ID: return new CorporateUserInfoChangeProcess(errorMap);
		case SmsBarringIncomingProcess.ID: return new SmsBarringIncomingProcess(errorMap);
		case SmsDebarringIncomingProcess.ID: return new SmsDebarringIncomingProcess(errorMap);
		case SmsBarringOutgoingProcess.ID: return new SmsBarringOutgoingProcess(errorMap);
		case SmsDebarringOutgoingProcess.ID: return new SmsDebarringOutgoingProcess(errorMap);
		case GprsActivationProcess.ID: return new GprsActivationProcess(errorMap);
		case GprsDeactivationProcess.ID: return new GprsDeactivationProcess(errorMap);
		case WirelessPbxCompanySubscriptionProcess.ID: return new WirelessPbxCompanySubscriptionProcess(errorMap);
		case WirelessPbxCompanyUnsubscriptionProcess.ID: return new WirelessPbxCompanyUnsubscriptionProcess(errorMap);
		case WirelessPbxEmployeeSubscriptionProcess.ID: return new WirelessPbxEmployeeSubscriptionProcess(errorMap);
		case WirelessPbxEmployeeNumberChangeProcess.ID: return new WirelessPbxEmployeeNumberChangeProcess(errorMap);
		case WirelessPbxEmployeeUnsubscriptionProcess.ID: return new WirelessPbxEmployeeUnsubscriptionProcess(errorMap);
		case PremiumRatedServicesOnProcess.ORDER_TYPE_ID: return new PremiumRatedServicesOnProcess(errorMap);
		case PremiumRatedServicesOffProcess.ORDER_TYPE_ID: return new PremiumRatedServicesOffProcess(errorMap);
		case ReceivedReversalReactivationProcess.ORDERTYPE_ID: return new ReceivedReversalReactivationProcess(errorMap);
		case ReceivedReversalDeactivationProcess.ORDERTYPE_ID: return new ReceivedReversalDeactivationProcess(errorMap);
		case WirelessPbxCompanyNumberChangeProcess.ID: return new WirelessPbxCompanyNumberChangeProcess(errorMap);
		case ItemizedBillProcess.ORDER_TYPE_ID: return new ItemizedBillProcess(errorMap);
		case LimitedInvoicePrintProcess.ORDER_TYPE_ID: return new LimitedInvoicePrintProcess(errorMap);
		case TaxExemptionProcess.ORDER_TYPE_ID: return new TaxExemptionProcess(errorMap);
		case MimzaUnsubscribeAndReAuthorizeProcess.ORDER_TYPE_ID: return new MimzaUnsubscribeAndReAuthorizeProcess(errorMap);
		case TransitionFrom3GTo2GProcess.ORDERTYPE_ID: return new TransitionFrom3GTo2GProcess(errorMap);
		case VideoCallTransitionProcess.ORDERTYPE_ID: return new VideoCallTransitionProcess(errorMap);
		case PTTSubscriptionOnProcess.ORDER_TYPE_ID: return new PTTSubscriptionOnProcess(errorMap);
		case PTTSubscriptionOffProcess.ORDER_TYPE_ID: return new PTTSubscriptionOffProcess(errorMap);
		case TransitionFrom2GTo3GProcess.ORDERTYPE_ID: return new TransitionFrom2GTo3GProcess(errorMap);
		case ThreeGOnProcess.ORDERTYPE_ID: return new ThreeGOnProcess(errorMap);
		case SubsReqDeBarrProcess.ORDER_TYPE_ID: return new SubsReqDeBarrProcess(errorMap);
		case SubsReqBarrMtcProcess.ORDER_TYPE_ID: return new SubsReqBarrMtcProcess(errorMap);
		case TariffChangeProcess.ORDER_TYPE_ID: return new TariffChangeProcess(errorMap);
		case SubsReqBarrMocProcess.ORDER_TYPE_ID: return new SubsReqBarrMocProcess(errorMap);
		case PaymenDeBarrProcess.ORDER_TYPE_ID: return new PaymenDeBarrProcess(errorMap);
		case VpnEmployeeUnsubscriptionProcess.ID: return new VpnEmployeeUnsubscriptionProcess(errorMap);
		case RoamConfCallOnProcess.ORDER_TYPE_ID: return new RoamConfCallOnProcess(errorMap);
		case RoamConfCallOffProcess.ORDER_TYPE_ID: return new RoamConfCallOffProcess(errorMap);
		case VpnRestrictionProcess.ORDER_TYPE_ID: return new VpnRestrictionProcess(errorMap);
		case DataProductTypeChangeProcess.ORDERTYPE_ID: return new DataProductTypeChangeProcess(errorMap);
		case VpnShortNumberUpdateProcess.ID: return new VpnShortNumberUpdateProcess(errorMap);
		case InvoiceCopyDetailProcess.ORDER_TYPE_ID: return new InvoiceCopyDetailProcess(errorMap);
		case ATSSendMailProcess.ORDER_TYPE_ID: return new ATSSendMailProcess(errorMap);
		case ATSSendLetterProcess.ORDER_TYPE_ID: return new ATSSendLetterProcess(errorMap);
		case InvoiceDetailQuerySubscriptionProcess.ORDER_TYPE_ID: return new InvoiceDetailQuerySubscriptionProcess(errorMap);
		case VpnSubscriptionProcess.ID: return new VpnSubscriptionProcess(errorMap);
		case ActivationMessagesPermOnProcess.ORDER_TYPE_ID: return new ActivationMessagesPermOnProcess(errorMap);
		case ActivationMessagesPermOffProcess.ORDER_TYPE_ID: return new ActivationMessagesPermOffProcess(errorMap);
		case ChatServicesOnProcess.ORDER_TYPE_ID: return new ChatServicesOnProcess(errorMap);
		case ChatServicesOffProcess.ORDER_TYPE_ID: return new ChatServicesOffProcess(errorMap);
		case ApnActivateProcess.ID: return new ApnActivateProcess(errorMap);
		case ApnDeactivateProcess.ID: return new ApnDeactivateProcess(errorMap);
		case SecureInternetAssignmentProcess.ORDER_TYPE_ID: return new SecureInternetAssignmentProcess(errorMap);
		case SecureInternetUnassignmentProcess.ORDER_TYPE_ID: return new SecureInternetUnassignmentProcess(errorMap);
		case MissingDocumentDebarrProcess.ORDER_TYPE_ID: return new MissingDocumentDebarrProcess(errorMap);
		case MissingDocumentBarrProcess.ORDER_TYPE_ID: return new MissingDocumentBarrProcess(errorMap);
		case PromotionAssignProcess.ORDER_TYPE_ID: return new PromotionAssignProcess(errorMap);
		case StaticIPSubscriptionProcess.ID: return new StaticIPSubscriptionProcess(errorMap);
		case StaticIPUnsubscriptionProcess.ID: return new StaticIPUnsubscriptionProcess(errorMap);
		case ClipOnProcess.ORDER_TYPE_ID: return new ClipOnProcess(errorMap);
		case ClipOffProcess.ORDER_TYPE_ID: return new ClipOffProcess(errorMap);
		case ColpOnProcess.ORDER_TYPE_ID: return new ColpOnProcess(errorMap);
		case ColpOffProcess.ORDER_TYPE_ID: return new ColpOffProcess(errorMap);
		case ColrOnProcess.ORDER_TYPE_ID: return new ColrOnProcess(errorMap);
		case ColrOffProcess.ORDER_TYPE_ID: return new ColrOffProcess(errorMap);
		default:
			AbiException e = new AbiException(SYSTEM_ERROR, "No process for order type " + orderTypeId);
			e.setGuiDescription(orderTypeId + " tipindeki talepler icin tanimli bir is akisi yok.");
			throw e;
		}
	}

	/** Enters an order of the type: its process class is built first (so an unknown type is refused before anything is stored). */
	private Order enter(Order order, int orderTypeId) throws AbiException {
		return enter(order, orderTypeId, newProcess(orderTypeId, errorMap()), false);
	}

	/**
	 * Stores the order with its lines at the entry of their flow, then hands it to the process: an
	 * engine process (AbstractProcess) applies the order's strategy itself (0 runs it, 1 queues it);
	 * a process with a loop of its own is queued likewise for strategy 1 unless it must run at once.
	 */
	private Order enter(Order order, int orderTypeId, AbiProcess process, boolean runNow) throws AbiException {
		setOrderType(order, orderTypeId);
		if (order.getId() == null) {
			store(order);
		}
		run(order, process, runNow);
		return order;
	}

	/** Writes the order's changes and runs its lines on from where they stand; an order not yet stored is entered. */
	private Order resume(Order order, int orderTypeId) throws AbiException {
		if (order.getId() == null) {
			return enter(order, orderTypeId);
		}
		AbiProcess process = newProcess(orderTypeId, errorMap());
		write(order, orderTypeId);
		run(order, process, false);
		return order;
	}

	/**
	 * An outside system's answer to a stored order of the type: the caller's changes are written,
	 * then the lines it names run on at once on the stored order, read as the worker reads it. An
	 * order id that names no order of the type is refused.
	 */
	private Order answer(Order order, int orderTypeId) throws AbiException {
		Order stored = order.getId() == null ? null : readToRun(order.getId());
		if (stored == null || orderTypeOf(stored) != orderTypeId) {
			AbiException e = new AbiException(SYSTEM_ERROR, "No order " + order.getId() + " of type " + orderTypeId);
			e.setGuiDescription(order.getId() == null ? "Cevapta siparis numarasi yok." : order.getId() + " nolu siparis bulunamadi.");
			throw e;
		}
		AbiProcess process = newProcess(orderTypeId, errorMap());
		write(order, orderTypeId);
		stored = readToRun(order.getId());
		List answered = new java.util.ArrayList();
		for (int i = 0; i < stored.getProducts().length; i++) {
			for (int j = 0; order.getProducts() != null && j < order.getProducts().length; j++) {
				if (stored.getProducts()[i].getId().equals(order.getProducts()[j].getId())) {
					answered.add(stored.getProducts()[i]);
				}
			}
		}
		stored.setProducts((Product[]) answered.toArray(new Product[answered.size()]));
		process.process(stored);
		return stored;
	}

	/** The order as the worker reads it to run, null when there is none: its lines with what they were entered with, its customer and entry channel. */
	private Order readToRun(Long orderId) throws AbiException {
		Order order = productOperationsDAO.getProductsofOrderInfo(orderId.longValue());
		if (order == null) {
			return null;
		}
		orderOperationsDAO.readEntryContext(order);
		order.setExtTransactionInfo(p2ExternalDAO.listExternalTransactionInfoByOrder(orderId.longValue()));
		order.setCustomer(customerOperationsDAO.getOrdersCustomer(orderId));
		Product[] products = order.getProducts();
		for (int i = 0; i < products.length; i++) {
			// what the line was entered with beyond TPRODUCT: its preferences and its generic models
			productOperationsDAO.getPreferencesByProductId(products[i], false);
			List addresses = productOperationsDAO.getProductAdresByProductId(products[i].getId());
			if (!addresses.isEmpty()) {
				products[i].setAddresses((Address[]) addresses.toArray(new Address[addresses.size()]));
			}
			com.sysabex.abi.utils.GenericModelUtil.readGenericModelsOfProductFromDB(products[i], p2GenericModelDAO, true);
		}
		ProcessStrategy inline = new ProcessStrategy();
		inline.setStrategy(0);
		order.setProcessStrategy(inline);
		return order;
	}

	/** Writes the order's header and its stored lines as the caller sends them. */
	private void write(Order order, int orderTypeId) throws AbiException {
		setOrderType(order, orderTypeId);
		orderOperationsDAO.updateMainOrder(order);
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			if (products[i].getId() != null) {
				productOperationsDAO.updateProduct(products[i], order, order.getCustomer());
			}
		}
	}

	/** Stores the order with its lines, and what they carry from their entry for when they run on from the queue. */
	private void store(Order order) throws AbiException {
		orderOperationsDAO.insertOrder(order);
		orderOperationsDAO.insertEntryContext(order);
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			com.sysabex.abi.utils.GenericModelUtil.updateGenericModelsOfProduct(order, products[i], p2GenericModelDAO, order.getEntryUser(), true);
		}
	}

	private void run(Order order, AbiProcess process, boolean runNow) throws AbiException {
		log.debug(order.getId() + " order of type " + order.getOrderType().getId() + " runs in " + process.getClass().getName());
		if (!runNow && !(process instanceof AbstractProcess) && order.getProcessStrategy() != null
				&& order.getProcessStrategy().getStrategy() == QUEUED) {
			Product[] products = order.getProducts();
			for (int i = 0; products != null && i < products.length; i++) {
				workflowOperationsDAO.enqueue(products[i]);
			}
			return;
		}
		process.process(order);
	}

	/** The error as the process maps it to its definition (the system error when there is none). */
	private AbiException handled(AbiProcess process, AbiException e, String trxId) {
		AbiException mapped = (process != null ? process : new AbiProcess()).handleProcessException(errorDAO, e, trxId);
		return mapped != null ? mapped : e;
	}

	private void setOrderType(Order order, int orderTypeId) {
		if (order.getOrderType() == null) {
			order.setOrderType(new OrderType());
		}
		order.getOrderType().setId(Integer.valueOf(orderTypeId));
	}

	private static int orderTypeOf(Order order) throws AbiException {
		if (order == null || order.getOrderType() == null || order.getOrderType().getId() == null) {
			AbiException e = new AbiException(SYSTEM_ERROR, "The order carries no order type");
			e.setGuiDescription("Talep tipi belirtilmemis.");
			throw e;
		}
		return order.getOrderType().getId().intValue();
	}

	private static Integer typeId(String orderTypeId) {
		try {
			return orderTypeId == null ? null : Integer.valueOf(orderTypeId.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The code's refusal of a line with another order open: error 448 listing the waiting orders' types. */
	private static void refuseIfWaiting(List waiting) throws AbiException {
		if (waiting == null || waiting.isEmpty()) {
			return;
		}
		String types = "Bekleyen Talep Tipi/Tipleri: ";
		for (int i = 0; i < waiting.size(); i++) {
			types += ((Option) waiting.get(i)).getDescription() + (i < waiting.size() - 1 ? "#" : "");
		}
		AbiException e = new AbiException(WAITING_OTHER_OPERATION, types);
		e.setErrorType(5);
		e.setGuiDescription(types);
		throw e;
	}

	private ApproveDequeue takeForApprove(String msisdn, Long productId, int channel, int productType, int flowStatus, int orderType,
			String loginName, String taxNo) throws AbiException {
		ApproveDequeue taken = ((JDBCWorkflowOperationsDAO) workflowOperationsDAO).takeForApprove(msisdn, productId, channel > 0 ? Integer.valueOf(channel) : null,
				productType > 0 ? Integer.valueOf(productType) : null, flowStatus > 0 ? Integer.valueOf(flowStatus) : null,
				orderType > 0 ? Integer.valueOf(orderType) : null, loginName, taxNo);
		if (taken == null) {
			return null;
		}
		// the approver has the line now: its flow goes on from where it waits
		workflowOperationsDAO.enqueue(taken.getProductId());
		return taken;
	}

	private HashMap errorMap() throws AbiException {
		if (abiErrorMap == null) {
			abiErrorMap = errorDAO.getErrorMap();
		}
		return abiErrorMap;
	}

	/**
	 * The checks of a SIM card to be given (as PortinControlStep makes them): a full serial number, in
	 * stock and free ("r" or "m", else 145), no other order waiting for it (80). Returns its HLR code.
	 */
	private int checkFreeSimCard(String simNo, Long productId) throws AbiException {
		if (simNo == null || simNo.length() < 18) {
			throw new AbiException(785);
		}
		JDBCProductOperationsDAO products = (JDBCProductOperationsDAO) productOperationsDAO;
		String[] stock = products.execFnSimToDnNumRead(simNo);
		if (!("r".equals(stock[3]) || "m".equals(stock[3]))) {
			throw new AbiException(145);
		}
		List waiting = orderOperationsDAO.checkWaitingOperationsBySimNo(simNo, Integer.valueOf(CommonStaticCodes.ABI_PORTIN_ORDERTYPE_ID), productId);
		if (!waiting.isEmpty()) {
			String types = "";
			for (int i = 0; i < waiting.size(); i++) {
				types += ((Option) waiting.get(i)).getDescription() + (i < waiting.size() - 1 ? "#" : "");
			}
			AbiException e = new AbiException(80);
			e.setGuiDescription(types);
			throw e;
		}
		return products.readSimHlrCode(simNo);
	}

	private static AbiException hlrMismatch() {
		AbiException e = new AbiException(471);
		e.setErrorCode("EB10060");
		return e;
	}

	/** The HLR of the code with its description; null for no code (-1). */
	private Hlr hlr(int hlrCode) throws AbiException {
		if (hlrCode < 0) {
			return null;
		}
		Hlr hlr = new Hlr();
		hlr.setHlrCode(hlrCode);
		hlr.setHlrDesc(((JDBCCommonCodesReadDAO) commonCodesReadDAO).getHlrCodeDescription(hlrCode));
		return hlr;
	}

	/** The CRM's product on the number, with its customer (as AbstractStep.getProductByMSISDN finds it); null when there is none. */
	private com.sysabex.toska.model.Product toskaProductOf(String msisdn) throws AbiException {
		try {
			ProductUtilOperations productUtil = (ProductUtilOperations) AbiConnectionHelper.getEJB("ProductUtilOperationsEJB",
					ProductUtilOperationsHome.class, ProductUtilOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			CustomerProductQuery query = (CustomerProductQuery) AbiConnectionHelper.getEJB("CustomerProductQueryEJB", CustomerProductQueryHome.class,
					CustomerProductQuery.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			int productId = productUtil.msisdn2ProductId(msisdn);
			com.sysabex.toska.model.Customer[] customers = query.searchByMSISDN(msisdn);
			for (int i = 0; customers != null && i < customers.length; i++) {
				for (Enumeration e = customers[i].getProducts().elements(); e.hasMoreElements();) {
					com.sysabex.toska.model.Product product = (com.sysabex.toska.model.Product) e.nextElement();
					if (product.getId() == productId) {
						product.setCustomer(customers[i]);
						return product;
					}
				}
			}
			return null;
		} catch (ToskaException e) {
			throw new AbiException(e);
		} catch (RemoteException e) {
			throw new AbiException(e);
		} catch (NamingException e) {
			throw new AbiException(e);
		}
	}


	// ---- Part 2: queries, reports, external transactions, product data, documents, APN, customer checks
	//
	// Filters named after channels follow the order's columns: a dealer or channel id is the selling
	// channel (TORDER.NCHANNEL_ID), a channel type the application it came through
	// (TORDER.NAPPLICATION_ID); a product type is the product's service type, a status its flow status.
	// Lists of orders come sorted by order id (OrderIdComparator).

	private final com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO p2OrderDAO = (com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.order.OrderOperationsDAO.class, 2);

	private final com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO p2ProductDAO = (com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.product.ProductOperationsDAO.class, 2);

	private final com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO p2CustomerDAO = (com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.customer.CustomerOperationsDAO.class, 2);

	private final com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO p2ExternalDAO = (com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO.class, 2);

	private final com.sysabex.abi.dao.document.DocumentOperationsDAO p2DocumentDAO = (com.sysabex.abi.dao.document.DocumentOperationsDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.document.DocumentOperationsDAO.class, 2);

	private final com.sysabex.abi.dao.provision.ProvisioningServicesDAO p2ApnDAO = (com.sysabex.abi.dao.provision.ProvisioningServicesDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.provision.ProvisioningServicesDAO.class, 2);

	private final com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO p2BillingDAO = (com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO.class, 2);

	private final com.sysabex.abi.dao.common.GenericModelOperationsDAO p2GenericModelDAO = (com.sysabex.abi.dao.common.GenericModelOperationsDAO) com.sysabex.abi.dao.DataAccessObjectFactory
			.getDAO(com.sysabex.abi.dao.common.GenericModelOperationsDAO.class, 2);

	/** Status of an APN assignment defined for a number and waiting for its product. */
	private static final long P2_APN_DEFINED = 1;

	/** Most numbers one APN range assignment may cover. */
	private static final int P2_MAX_APN_RANGE = 1000;

	/** Order type counted as an activation when the caller names none (new subscription). */
	private static final int P2_NEW_SUBSCRIPTION = 1;

	// -------- external transactions (OM-17)

	public ExternalTransactionInfo[] listExternalTransactionInfoByProduct(long productId) throws AbiException, RemoteException {
		return p2ExternalDAO.listExternalTransactionInfoByProduct(productId);
	}

	public ExternalTransactionInfo[] listExternalTransactionInfoByOrder(long orderId) throws AbiException, RemoteException {
		return p2ExternalDAO.listExternalTransactionInfoByOrder(orderId);
	}

	/**
	 * The orders carrying the external transaction value (first argument) whose products match the
	 * filters; poolOftrx is the external transaction's status. ABI's orders keep no sub-channel, so
	 * subChannelType does not narrow the search.
	 */
	public Order[] getOrdersByExternalTransactionAndChannel(String departmentCode, Integer subChannelType, Integer orderType, Integer status, Integer channelTypeId, Integer dealerId, Integer poolOftrx, Integer productType, Date startDate, Date endDate) throws AbiException, RemoteException {
		List found = p2OrderDAO.findOrderProducts(null, null, null, null, orderType, productType, null, status, p2Long(dealerId), null, channelTypeId,
				startDate, endDate, null, null, null, null, null, p2Required(departmentCode, "external transaction"), poolOftrx);
		return p2Array(p2Orders(found, true));
	}

	/**
	 * One order per product of the orders carrying the external transaction value, each with that
	 * product only; groupId is the process the product stands in. offset/limit page the products.
	 */
	public Order[] getProductsByExternalTransaction(String externalTransactionId, Integer statusId, Integer groupId, Integer orderType, Integer offset, Integer limit) throws AbiException, RemoteException {
		List found = p2OrderDAO.findOrderProducts(null, null, null, null, orderType, null, p2Long(groupId), statusId, null, null, null, null, null, null,
				null, null, null, null, p2Required(externalTransactionId, "external transaction"), null);
		found = p2Page(found, offset == null ? 0 : offset.intValue(), limit == null ? 0 : limit.intValue());
		List orders = new java.util.ArrayList();
		for (int i = 0; i < found.size(); i++) {
			orders.addAll(p2Orders(java.util.Collections.singletonList(found.get(i)), true));
		}
		return p2Array(orders);
	}

	/** The external transactions with the value and status (negative: any), of every order type; limit 0 or less: all. */
	public List getExtTransInfoNoOrderType(String externalTransactionId, int statusId, int offset, int limit) throws AbiException, RemoteException {
		List infos = p2ExternalDAO.listExternalTransactionInfoByValue(p2Required(externalTransactionId, "external transaction"),
				statusId < 0 ? null : Integer.valueOf(statusId));
		return p2Page(infos, offset, limit);
	}

	/**
	 * The products (in their orders) carrying the external transaction value (departmentId) that
	 * have reached the status, for the order type, customer type and channel type asked.
	 */
	public List getExternalTransactionPrerequisiteProducts(String departmentId, Long orderType, Long customerType, Long channelType, int status) throws AbiException, RemoteException {
		List found = p2OrderDAO.findOrderProducts(null, null, null, null, p2Int(orderType), null, null, Integer.valueOf(status), null, null,
				p2Int(channelType), null, null, null, null, null, null, p2Int(customerType), p2Required(departmentId, "external transaction"), null);
		return p2Orders(found, true);
	}

	/** The orders of the order type (first argument) that already carry the external transaction's value (OrderUtil.checkRefNo/checkPortId). */
	public List getOrderByExternalTrans(Long externalTxIdentifier, ExternalTransactionInfo externalTransactionInfo) throws AbiException, RemoteException {
		if (externalTransactionInfo == null || externalTransactionInfo.getValue() == null) {
			throw new AbiException("No external transaction value to look for");
		}
		return p2OrderDAO.getOrderByExternalTrans(externalTxIdentifier, externalTransactionInfo);
	}

	// -------- orders, products, customers (OM-15)

	public Product getValidProductInfo(Long productId) throws AbiException, RemoteException {
		return p2ProductDAO.getValidProductInfo(productId);
	}

	public Product getProductInfo(Long productId) throws AbiException, RemoteException {
		return p2ProductDAO.getProductInfo(productId);
	}

	/** The order (by order id, or the order of the product) with the product asked for only, and its customer; null when nothing matches. */
	public Order getSpecialOrder(Long customerId, Long productId, Long orderId) throws AbiException, RemoteException {
		if (customerId == null && productId == null && orderId == null) {
			throw new AbiException("An order, product or customer id is needed");
		}
		List orders = p2Orders(p2OrderDAO.findOrderProducts(orderId, productId, customerId, null, null, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null), productId != null);
		return orders.isEmpty() ? null : p2Complete((Order) orders.get(0));
	}

	/** The order with all it holds: products with their details, customer, external transactions and documents; null when unknown. */
	public Order getOrderInfo(Long orderId) throws AbiException, RemoteException {
		return p2Complete(p2ProductDAO.getProductsofOrderInfo(p2Required(orderId, "order id").longValue()));
	}

	/** As getOrderInfo: every caller (TriggerSimCopyOrderStep, MobilImzaChangeChargingPeriodProcess, ...) passes an order id. */
	public Order readAllOrderInfo(Long productId) throws AbiException, RemoteException {
		return getOrderInfo(productId);
	}

	/** The order with its products (their details and preferences) and its customer. */
	public Order getProductsofOrderInfo(Long orderId) throws AbiException, RemoteException {
		Order order = p2ProductDAO.getProductsofOrderInfo(p2Required(orderId, "order id").longValue());
		if (order != null) {
			order.setCustomer(p2CustomerDAO.getOrdersCustomer(order.getId()));
			Product[] products = order.getProducts();
			for (int i = 0; i < products.length; i++) {
				p2ProductDAO.getPreferencesByProductId(products[i], true);
			}
		}
		return order;
	}

	/** The order with its products as stored, nothing around them. */
	public Order getProductsofOrderInfoSimplified(Long orderId) throws AbiException, RemoteException {
		return p2ProductDAO.getProductsofOrderInfo(p2Required(orderId, "order id").longValue());
	}

	/** The product's order, holding that product only, with all its details (InvoiceCopyDetailValidationStep). */
	public Order readOneProductOrderInfo(long productId) throws AbiException, RemoteException {
		List orders = p2Orders(p2OrderDAO.findOrderProducts(null, Long.valueOf(productId), null, null, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null), true);
		if (orders.isEmpty()) {
			throw new AbiException("No product " + productId);
		}
		return p2Complete((Order) orders.get(0));
	}

	/** The customers of the orders entered for the line, each once. */
	public List getCustomerAllByMsisdn(String msisdn) throws AbiException, RemoteException {
		List orders = p2Orders(p2OrderDAO.findOrderProducts(null, null, null, p2Required(msisdn, "MSISDN"), null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null, null), false);
		java.util.Map customers = new java.util.LinkedHashMap();
		for (int i = 0; i < orders.size(); i++) {
			Customer customer = ((Order) orders.get(i)).getCustomer();
			if (customer != null && !customers.containsKey(customer.getId())) {
				customers.put(customer.getId(), customer);
			}
		}
		return new java.util.ArrayList(customers.values());
	}

	/** Every order entered for the line, whole, by order id. */
	public List getAllOrdersByMsisdn(String msisdn) throws AbiException, RemoteException {
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, null, p2Required(msisdn, "MSISDN"), null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null), false);
	}

	/** The orders paid through the internal payment whose reference (an external transaction value) is given. */
	public List getCCInternalPayment(String poin) throws AbiException, RemoteException {
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
				null, null, p2Required(poin, "payment reference"), null), false);
	}

	public Customer getOrdersCustomer(Long orderId) throws AbiException, RemoteException {
		return p2CustomerDAO.getOrdersCustomer(orderId);
	}

	/** The customer with its addresses; null when unknown. */
	public Customer getCustomerInfo(Long customerId) throws AbiException, RemoteException {
		Customer customer = p2CustomerDAO.getCustomer(p2Required(customerId, "customer id"));
		return customer == null ? null : setCustomerAddresses(customer);
	}

	/**
	 * The line's latest product: {MSISDN, order id, product id, order type, process id, flow status
	 * id}; empty when no order was entered for the line.
	 */
	public String[] getMsisdnStatus(String msisdn) throws AbiException, RemoteException {
		List found = p2OrderDAO.findOrderProducts(null, null, null, p2Required(msisdn, "MSISDN"), null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null);
		if (found.isEmpty()) {
			return new String[0];
		}
		Object[] last = (Object[]) found.get(found.size() - 1);
		Order order = p2ProductDAO.getProductsofOrderInfo(((Long) last[0]).longValue());
		Product product = p2ProductDAO.getProductInfo((Long) last[1]);
		Status flow = product.getFlowStatus();
		return new String[] { msisdn, String.valueOf(order.getId()), String.valueOf(product.getId()), String.valueOf(order.getOrderType().getId()),
				flow == null ? null : String.valueOf(flow.getProcessId()), flow == null ? null : String.valueOf(flow.getId()) };
	}

	public Product getPreferencesByProductId(Product product) throws AbiException, RemoteException {
		p2ProductDAO.getPreferencesByProductId(product, true);
		return product;
	}

	/** The latest order entered for the line (through the channel type, when given); null when none. */
	public Long getLastOrderIdByMsisdn(String msisdn, Integer channelType) throws AbiException, RemoteException {
		List ids = p2OrderIds(p2OrderDAO.findOrderProducts(null, null, null, p2Required(msisdn, "MSISDN"), null, null, null, null, null, null,
				channelType, null, null, null, null, null, null, null, null, null));
		return ids.isEmpty() ? null : (Long) ids.get(ids.size() - 1);
	}

	/**
	 * The end of a service period of the product: the start (or the product's entry date) plus
	 * periodType months; without a period type the product's charging period (months), else one
	 * month. A product type other than the product's is refused.
	 */
	public java.util.Date getExpireDate(Long productId, Integer productType, Integer periodType, java.util.Date startDate) throws AbiException, RemoteException {
		Product product = p2ProductDAO.getProductInfo(p2Required(productId, "product id"));
		if (product == null) {
			throw new AbiException("No product " + productId);
		}
		if (productType != null && productType.intValue() != product.getServiceType()) {
			throw new AbiException("Product " + productId + " is not of product type " + productType);
		}
		Integer months = periodType;
		if (months == null) {
			p2ProductDAO.getPreferencesByProductId(product, true);
			months = product.getProductPreferences().getChargingPeriod();
		}
		java.util.Calendar end = java.util.Calendar.getInstance();
		end.setTime(startDate != null ? startDate : product.getEntryDate() != null ? product.getEntryDate() : new java.util.Date());
		end.add(java.util.Calendar.MONTH, months == null ? 1 : months.intValue());
		return end.getTime();
	}

	/** The order with only those products whose reject reason is the code given (reasonType names the kind: only reject reasons are kept on products). */
	public Order getProductsofOrderByReason(Long orderId, String reasonCode, String reasonType) throws AbiException, RemoteException {
		Order order = getProductsofOrderInfo(orderId);
		if (order == null) {
			return null;
		}
		List kept = new java.util.ArrayList();
		Product[] products = order.getProducts();
		for (int i = 0; i < products.length; i++) {
			if (products[i].getRejectReason() != null && String.valueOf(products[i].getRejectReason().getId()).equals(reasonCode == null ? null : reasonCode.trim())) {
				kept.add(products[i]);
			}
		}
		order.setProducts((Product[]) kept.toArray(new Product[kept.size()]));
		return order;
	}

	/** The publish values (Reason) of the reason id given. */
	public List getPublishReasonValue(Long orderId) throws AbiException, RemoteException {
		return p2ProductDAO.getPublishReasonValue(p2Required(orderId, "reason id").longValue());
	}

	/**
	 * The orders of an order type on the line whose product stands at the flow status and process
	 * given: callers pass (msisdn, orderTypeId, flowStatusId, processId), e.g. (msisdn, 3L, null,
	 * null) in MimzaReAuthorizeStep. Without an order type, every order on the line that matches.
	 */
	public List getGsmNoSpecialOrder(String msisdn, Long orderId, Long productId, Long customerId) throws AbiException, RemoteException {
		if (orderId != null) {
			return p2OrderDAO.getGsmNoSpecialOrder(p2Required(msisdn, "MSISDN"), orderId.longValue(), productId, customerId);
		}
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, null, p2Required(msisdn, "MSISDN"), null, null, customerId, p2Int(productId), null,
				null, null, null, null, null, null, null, null, null, null, null), false);
	}

	/** As getGsmNoSpecialOrder, with each product's generic models read in. */
	public List getGsmNoSpecialOrderWithGenericModels(String msisdn, Long orderId, Long productId, Long customerId) throws AbiException, RemoteException {
		return p2WithGenericModels(getGsmNoSpecialOrder(msisdn, orderId, productId, customerId));
	}

	/**
	 * The products (in their orders) of the customer with the tax number, of the order type and
	 * product type, entered between the dates; the TAP type and currency are not kept on ABI's
	 * orders and do not narrow the search.
	 */
	public List getTapProductDetails(String taxNo, Long orderTypeId, Long tapTypeId, java.util.Date tapStartDate, java.util.Date tapEndDate, String tapTypeString, String selectedCurrencyString, Integer productTypeId) throws AbiException, RemoteException {
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, null, null, p2Int(orderTypeId), productTypeId, null, null, null, null, null,
				tapStartDate, tapEndDate, null, p2Required(taxNo, "tax number"), null, null, null, null, null), true);
	}

	/** The id of the order's product on the line; null when the order has none. */
	public Long getProductInfoByOrderMsisdn(final Long orderId, String msisdn) throws AbiException, RemoteException {
		List found = p2OrderDAO.findOrderProducts(p2Required(orderId, "order id"), null, null, p2Required(msisdn, "MSISDN"), null, null, null, null,
				null, null, null, null, null, null, null, null, null, null, null, null);
		return found.isEmpty() ? null : (Long) ((Object[]) found.get(0))[1];
	}

	// -------- reports and counts (OM-16)

	/** Products of the product type (0: any) entered for the customer (by citizen number when given, else by customer id) between the dates. */
	public int getProductCountByCitizenNo(long customerId, int productType, String citizenNo, java.util.Date startDate, java.util.Date endDate) throws AbiException, RemoteException {
		Long citizen = null;
		if (citizenNo != null && citizenNo.trim().length() > 0) {
			try {
				citizen = Long.valueOf(citizenNo.trim());
			} catch (NumberFormatException e) {
				throw new AbiException("Invalid citizen number " + citizenNo);
			}
		}
		if (citizen == null && customerId <= 0) {
			throw new AbiException("A citizen number or customer id is needed");
		}
		return p2OrderDAO.findOrderProducts(null, null, citizen == null ? Long.valueOf(customerId) : null, null, null, p2Positive(productType), null,
				null, null, null, null, startDate, endDate, citizen, null, null, null, null, null, null).size();
	}

	/**
	 * Products sold by the dealer (channel id) between the dates; dealerType is the dealer code,
	 * channelType the application id; zero order type, product type or status: any.
	 */
	public int getProductCountByDealer(Long dealerId, String dealerType, String channelType, int orderType, int productType, java.util.Date startDate, java.util.Date endDate, int orderStatus) throws AbiException, RemoteException {
		return p2OrderDAO.findOrderProducts(null, null, null, null, p2Positive(orderType), p2Positive(productType), null, p2Positive(orderStatus),
				dealerId, p2Blank(dealerType), p2Number(channelType), startDate, endDate, null, null, null, null, null, null, null).size();
	}

	/** The products in flow (in their orders) matching the filters; customerCtivationDateActId is the order type. */
	public List getFlowProductsByChannel(Long productId, Long customerCtivationDateActId, Long customerId, java.sql.Date startDate, java.sql.Date endDate, String msisdn, Integer productType, Integer channel, Integer status) throws AbiException, RemoteException {
		return p2Orders(p2OrderDAO.findOrderProducts(null, productId, customerId, p2Blank(msisdn), p2Int(customerCtivationDateActId), productType, null,
				status, p2Long(channel), null, null, startDate, endDate, null, null, null, null, null, null, null), true);
	}

	/** The products (in their orders) standing in the process, of the customer, order type (operationType), dates and line given. */
	public List getFlowProductsByProcessId(Long processId, Long customerId, Long operationType, java.sql.Date startDate, java.sql.Date endDate, String msisdn) throws AbiException, RemoteException {
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, customerId, p2Blank(msisdn), p2Int(operationType), null,
				p2Required(processId, "process id"), null, null, null, null, startDate, endDate, null, null, null, null, null, null, null), true);
	}

	public List getFlowProductsByProcessIdWithGenericModels(Long processId, Long customerId, Long operationType, Date startDate, Date endDate, String msisdn) throws AbiException, RemoteException {
		return p2WithGenericModels(getFlowProductsByProcessId(processId, customerId, operationType, startDate, endDate, msisdn));
	}

	/** The orders the dealer (channel id) entered through the channel type (application), for the line when given, between the dates. */
	public List getDealerOrder(String msisdn, Long dealerId, Long channelId, java.sql.Date startDate, java.sql.Date endDate) throws AbiException, RemoteException {
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, null, p2Blank(msisdn), null, null, null, null, dealerId, null, p2Int(channelId),
				startDate, endDate, null, null, null, null, null, null, null), false);
	}

	/** As the five-argument form, of the order type (0: any) and with the channel type given as text when the channel id is not; ABI's orders keep no user type. */
	public List getDealerOrder(String msisdn, Long dealerId, Long channelId, java.sql.Date startDate, java.sql.Date endDate, int orderType, String channelType, Integer userType) throws AbiException, RemoteException {
		Integer application = channelId != null ? p2Int(channelId) : p2Number(channelType);
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, null, p2Blank(msisdn), p2Positive(orderType), null, null, null, dealerId, null,
				application, startDate, endDate, null, null, null, null, null, null, null), false);
	}

	/** The orders of the order type for the line (identifier) between the dates, through the channel type (0: any); ABI's orders keep no user role. */
	public List getDealerOrder(String identifier, Long userRoleTypeId, Long orderTypeId, java.sql.Date startDate, java.sql.Date endDate, int channelTypeId) throws AbiException, RemoteException {
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, null, p2Blank(identifier), p2Int(orderTypeId), null, null, null, null, null,
				p2Positive(channelTypeId), startDate, endDate, null, null, null, null, null, null, null), false);
	}

	/**
	 * The products (in their orders) matching the filters: customer, product type, status, dates,
	 * selling channel, line, citizen or tax number, order type. haberlesmeKodu (the CRM's
	 * communication code) is not kept on ABI's orders and does not narrow the search.
	 */
	public List getQueryProductInfo(Long customerId, Long haberlesmeKodu, Integer productType, Integer productStatus, java.util.Date startDate, java.util.Date endDate, Integer channel, String msisdn, String citizenNo, String taxNo, Integer orderType) throws AbiException, RemoteException {
		Long citizen = p2Blank(citizenNo) == null ? null : p2LongNumber(citizenNo) == null ? Long.valueOf(-1) : p2LongNumber(citizenNo);
		return p2Orders(p2OrderDAO.findOrderProducts(null, null, customerId, p2Blank(msisdn), orderType, productType, null, productStatus,
				p2Long(channel), null, null, startDate, endDate, citizen, p2Blank(taxNo), null, null, null, null, null), true);
	}

	/** The channel of the order (first argument) when it is one of the four channel ids (third to sixth), as Options of id and description. */
	public List getChannelInfo(Long userId, Long dealerId, Long channelId, Long customerId, Long startDate, Long endDate) throws AbiException, RemoteException {
		return p2OrderDAO.getChannelInfo(userId, dealerId, p2Required(channelId, "channel id").longValue(), customerId, startDate, endDate);
	}

	/** The orders of the order type on the line sold by the dealer (channel id) through the channel type; null filters: any. */
	public Order[] getOrdersOfGsmByChannel(String msisdn, Integer orderType, Integer dealerId, Integer channelTypeId) throws AbiException, RemoteException {
		return p2Array(p2Orders(p2OrderDAO.findOrderProducts(null, null, null, p2Required(msisdn, "MSISDN"), orderType, null, null, null,
				p2Long(dealerId), null, channelTypeId, null, null, null, null, null, null, null, null, null), false));
	}

	/**
	 * utils/OrderCountUtil.orderCount: OrderUtil.checkPrepaidLimit calls it as (opCode,
	 * customerType, citizenNo, firstName, lastName, birthDate, dealerCode, parentDealerCode,
	 * tsnCode, creationDate, channel).
	 */
	public int orderCount(Integer subChannelType, Long productType, String channelType, String customerGroupCode, String dealerNo, String dateTypeDealer, String startDate, String endDate, String userRoleId, String orderType, String status) throws AbiException, RemoteException {
		return com.sysabex.abi.utils.OrderCountUtil.orderCount(subChannelType, productType, channelType, customerGroupCode, dealerNo, dateTypeDealer,
				startDate, endDate, userRoleId, orderType, status);
	}

	/**
	 * Activations since the date of the person (by citizen number, else by name and surname) under
	 * the individual order type, plus those of the company (by tax number) under the corporate one;
	 * either order type null: new subscription.
	 */
	public Long getActivationCountByName(Long individualRoot, Long corpRoot, String name, String surname, String tax, String citizenNo, Date yenidoguActivationCount) throws AbiException, RemoteException {
		return getActivationCountByName(individualRoot, corpRoot, name, surname, tax, citizenNo, yenidoguActivationCount, null, null);
	}

	/** As the seven-argument form, for the customer type when given (desc is only a label of the caller's). */
	public Long getActivationCountByName(Long individualRoot, Long corpRoot, String name, String surname, String tax, String citizenNo, Date yenidoguActivationCount, String desc, Integer customerType) throws AbiException, RemoteException {
		Integer individual = individualRoot == null ? Integer.valueOf(P2_NEW_SUBSCRIPTION) : p2Int(individualRoot);
		Integer corporate = corpRoot == null ? Integer.valueOf(P2_NEW_SUBSCRIPTION) : p2Int(corpRoot);
		long count = 0;
		Long citizen = p2LongNumber(citizenNo);
		if (citizen != null || (p2Blank(name) != null && p2Blank(surname) != null)) {
			count += p2OrderDAO.findOrderProducts(null, null, null, null, individual, null, null, null, null, null, null, yenidoguActivationCount, null,
					citizen, null, citizen == null ? name.trim() : null, citizen == null ? surname.trim() : null, customerType, null, null).size();
		}
		if (p2Blank(tax) != null) {
			count += p2OrderDAO.findOrderProducts(null, null, null, null, corporate, null, null, null, null, null, null, yenidoguActivationCount, null,
					null, tax.trim(), null, null, customerType, null, null).size();
		}
		return Long.valueOf(count);
	}

	/**
	 * Writes the dealers' targets: each element a Map with DEALER_CODE, PERIOD, TARGET (a number) and
	 * optionally ORDER_TYPE_ID. FALSE for an empty list; an element without dealer, period or target
	 * is refused before anything is written.
	 */
	public Boolean insertDealerTargetInfo(List dealerTargetInfoList) throws AbiException, RemoteException {
		if (dealerTargetInfoList == null || dealerTargetInfoList.isEmpty()) {
			return Boolean.FALSE;
		}
		for (int i = 0; i < dealerTargetInfoList.size(); i++) {
			Object element = dealerTargetInfoList.get(i);
			if (!(element instanceof java.util.Map) || ((java.util.Map) element).get("DEALER_CODE") == null || ((java.util.Map) element).get("PERIOD") == null
					|| p2Number(String.valueOf(((java.util.Map) element).get("TARGET"))) == null) {
				throw new AbiException("Dealer target " + (i + 1) + " needs DEALER_CODE, PERIOD and a numeric TARGET");
			}
		}
		for (int i = 0; i < dealerTargetInfoList.size(); i++) {
			java.util.Map target = (java.util.Map) dealerTargetInfoList.get(i);
			Object orderType = target.get("ORDER_TYPE_ID");
			p2OrderDAO.insertDealerTarget(String.valueOf(target.get("DEALER_CODE")), String.valueOf(target.get("PERIOD")),
					orderType == null ? null : p2Number(String.valueOf(orderType)), p2Number(String.valueOf(target.get("TARGET"))), null);
		}
		return Boolean.TRUE;
	}

	// -------- product data (OM-18)

	/** Writes the product's preferences (new row or over the old one); returns the product id. */
	public Long updateInsertProductPreference(Product product, Order order) throws AbiException, RemoteException {
		p2ProductDAO.updateInsertProductPreference(p2Product(product), order);
		return product.getId();
	}

	/** Writes the product's external details; returns the id of their row. */
	public Long updateInsertProductExternalDetails(Product product, Order order) throws AbiException, RemoteException {
		p2ProductDAO.updateInsertProductExternalDetails(p2Product(product), order);
		com.sysabex.abi.model.ProductExternalDetails stored = p2ProductDAO.getExternalByProductId(product.getId());
		return stored == null ? null : stored.getExternalUniqueId();
	}

	/** As updateInsertProductPreference (MobilImzaChangeChargingPeriodProcess writes the charging period through it). */
	public Long updateInsertProductPrefrences(Product product, Order order) throws AbiException, RemoteException {
		return updateInsertProductPreference(product, order);
	}

	/** The CRM addresses (AddressInfo) of the CRM product id given. */
	public List getToskaAddresses(Integer districtId) throws AbiException, RemoteException {
		return p2ProductDAO.getToskaAddresses(p2Required(districtId, "product id").intValue());
	}

	/** The delivery time slots of the channel type, as Options of slot id and "HH:MM-HH:MM". */
	public List listTimeSlots(Integer channelType) throws AbiException, RemoteException {
		return p2OrderDAO.listTimeSlots(channelType);
	}

	/** The customer with its stored addresses set. */
	public Customer setCustomerAddresses(Customer cutomer) throws AbiException, RemoteException {
		if (cutomer == null || cutomer.getId() == null) {
			throw new AbiException("A stored customer is needed");
		}
		List addresses = p2CustomerDAO.getCustomerAddresses(cutomer.getId());
		cutomer.setAddresses((Address[]) addresses.toArray(new Address[addresses.size()]));
		return cutomer;
	}

	/** Writes the address of the order's customer (a new one when it has no id yet). */
	public void updateInsertCustomerAddress(Order order, Address address) throws AbiException, RemoteException {
		if (order == null || order.getCustomer() == null || order.getCustomer().getId() == null) {
			throw new AbiException("The order has no stored customer");
		}
		p2CustomerDAO.updateInsertCustomerAddressAutoCommit(order.getCustomer(), p2Required(address, "address"), order);
	}

	public void updateInsertProductProperty(Product product, Order order) throws AbiException, RemoteException {
		p2ProductDAO.updateInsertProductProperty(order, p2Product(product));
	}

	// -------- documents and scanning (OM-19)

	public Document[] getAllDocumentSet(Long orderId) throws AbiException, RemoteException {
		return p2Documents(p2DocumentDAO.listDocuments(p2Required(orderId, "order id"), null, null, false, false));
	}

	public Document[] getDocumentSet(Long orderId, Long documentTypeId) throws AbiException, RemoteException {
		return p2Documents(p2DocumentDAO.listDocuments(p2Required(orderId, "order id"), null, documentTypeId, false, false));
	}

	/** Every document of the product. */
	public List getOrderDocumentInfo(Long productId) throws AbiException, RemoteException {
		return p2DocumentDAO.listDocuments(null, p2Required(productId, "product id"), null, false, false);
	}

	/** The product's documents not cancelled. */
	public List getOrderActiveDocuments(Long productId) throws AbiException, RemoteException {
		return p2DocumentDAO.listDocuments(null, p2Required(productId, "product id"), null, true, false);
	}

	/** The order's documents whose scan has been received. */
	public List getScannedDocList(Long orderId) throws AbiException, RemoteException {
		return p2DocumentDAO.listDocuments(p2Required(orderId, "order id"), null, null, true, true);
	}

	/** Writes the document for the order (and its first product); returns its id. */
	public Long insertDocument(Document document, Order order) throws AbiException, RemoteException {
		if (order == null || order.getId() == null) {
			throw new AbiException("A stored order is needed for the document");
		}
		Product[] products = order.getProducts();
		Long productId = products == null || products.length == 0 || products[0] == null ? null : products[0].getId();
		return p2DocumentDAO.insertDocument(p2Required(document, "document"), order.getId(), productId, p2User(order));
	}

	public void updateDocument(Document document, Order order) throws AbiException, RemoteException {
		if (document == null || document.getDocumentId() == null) {
			throw new AbiException("A stored document is needed");
		}
		if (p2DocumentDAO.updateDocument(document, p2User(order)) == 0) {
			throw new AbiException("No document " + document.getDocumentId());
		}
	}

	/** Writes the documents of the order's products and of the order itself: those with an id over their rows, the others as new ones. */
	public void updateInsertDocument(Order order) throws AbiException, RemoteException {
		if (order == null || order.getId() == null) {
			throw new AbiException("A stored order is needed for the documents");
		}
		Product[] products = order.getProducts() == null ? new Product[0] : order.getProducts();
		for (int i = 0; i < products.length; i++) {
			p2WriteDocuments(products[i].getDocuments(), order, products[i].getId());
		}
		p2WriteDocuments(order.getDocuments(), order, products.length == 0 ? null : products[0].getId());
	}

	/** Marks the TAM document of each product of the order approved. */
	public void updateTamDocStatusApproved(Order order) throws AbiException, RemoteException {
		Product[] products = p2Required(order, "order").getProducts() == null ? new Product[0] : order.getProducts();
		for (int i = 0; i < products.length; i++) {
			if (products[i].getProductExternalDetails() == null) {
				products[i].setProductExternalDetails(p2ProductDAO.getExternalByProductId(products[i].getId()));
			}
			p2ProductDAO.updateTamDocIdAndStatus(products[i], order);
		}
	}

	/** True when the customer's orders (or the product) hold documents not yet dispatched. */
	public boolean checkUnsentDocs(Long customerId, Long productId) throws AbiException, RemoteException {
		if (customerId == null && productId == null) {
			throw new AbiException("A customer or product id is needed");
		}
		return p2DocumentDAO.countUnsentDocuments(customerId, productId) > 0;
	}

	/** Records a scan done under a ticket; an unknown or used-up ticket is refused. */
	public void insertScanLog(String ticketId, String ipAddress, String numberOfImage, String physicalPageCount, String deviceName, String csid, String color, String patchT, String userName) throws AbiException, RemoteException {
		String details = p2DocumentDAO.getScanTicketDetails(p2Required(ticketId, "ticket"));
		if (details == null || details.indexOf(";status=VALID;") < 0) {
			throw new AbiException("Scan ticket " + ticketId + " is not valid");
		}
		p2DocumentDAO.insertScanLog(ticketId, ipAddress, numberOfImage, physicalPageCount, deviceName, csid, color, patchT, userName);
	}

	/** A new scan ticket for the operation point. */
	public String getTicketForDocumentScan(String operationPoint) throws AbiException, RemoteException {
		String ticket = java.util.UUID.randomUUID().toString();
		p2DocumentDAO.insertScanTicket(ticket, p2Required(operationPoint, "operation point"), null);
		return ticket;
	}

	public void invalidateTicketForDocumentScan(String ticketId) throws AbiException, RemoteException {
		if (p2DocumentDAO.invalidateScanTicket(p2Required(ticketId, "ticket")) == 0) {
			throw new AbiException("Scan ticket " + ticketId + " is unknown or no longer valid");
		}
	}

	/** The ticket's operation point, status and scan count ("ticketId=..;operationPoint=..;status=VALID|INVALID;scans=n"). */
	public String getTicketDetailsForDocumentScan(String ticketId) throws AbiException, RemoteException {
		String details = p2DocumentDAO.getScanTicketDetails(p2Required(ticketId, "ticket"));
		if (details == null) {
			throw new AbiException("Unknown scan ticket " + ticketId);
		}
		return details;
	}

	// -------- APN assignment (OM-20)

	/** Sets each assignment's status (by its id) to the one it carries. */
	public void setGsmAPNstatus(List gsmApnAssignList) throws AbiException, RemoteException {
		for (int i = 0; gsmApnAssignList != null && i < gsmApnAssignList.size(); i++) {
			GsmApnAssign apn = (GsmApnAssign) gsmApnAssignList.get(i);
			if (apn.getGsmmNoAppnAssignId() == null || apn.getGsmmNoAppnAssignStatus() == null) {
				throw new AbiException("APN assignment " + (i + 1) + " needs an id and a status");
			}
			String user = apn.getModifyUser() == null ? null : apn.getModifyUser().getUsername();
			if (p2ApnDAO.updateGsmApnAssignStatus(apn.getGsmmNoAppnAssignId(), apn.getGsmmNoAppnAssignStatus(), user) == 0) {
				throw new AbiException("No APN assignment " + apn.getGsmmNoAppnAssignId());
			}
		}
	}

	/** The assignments of the line, of the CRM customer, firm tax number, firm and status given (null: any). */
	public GsmApnAssign[] getGsmAPNInfo(String msisdn, Long customerId, Long taxNo, Long APNFirmInfoNo, Integer APNAssignStatus) throws AbiException, RemoteException {
		List list = p2ApnDAO.findGsmApnAssignments(p2Blank(msisdn), p2Blank(msisdn), customerId, taxNo == null ? null : String.valueOf(taxNo),
				APNFirmInfoNo, null, p2Long(APNAssignStatus));
		return (GsmApnAssign[]) list.toArray(new GsmApnAssign[list.size()]);
	}

	public List getGsmAPNFirmInfoById(Long APNFirmInfoId) throws AbiException, RemoteException {
		return p2ApnDAO.getApnFirmInfo(p2Required(APNFirmInfoId, "APN firm id"));
	}

	/**
	 * Assigns the firm's APN (the template's firm and APN code) to every number of the range, at most
	 * P2_MAX_APN_RANGE numbers of one length. A number that already holds the APN (defined or
	 * linked) is not assigned again: it comes back with exception id 1 and its description. Returns
	 * one GsmApnAssign per number, in order.
	 */
	public List insertAPNAssignmentsByRange(GsmApnAssign gsmApnAssign, String startRange, String endRange) throws AbiException, RemoteException {
		long[] range = p2Range(startRange, endRange);
		if (p2Required(gsmApnAssign, "APN assignment").getFirmId() == null || gsmApnAssign.getApnCode() == null) {
			throw new AbiException("The APN firm and APN code are needed");
		}
		GsmApnAssign firm = null;
		List firms = p2ApnDAO.getApnFirmInfo(gsmApnAssign.getFirmId());
		for (int i = 0; i < firms.size(); i++) {
			if (gsmApnAssign.getApnCode().equals(((GsmApnAssign) firms.get(i)).getApnCode())) {
				firm = (GsmApnAssign) firms.get(i);
			}
		}
		if (firm == null) {
			throw new AbiException("APN " + gsmApnAssign.getApnCode() + " is not defined for firm " + gsmApnAssign.getFirmId());
		}
		String user = gsmApnAssign.getModifyUser() != null ? gsmApnAssign.getModifyUser().getUsername()
				: gsmApnAssign.getEntryUser() == null ? null : gsmApnAssign.getEntryUser().getUsername();
		List result = new java.util.ArrayList();
		int length = startRange.trim().length();
		for (long n = range[0]; n <= range[1]; n++) {
			String gsmNo = p2Pad(n, length);
			GsmApnAssign apn = new GsmApnAssign();
			apn.setGsmNo(gsmNo);
			apn.setFirmId(firm.getFirmId());
			apn.setFirmName(firm.getFirmName());
			apn.setFirmType(firm.getFirmType());
			apn.setFirmTypeDesc(firm.getFirmTypeDesc());
			apn.setApnCode(firm.getApnCode());
			apn.setApnSPCode(gsmApnAssign.getApnSPCode() != null ? gsmApnAssign.getApnSPCode() : firm.getApnSPCode());
			apn.setApnSNCode(gsmApnAssign.getApnSNCode() != null ? gsmApnAssign.getApnSNCode() : firm.getApnSNCode());
			apn.setNcrmNcst(gsmApnAssign.getNcrmNcst() != null ? gsmApnAssign.getNcrmNcst() : firm.getNcrmNcst());
			apn.setOrderTypeId(gsmApnAssign.getOrderTypeId());
			apn.setProductTypeId(gsmApnAssign.getProductTypeId());
			apn.setCustomerTypeId(gsmApnAssign.getCustomerTypeId());
			apn.setAssignmentBeginDate(gsmApnAssign.getAssignmentBeginDate());
			apn.setAssignmentEndDate(gsmApnAssign.getAssignmentEndDate());
			apn.setGsmmNoAppnAssignStatus(Long.valueOf(P2_APN_DEFINED));
			apn.setModifyUser(gsmApnAssign.getModifyUser());
			if (p2HoldsApn(gsmNo, firm.getApnCode())) {
				apn.setExceptionId(Long.valueOf(1));
				apn.setExceptionDesc(gsmNo + " already holds APN " + firm.getApnCode());
			} else {
				p2ApnDAO.insertGsmApnAssign(apn, user);
			}
			result.add(apn);
		}
		return result;
	}

	/** The assignments in the number range (either end may be null) of the template's CRM customer, firm, APN code and status (null: any). */
	public List getGsmAPNAssignments(GsmApnAssign gsmApnAssign, String startRange, String endRange) throws AbiException, RemoteException {
		GsmApnAssign t = gsmApnAssign == null ? new GsmApnAssign() : gsmApnAssign;
		if (p2Blank(startRange) != null && p2Blank(endRange) != null) {
			p2Range(startRange, endRange);
		}
		return p2ApnDAO.findGsmApnAssignments(p2Blank(startRange), p2Blank(endRange), t.getNcrmNcst(), null, t.getFirmId(), t.getApnCode(),
				t.getGsmmNoAppnAssignStatus());
	}

	// -------- customer checks (OM-21)

	/** Publishes the event of the line to the CRM (UDB); 0 once it is recorded. */
	public int udbPublishEvent(int event, String msisdn, Long customerId, Long productId, java.sql.Timestamp eventDate, String description) throws AbiException, RemoteException {
		p2ProductDAO.execUdbPublishEvent(event, p2Required(msisdn, "MSISDN"), productId, customerId, eventDate, description, true);
		return 0;
	}

	/** Lifts the customer's ABI blacklist entry for the reason and order; a customer not on the list is refused. */
	public void setAbiBlackListStatus(String customerId, Long qusReasonCode, Long orderId) throws AbiException, RemoteException {
		if (p2CustomerDAO.liftAbiBlacklist(p2Required(customerId, "customer id"), qusReasonCode, orderId, null) == 0) {
			throw new AbiException("Customer " + customerId + " is not on the ABI blacklist");
		}
	}

	/** Puts the order's customer on the ABI blacklist with the entry's type, reason and value; returns the entry's id. */
	public Long insertToAbiBlacklist(Order order, Product product, BlackList blackList) throws AbiException, RemoteException {
		if (order == null || order.getCustomer() == null || order.getCustomer().getId() == null) {
			throw new AbiException("The order has no stored customer to blacklist");
		}
		if (p2Required(blackList, "blacklist entry").getBlackListValue() == null || blackList.getBlackListType() == null) {
			throw new AbiException("The blacklist entry needs a type and a value");
		}
		return p2CustomerDAO.insertAbiBlacklist(String.valueOf(order.getCustomer().getId()), blackList, order.getId(),
				product == null ? null : product.getId(), p2User(order));
	}

	public Long getAbiBlackListId(String customerId) throws AbiException, RemoteException {
		return p2CustomerDAO.getAbiBlackListId(p2Required(customerId, "customer id"));
	}

	/**
	 * The billing credit check of the line's customer: its billing account code from the line's
	 * latest product, the CRM customer (NCST) from the same product, else the id given.
	 */
	public boolean logicalCreditControlCheck(String msisdn, Long customerId, Order order) throws AbiException, RemoteException {
		String custCode = null;
		Long ncst = customerId;
		List found = p2OrderDAO.findOrderProducts(null, null, null, p2Required(msisdn, "MSISDN"), null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null);
		for (int i = found.size() - 1; i >= 0 && custCode == null; i--) {
			com.sysabex.abi.model.ProductExternalDetails external = p2ProductDAO.getExternalByProductId((Long) ((Object[]) found.get(i))[1]);
			if (external != null && external.getBscsCustCode() != null) {
				custCode = external.getBscsCustCode();
				ncst = external.getCrmNcst() != null ? external.getCrmNcst() : customerId;
			}
		}
		return p2BillingDAO.logicalCreditControlCheck(custCode, ncst, order);
	}

	/** Sends the message to the line through the CRM's SMS service under the department's variant; true when it was accepted. */
	public boolean vasProxySendSms(Integer departmentNo, String msisdn, String message) throws AbiException, RemoteException {
		com.sysabex.toska.ejb.vas.VasNIFSms sms;
		try {
			sms = (com.sysabex.toska.ejb.vas.VasNIFSms) com.sysabex.abi.utils.AbiConnectionHelper.getEJB("VasNIFSmsEJB",
					com.sysabex.abi.utils.AbiConnectionHelper.TOSKA_PROVIDER_URL);
		} catch (NamingException e) {
			throw new AbiException("SMS service not reachable", e);
		}
		try {
			String result = sms.sendNIFSms(departmentNo == null ? null : String.valueOf(departmentNo), "", "", "", p2Required(msisdn, "MSISDN"), message);
			return result != null && result.startsWith("0");
		} catch (ToskaException e) {
			log.warn("SMS to " + msisdn + " refused: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Refuses an identity on the blacklist: identifier is the identity number, customerTypeId its
	 * kind as the identity list keys it (1 citizen number, 2 identity card). The channel and the user
	 * are the asker's: no order type is given, and the blacklist is checked for every asker.
	 */
	public void customerIdentityValidation(String identifier, java.lang.Long customerTypeId, java.lang.Long channelId, java.lang.Long userId) throws AbiException, RemoteException {
		p2CustomerDAO.customerIdentityValidation(p2Required(identifier, "identity number"), p2Required(customerTypeId, "identity type"), null,
				Long.valueOf(1));
	}

	// -------- helpers of part 2

	/** The orders of the {order id, product id} pairs, by order id, with their customers; onlyMatched keeps only the products found. */
	private List p2Orders(List found, boolean onlyMatched) throws AbiException {
		java.util.Map productIds = new java.util.HashMap();
		for (int i = 0; i < found.size(); i++) {
			Object[] pair = (Object[]) found.get(i);
			java.util.Set ids = (java.util.Set) productIds.get(pair[0]);
			if (ids == null) {
				ids = new java.util.HashSet();
				productIds.put(pair[0], ids);
			}
			ids.add(pair[1]);
		}
		List orders = new java.util.ArrayList();
		List orderIds = p2OrderIds(found);
		for (int i = 0; i < orderIds.size(); i++) {
			Long orderId = (Long) orderIds.get(i);
			Order order = p2ProductDAO.getProductsofOrderInfo(orderId.longValue());
			if (order == null) {
				continue;
			}
			if (onlyMatched) {
				java.util.Set ids = (java.util.Set) productIds.get(orderId);
				List kept = new java.util.ArrayList();
				for (int j = 0; j < order.getProducts().length; j++) {
					if (ids.contains(order.getProducts()[j].getId())) {
						kept.add(order.getProducts()[j]);
					}
				}
				order.setProducts((Product[]) kept.toArray(new Product[kept.size()]));
			}
			order.setCustomer(p2CustomerDAO.getOrdersCustomer(orderId));
			orders.add(order);
		}
		return orders;
	}

	/** The distinct order ids of {order id, product id} pairs, sorted by their numeric value. */
	private List p2OrderIds(List found) {
		java.util.Set ids = new java.util.HashSet();
		for (int i = 0; i < found.size(); i++) {
			ids.add(((Object[]) found.get(i))[0]);
		}
		List sorted = new java.util.ArrayList(ids);
		java.util.Collections.sort(sorted, new OrderIdComparator(this));
		return sorted;
	}

	/**
	 * The order with its header, customer (and its generic models), relations, external transactions
	 * and documents, and each product's preferences, addresses, documents and generic models.
	 */
	private Order p2Complete(Order order) throws AbiException {
		if (order == null) {
			return null;
		}
		p2OrderDAO.readOrderHeader(order);
		order.setCustomer(p2CustomerDAO.getOrdersCustomer(order.getId()));
		if (order.getCustomer() != null) {
			com.sysabex.abi.utils.GenericModelUtil.readGenericModelsOfCustomerFromDB(order.getCustomer(), p2GenericModelDAO, true);
		}
		order.setParentRelations(p2OrderDAO.getParentRelations(order.getId()));
		order.setChildRelations(p2OrderDAO.getChildRelations(order.getId()));
		order.setExtTransactionInfo(p2ExternalDAO.listExternalTransactionInfoByOrder(order.getId().longValue()));
		order.setDocuments(p2Documents(p2DocumentDAO.listDocuments(order.getId(), null, null, false, false)));
		Product[] products = order.getProducts();
		for (int i = 0; i < products.length; i++) {
			Product p = products[i];
			p2ProductDAO.getPreferencesByProductId(p, true);
			List addresses = p2ProductDAO.getProductAdresByProductId(p.getId());
			p.setAddresses((Address[]) addresses.toArray(new Address[addresses.size()]));
			p.setDocuments(p2Documents(p2DocumentDAO.listDocuments(null, p.getId(), null, false, false)));
			p.setOrder(order);
			com.sysabex.abi.utils.GenericModelUtil.readGenericModelsOfProductFromDB(p, p2GenericModelDAO, true);
		}
		return order;
	}

	private List p2WithGenericModels(List orders) throws AbiException {
		for (int i = 0; i < orders.size(); i++) {
			Product[] products = ((Order) orders.get(i)).getProducts();
			for (int j = 0; products != null && j < products.length; j++) {
				com.sysabex.abi.utils.GenericModelUtil.readGenericModelsOfProductFromDB(products[j], p2GenericModelDAO, true);
			}
		}
		return orders;
	}

	private void p2WriteDocuments(Document[] documents, Order order, Long productId) throws AbiException {
		for (int i = 0; documents != null && i < documents.length; i++) {
			if (documents[i].getDocumentId() != null && p2DocumentDAO.updateDocument(documents[i], p2User(order)) > 0) {
				continue;
			}
			p2DocumentDAO.insertDocument(documents[i], order.getId(), productId, p2User(order));
		}
	}

	/** True when the number already holds the APN, defined or linked to its product. */
	private boolean p2HoldsApn(String gsmNo, String apnCode) throws AbiException {
		List held = p2ApnDAO.findGsmApnAssignments(gsmNo, gsmNo, null, null, null, apnCode, null);
		for (int i = 0; i < held.size(); i++) {
			Long status = ((GsmApnAssign) held.get(i)).getGsmmNoAppnAssignStatus();
			if (status != null && status.longValue() > 0) {
				return true;
			}
		}
		return false;
	}

	/** The numeric bounds of a number range: digits only, of one length, start not after end, at most P2_MAX_APN_RANGE numbers. */
	private static long[] p2Range(String startRange, String endRange) throws AbiException {
		String start = startRange == null ? "" : startRange.trim();
		String end = endRange == null ? "" : endRange.trim();
		if (!start.matches("[0-9]{1,18}") || !end.matches("[0-9]{1,18}") || start.length() != end.length()) {
			throw new AbiException("Invalid number range " + startRange + " - " + endRange);
		}
		long from = Long.parseLong(start);
		long to = Long.parseLong(end);
		if (from > to || to - from >= P2_MAX_APN_RANGE) {
			throw new AbiException("The number range " + startRange + " - " + endRange + " must run upwards over at most " + P2_MAX_APN_RANGE + " numbers");
		}
		return new long[] { from, to };
	}

	private static String p2Pad(long number, int length) {
		StringBuilder s = new StringBuilder(String.valueOf(number));
		while (s.length() < length) {
			s.insert(0, '0');
		}
		return s.toString();
	}

	private static List p2Page(List list, int offset, int limit) {
		int from = Math.min(Math.max(offset, 0), list.size());
		int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
		return new java.util.ArrayList(list.subList(from, to));
	}

	private static Order[] p2Array(List orders) {
		return (Order[]) orders.toArray(new Order[orders.size()]);
	}

	private static Document[] p2Documents(List documents) {
		return (Document[]) documents.toArray(new Document[documents.size()]);
	}

	private static Product p2Product(Product product) throws AbiException {
		if (product == null || product.getId() == null) {
			throw new AbiException("A stored product is needed");
		}
		return product;
	}

	private static <T> T p2Required(T value, String what) throws AbiException {
		if (value == null || (value instanceof String && ((String) value).trim().length() == 0)) {
			throw new AbiException("No " + what + " given");
		}
		return value instanceof String ? (T) ((String) value).trim() : value;
	}

	private static String p2User(Order order) {
		User user = order == null ? null : order.getModifyUser() != null ? order.getModifyUser() : order.getEntryUser();
		return user == null ? null : user.getUsername();
	}

	private static String p2Blank(String s) {
		return s == null || s.trim().length() == 0 ? null : s.trim();
	}

	/** The text as a number; null when it is blank or not a number. */
	private static Integer p2Number(String s) {
		try {
			return p2Blank(s) == null ? null : Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Long p2LongNumber(String s) {
		try {
			return p2Blank(s) == null ? null : Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Integer p2Positive(int value) {
		return value > 0 ? Integer.valueOf(value) : null;
	}

	private static Integer p2Int(Long value) {
		return value == null ? null : Integer.valueOf(value.intValue());
	}

	private static Long p2Long(Integer value) {
		return value == null ? null : Long.valueOf(value.longValue());
	}
}
