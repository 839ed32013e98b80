package com.sysabex.abi.ejb.order;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.ApproveDequeue;
import com.sysabex.abi.model.BlackList;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.Hlr;
import com.sysabex.abi.model.MobileSignatureBankUser;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.bo.GenericResponse;
import com.sysabex.abi.utils.PortinReactivationContext;
import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 * The order bean: enters orders of every type, runs each through the process class of its order
 * type and its workflow, and answers the queries of the front ends about orders and products.
 */
public class OrderManagementBean extends AbiAbstractBean {

	public Order insertGprsActivation(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertGprsDeactivation(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertNewSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateNewSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateOrder(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateMainOrder(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void setProductStatus(Product product, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void enqueue(Product product) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order[] getNewSubscriptions(User user) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void dequeue(Product product) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void checkWaitingOtherOperations(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void checkWaitingOtherOperations(String msisdn, String name) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Status getNextWorkflowStatus(Product product, Order order, Customer customer) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void checkAuthorizedFlowInitial(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public AbiException checkProductCanApprove(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOrderGeneral(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long checkOrderProductIsInQueue(long referenceId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void setProductExceptionHistory(Order orderAbi, Status businessStatus) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getProductExceptionHistory(Order orderAbi, Status status) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getPrefixList() throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List readReservedHlrCodeForPrefix(int hlrCode) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Hlr readHlrInfo(String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public HashMap getErrorMap() throws RemoteException {
		throw new EJBException("not yet written");
	}

	public Order[] getWaitingOrdersByGsmNo(int orderType, int status, String msisdn, Long userId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Timestamp findAndUpdatePortingTime(Timestamp currentPortingTime, Order order) throws RemoteException, AbiException {
		throw new EJBException("not yet written");
	}

	public Order insertPortinSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updatePortinSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertPrePortinRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updatePrePortinRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order startPortin(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertReversalPortinRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updatePortOutOrder(Order orderAbi) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertPortOutRequest(Order orderAbi) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertReversalPortoutRequest(Order orderAbi) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateProductExceptionInfo(int productId, String productType, Product product) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateReversalPortinSubscription(Order orderAbi) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertLnpReversalPortinRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertLnpReversalPortoutRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateLNPReversalPortoutSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateLNPReversalPortinSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateReversalPortoutSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateOnlyPortingTime(Timestamp currentPortTime, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getAvailableURLs(Long productId, Integer productType, Integer productTypeId, Long dealerId, Integer dealerType, Integer channel, Integer callFunction, Integer threeGFlag) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void checkWaitingOtherOperations(String msisdn, String citizenNo, Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void enqueueForApprove(String msisdn, Long customerId, Long productId, int productType, int channelTypeId, String loginName, String taxNo) throws AbiException,RemoteException {
		throw new EJBException("not yet written");
	}

	public ApproveDequeue getApproveDequeue(String msisdn, int channel, int productType, int status, Integer poolOfTransaction, int orderType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public MobileSignatureBankUser getAuthenticateBankUser(String bankUserId, String bankCode, String signatureOfCitizenForAuth) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean checkIfProductPassedThruGivenStatus(Long customerId, int productId, Integer customerType, int channelType, int statusIdToCheck, int prerequisiteOrderType, int poolOfTransactionId, int productType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public ApproveDequeue getSpecApproveDequeue(String productId, int productType, Integer status, int orderType, int userRoleId, Integer poolOfTrxId, int dealerId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void dequeue(Long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List checkWaitingOperationsBySimNo(String simNo, Integer channelType, Long orderId) throws RemoteException, AbiException {
		throw new EJBException("not yet written");
	}

	public String getIccid(String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void validatePortinRequest(final Long customerId, final Long productId, final String phoneNo, final int productType, final int channelType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public GenericResponse validatePrePortinRequest(Order order) throws RemoteException {
		throw new EJBException("not yet written");
	}

	public HashMap getAbiErrorMapById(Long errorId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void checkOrder(Order order, int pageId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Hlr checkSimCardAvailibilityEnhanced(Long customerId, Long productId, Integer sellingChannelTypeId, String simSerialNumber, String phoneNumber, String CustomerReasonCode, boolean showScreen) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Hlr checkSimcardAvailabilitySimplified(Long customerId, String simSerialNumber) throws AbiException, ToskaException, NamingException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Hlr checkSimCardAvailibility(Long customerId, Long productType, Integer customerReasonId, String availabilityServiceName, String oldSimCardSerialNumber, String simCardSerialNumber) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertClirOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertClirOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insert2G3GTransitionRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insert3G2GTransitionRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insert3G3GTransitionRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateThreeGTransitionOrder(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertThreeGOnRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertVideoCallOnRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertAnonymousCallerRejectionOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertAnonymousCallerRejectionOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertATSLetter(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertATSMail(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertBasicConvergence(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean enqBasicConvergence(Order order, String msisdn) throws Exception, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateBasicConvergence(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertCorporateUserInfoChange(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertDataProductTypeChangeRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateDataProductTypeChangeOrder(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertDirectoryListingOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertDirectoryListingOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertGiftMilSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void insertGiftMilSubscriptionInformationChange(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertGiftMilUnSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertIncomingSmsBarring(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertIncomingSmsDebarring(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOutgoingSmsBarring(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOutgoingSmsDebarring(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertInternationalCallOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertInternationalCallOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertInvoiceCopyDetail(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertItemizedBillRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateItemizedBillRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertLimitedInvoicePrintRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateLimitedInvoicePrintRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertKUDSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertKUDUnSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaBankRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaCertificateRenewal(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaCertificateStatusChange(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaChangeChargingPeriod(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaPasswordChange(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaPasswordRenewal(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaUnSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaUnSubscriptionAndReAuthorize(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMimzaUnSubscriptionAndReAuthorize(Order order, String reason) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateMimza(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOzelcellOylamaOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOzelcellOylamaOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOzelcellSatinAlmaOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOzelcellSatinAlmaOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOzelcellSmsOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertOzelcellSmsOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertPaymenDeBarr(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertPremiumRatedServicesOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertPremiumRatedServicesOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertPTTSubscription(Order order) throws Exception, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertPTTUnsubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertRoamConfCallOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertRoamConfCallOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertRoamingOff(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertRoamingOn(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void insertSimkartChange(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertSimPhoneBookCopy(Order order, boolean copyPhoneBook, Long sourceProductId, Long targetProductId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertSubsReqBarrMoc(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertSubsReqBarrMtc(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertSubsReqDeBarr(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMissingDocumentBarr(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertMissingDocumentDebarr(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertTaxExemptionRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order updateTaxExemptionRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertVpnEmployeeSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertVpnEmployeeUnsubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertVpnRestriction(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertVpnShortNumberUpdateRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertWpbxCompanyNumberChange(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertWpbxCompanySubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertWpbxCompanyUnsubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertWpbxEmployeeNumberChange(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertWpbxEmployeeSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertWpbxEmployeeUnsubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertStatipIpSubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order insertStatipIpUnsubscription(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateMimzaDeactivateStatus(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public PortinReactivationContext getReactivationOrder(Order order, Product product) throws RemoteException, AbiException {
		throw new EJBException("not yet written");
	}

	public boolean hasOrderBasedFlow(Product product, Order order, Customer customer) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void doUpdateDeactivationRequest(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean canInsertMimzaPasswordRenewal(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public PortinReactivationContext isReactivation(Order order, Product product, com.sysabex.toska.model.User user) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean showTAPApproveFlag(String departmentNo) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long checkProductIsInQueue(long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean isHlrCodeAvailable(String msisdn, String imsi) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List checkOtherOrdersWaitingAndReturnList(String orderIdString, Integer orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List checkOtherOrdersWaitingAndReturnList(String orderIdString, Integer orderId, Long orderId2) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public ApproveDequeue getApproveDequeue(String msisdn, int productLength, int channelTypeId, int productTypeId, Integer poolOfTrx, int dealerId, String userName, String customerCode) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public ApproveDequeue getSpecApproveDequeue(String msisdn, int productLength, Integer productTypeId, int customerTypeId, int channelId, Integer poolOfTrx, int dealerId, String userName, String ParIndID) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	// ---- Part 2: queries, reports, external transactions, product data, documents, APN, customer checks

	public ExternalTransactionInfo[] listExternalTransactionInfoByProduct(long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public ExternalTransactionInfo[] listExternalTransactionInfoByOrder(long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Product getValidProductInfo(Long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order getSpecialOrder(Long customerId, Long productId, Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public int getProductCountByCitizenNo(long customerId, int productType, String citizenNo, java.util.Date startDate, java.util.Date endDate) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public int getProductCountByDealer(Long dealerId, String dealerType, String channelType, int orderType, int productType, java.util.Date startDate, java.util.Date endDate, int orderStatus) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public int udbPublishEvent(int event, String msisdn, Long customerId, Long productId, java.sql.Timestamp eventDate, String description) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order getOrderInfo(Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order readOneProductOrderInfo(long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getCustomerAllByMsisdn(String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getFlowProductsByChannel(Long productId, Long customerCtivationDateActId, Long customerId, java.sql.Date startDate, java.sql.Date endDate, String msisdn, Integer productType, Integer channel, Integer status) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getFlowProductsByProcessId(Long processId, Long customerId, Long operationType, java.sql.Date startDate, java.sql.Date endDate, String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getFlowProductsByProcessIdWithGenericModels(Long processId, Long customerId, Long operationType, Date startDate, Date endDate, String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getAllOrdersByMsisdn(String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getDealerOrder(String msisdn, Long dealerId, Long channelId, java.sql.Date startDate, java.sql.Date endDate) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getQueryProductInfo(Long customerId, Long haberlesmeKodu, Integer productType, Integer productStatus, java.util.Date startDate, java.util.Date endDate, Integer channel, String msisdn, String citizenNo, String taxNo, Integer orderType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getChannelInfo(Long userId, Long dealerId, Long channelId, Long customerId, Long startDate, Long endDate) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Document[] getAllDocumentSet(Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getDealerOrder(String msisdn, Long dealerId, Long channelId, java.sql.Date startDate, java.sql.Date endDate, int orderType, String channelType, Integer userType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order[] getOrdersOfGsmByChannel(String msisdn, Integer orderType, Integer dealerId, Integer channelTypeId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order[] getOrdersByExternalTransactionAndChannel(String departmentCode, Integer subChannelType, Integer orderType, Integer status, Integer channelTypeId, Integer dealerId, Integer poolOftrx, Integer productType, Date startDate, Date endDate) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getCCInternalPayment(String poin) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Customer getOrdersCustomer(Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getOrderDocumentInfo(Long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getOrderActiveDocuments(Long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order[] getProductsByExternalTransaction(String externalTransactionId, Integer statusId, Integer groupId, Integer orderType, Integer offset, Integer limit) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getExtTransInfoNoOrderType(String externalTransactionId, int statusId, int offset, int limit) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void setGsmAPNstatus(List gsmApnAssignList) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public GsmApnAssign[] getGsmAPNInfo(String msisdn, Long customerId, Long taxNo, Long APNFirmInfoNo, Integer APNAssignStatus) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getGsmAPNFirmInfoById(Long APNFirmInfoId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List insertAPNAssignmentsByRange(GsmApnAssign gsmApnAssign, String startRange, String endRange) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getGsmAPNAssignments(GsmApnAssign gsmApnAssign, String startRange, String endRange) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getExternalTransactionPrerequisiteProducts(String departmentId, Long orderType, Long customerType, Long channelType, int status) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public String[] getMsisdnStatus(String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Product getPreferencesByProductId(Product product) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long updateInsertProductPreference(Product product, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long updateInsertProductExternalDetails(Product product, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getScannedDocList(Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long getLastOrderIdByMsisdn(String msisdn, Integer channelType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getOrderByExternalTrans(Long externalTxIdentifier, ExternalTransactionInfo externalTransactionInfo) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long updateInsertProductPrefrences(Product product, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public int orderCount(Integer subChannelType, Long productType, String channelType, String customerGroupCode, String dealerNo, String dateTypeDealer, String startDate, String endDate, String userRoleId, String orderType, String status) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void setAbiBlackListStatus(String customerId, Long qusReasonCode, Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long insertToAbiBlacklist(Order order,Product product, BlackList blackList) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long getAbiBlackListId(String customerId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getToskaAddresses(Integer districtId) throws AbiException,RemoteException {
		throw new EJBException("not yet written");
	}

	public List listTimeSlots(Integer channelType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Customer setCustomerAddresses(Customer cutomer) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateInsertCustomerAddress(Order order, Address address) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Customer getCustomerInfo(Long customerId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean logicalCreditControlCheck(String msisdn, Long customerId, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean vasProxySendSms(Integer departmentNo, String msisdn, String message) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Document[] getDocumentSet(Long orderId, Long documentTypeId) throws AbiException,RemoteException {
		throw new EJBException("not yet written");
	}

	public Long insertDocument(Document document, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateDocument(Document document, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateInsertDocument(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateTamDocStatusApproved(Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public boolean checkUnsentDocs(Long customerId, Long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long getActivationCountByName(Long individualRoot, Long corpRoot, String name, String surname, String tax, String citizenNo, Date yenidoguActivationCount) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long getActivationCountByName(Long individualRoot, Long corpRoot, String name, String surname, String tax, String citizenNo, Date yenidoguActivationCount, String desc, Integer customerType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public java.util.Date getExpireDate(Long productId, Integer productType, Integer periodType, java.util.Date startDate) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order readAllOrderInfo(Long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order getProductsofOrderInfo(Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order getProductsofOrderInfoSimplified(Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Order getProductsofOrderByReason(Long orderId, String reasonCode, String reasonType) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void insertScanLog(String ticketId, String ipAddress, String numberOfImage, String physicalPageCount, String deviceName, String csid, String color, String patchT, String userName) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public String getTicketForDocumentScan(String operationPoint) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void invalidateTicketForDocumentScan(String ticketId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public String getTicketDetailsForDocumentScan(String ticketId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Product getProductInfo(Long productId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getPublishReasonValue(Long orderId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getGsmNoSpecialOrder(String msisdn, Long orderId, Long productId, Long customerId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getGsmNoSpecialOrderWithGenericModels(String msisdn, Long orderId, Long productId, Long customerId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Boolean insertDealerTargetInfo(List dealerTargetInfoList) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getTapProductDetails(String taxNo, Long orderTypeId, Long tapTypeId, java.util.Date tapStartDate, java.util.Date tapEndDate, String tapTypeString, String selectedCurrencyString, Integer productTypeId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void updateInsertProductProperty(Product product, Order order) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public void customerIdentityValidation(String identifier, java.lang.Long customerTypeId, java.lang.Long channelId, java.lang.Long userId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public List getDealerOrder(String identifier, Long userRoleTypeId, Long orderTypeId, java.sql.Date startDate, java.sql.Date endDate, int channelTypeId) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

	public Long getProductInfoByOrderMsisdn(final Long orderId, String msisdn) throws AbiException, RemoteException {
		throw new EJBException("not yet written");
	}

}
