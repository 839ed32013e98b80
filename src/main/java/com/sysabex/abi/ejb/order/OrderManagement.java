/*
 * Declares the remote client view of an EJB component that creates, updates, queries and queues
 * orders and their products, along with documents, addresses, blacklist entries, APN assignments,
 * HLR lookups and scan tickets. Clients reach it through a container stub obtained from a home
 * interface, so every call can fail with RemoteException in addition to the declared application
 * exceptions. Many operations come as insert and update pairs that take an Order and return an
 * Order, while queries return arrays of model types or untyped Lists. No shared state, call order
 * or behaviour is fixed here; those belong to the implementing bean.
 */
package com.sysabex.abi.ejb.order;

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

import javax.ejb.EJBObject;
import javax.naming.NamingException;

/**
 * Extending EJBObject makes this an EJB 2.x remote component interface, so clients also inherit
 * getEJBHome, getPrimaryKey, getHandle, isIdentical and remove. The container requires each
 * declared method to list java.rmi.RemoteException and to use parameter and return types that
 * RMI-IIOP can carry, so any method added here must follow both rules.
 */
public interface OrderManagement extends EJBObject {

	/**
	 * Like many insert methods below, takes the Order to create and returns an Order; the
	 * declaration does not say whether the result is the argument itself or another instance.
	 */
	public Order insertGprsActivation(Order order) throws AbiException,
			RemoteException;

	public Order insertGprsDeactivation(Order order) throws AbiException,
			RemoteException;

	public Order insertNewSubscription(Order order) throws AbiException,
			RemoteException;

	/**
	 * Returns an Order like insertNewSubscription, whereas updateOrder and updateMainOrder below
	 * return void.
	 */
	public Order updateNewSubscription(Order order) throws AbiException,
			RemoteException;

	/**
	 * Both listExternalTransactionInfo methods take a primitive long, so a null id cannot be
	 * passed and a Long must be unboxed by the caller; both return arrays rather than Lists.
	 */
	public ExternalTransactionInfo[] listExternalTransactionInfoByProduct(
			long productId) throws AbiException, RemoteException;

	public ExternalTransactionInfo[] listExternalTransactionInfoByOrder(
			long orderId) throws AbiException, RemoteException;

	public void updateOrder(Order order) throws AbiException, RemoteException;

	public void updateMainOrder(Order order) throws AbiException,
			RemoteException;

	public void setProductStatus(Product product, Order order)
			throws AbiException, RemoteException;

	/**
	 * getValidProductInfo and getProductInfo both take a Long product id and return a Product, but
	 * they are separate remote methods and may be implemented differently.
	 */
	public Product getValidProductInfo(Long productId) throws AbiException,
			RemoteException;

	/**
	 * enqueue accepts only a Product, while dequeue is overloaded for a Product or a bare Long
	 * product id.
	 */
	public void enqueue(Product product) throws AbiException, RemoteException;

	/**
	 * The three Long parameters are positionally customerId, productId, orderId; since they share
	 * a type, swapped arguments still compile. getGsmNoSpecialOrder orders the same ids
	 * differently, as orderId, productId, customerId.
	 */
	public Order getSpecialOrder(Long customerId, Long productId, Long orderId)
			throws AbiException, RemoteException;

	public Order[] getNewSubscriptions(User user) throws AbiException,
			RemoteException;

	public void dequeue(Product product) throws AbiException, RemoteException;

	/**
	 * checkWaitingOtherOperations has three overloads, taking an Order, two Strings, or two
	 * Strings plus a Long order id; the compiler picks one by argument count and types.
	 */
	public void checkWaitingOtherOperations(Order order) throws AbiException, RemoteException;

	public void checkWaitingOtherOperations(String msisdn, String name)
			throws AbiException, RemoteException;

	/**
	 * The dates are java.util.Date, so java.sql.Date and Timestamp values, both subclasses, can be
	 * passed directly; methods whose parameters are java.sql.Date instead need a java.util.Date
	 * converted first.
	 */
	public int getProductCountByCitizenNo(long customerId, int productType,
			String citizenNo, java.util.Date startDate, java.util.Date endDate)
			throws AbiException, RemoteException;

	/**
	 * orderType, productType and orderStatus are primitive ints, while dealerType and channelType
	 * are Strings; the count comes back as a primitive int.
	 */
	public int getProductCountByDealer(Long dealerId, String dealerType,
			String channelType, int orderType, int productType, java.util.Date startDate,
			java.util.Date endDate, int orderStatus) throws AbiException, RemoteException;

	/**
	 * Takes the same three arguments, in the same order, as hasOrderBasedFlow.
	 */
	public Status getNextWorkflowStatus(Product product, Order order,
			Customer customer) throws AbiException, RemoteException;

	public void checkAuthorizedFlowInitial(Order order) throws AbiException, RemoteException;

	/**
	 * AbiException is both the return type and a declared thrown type. A returned exception is
	 * only a value, so returning it does not raise it; the caller decides whether to throw it.
	 */
	public AbiException checkProductCanApprove(Order order) throws AbiException, RemoteException;

	/**
	 * The event time is written as a fully qualified java.sql.Timestamp, the same type as the
	 * imported Timestamp; the result is a primitive int.
	 */
	public int udbPublishEvent(int event, String msisdn, Long customerId, Long productId,
			java.sql.Timestamp eventDate, String description) throws AbiException, RemoteException;

	public Order insertOrderGeneral(Order order) throws AbiException, RemoteException;

	/**
	 * Keyed by a reference id, while checkProductIsInQueue is keyed by a product id; both take a
	 * primitive long and return a Long.
	 */
	public Long checkOrderProductIsInQueue(long referenceId)
			throws AbiException, RemoteException;

	public Order getOrderInfo(Long orderId) throws AbiException, RemoteException;

	public Order readOneProductOrderInfo(long productId) throws AbiException, RemoteException;

	/**
	 * The raw List declares no element type, so callers must cast each element; the same holds for
	 * every List and HashMap result in this interface.
	 */
	public List getCustomerAllByMsisdn(String msisdn) throws AbiException, RemoteException;

	/**
	 * Ids are Long and productType, channel and status are Integer wrappers, so any of them can be
	 * passed as null at the Java level; the dates are java.sql.Date.
	 */
	public List getFlowProductsByChannel(Long productId, Long customerCtivationDateActId, Long customerId, 
			java.sql.Date startDate, java.sql.Date endDate, String msisdn, Integer productType, Integer channel, Integer status) throws AbiException, RemoteException;

	/**
	 * This method and getFlowProductsByProcessIdWithGenericModels have identical parameter lists,
	 * because the unqualified Date in the second resolves to the imported java.sql.Date; they
	 * differ only in name and in what their Lists hold.
	 */
	public List getFlowProductsByProcessId(Long processId, Long customerId, Long operationType,
			java.sql.Date startDate, java.sql.Date endDate, String msisdn) throws AbiException, RemoteException;

	public List getFlowProductsByProcessIdWithGenericModels(Long processId,
			Long customerId, Long operationType, Date startDate, Date endDate,
			String msisdn) throws AbiException, RemoteException;

	public List getAllOrdersByMsisdn(String msisdn) throws AbiException, RemoteException;

	/**
	 * The three getDealerOrder overloads take five, eight and six parameters. In the six-parameter
	 * form the two Longs after the identifier are userRoleTypeId and orderTypeId rather than
	 * dealerId and channelId, so adding or dropping that trailing int changes what the Long
	 * arguments mean.
	 */
	public List getDealerOrder(String msisdn, Long dealerId, Long channelId,
			java.sql.Date startDate, java.sql.Date endDate) throws AbiException, RemoteException;

	/**
	 * Eleven parameters. The citizen and tax numbers are Strings here, and haberlesmeKodu is a
	 * Long.
	 */
	public List getQueryProductInfo(Long customerId, Long haberlesmeKodu,
			Integer productType, Integer productStatus, java.util.Date startDate,
			java.util.Date endDate, Integer channel, String msisdn, String citizenNo, String taxNo, Integer orderType) throws AbiException, RemoteException;

	/**
	 * The date range is passed as two Long values, not as a date type.
	 */
	public List getChannelInfo(Long userId, Long dealerId, Long channelId,
			Long customerId, Long startDate, Long endDate) throws AbiException,
			RemoteException;

	/**
	 * Takes the same Order and Status pair as getProductExceptionHistory; the setter returns
	 * nothing.
	 */
	public void setProductExceptionHistory(Order orderAbi, Status businessStatus) throws AbiException, RemoteException;

	public List getProductExceptionHistory(Order orderAbi, Status status)
			throws AbiException, RemoteException;

	/**
	 * getAllDocumentSet takes only the order id, while getDocumentSet adds a document type id;
	 * both return Document arrays.
	 */
	public Document[] getAllDocumentSet(Long orderId) throws AbiException, RemoteException;

	public List getPrefixList() throws AbiException, RemoteException;

	/**
	 * Takes a primitive int code, while readHlrInfo looks up by msisdn String and returns a single
	 * Hlr.
	 */
	public List readReservedHlrCodeForPrefix(int hlrCode) throws AbiException, RemoteException;

	public Hlr readHlrInfo(String msisdn) throws AbiException, RemoteException;

	/**
	 * Declares only RemoteException, so callers need no AbiException handler; it returns a raw
	 * HashMap, as getAbiErrorMapById does, with no declared key or value types.
	 */
	public HashMap getErrorMap() throws RemoteException;

	/**
	 * orderType and status are primitive ints and cannot be null, while userId is a Long.
	 */
	public Order[] getWaitingOrdersByGsmNo(int	orderType, int status,
			String msisdn, Long userId) throws AbiException, RemoteException;

	public List getDealerOrder(String msisdn, Long dealerId, Long channelId,
		java.sql.Date startDate, java.sql.Date endDate, int orderType, String channelType, Integer userType) throws AbiException, RemoteException;

	/**
	 * dealerId is an Integer here, while getProductCountByDealer and getDealerOrder take it as a
	 * Long.
	 */
	public Order[] getOrdersOfGsmByChannel(String msisdn, Integer orderType,
			Integer dealerId, Integer channelTypeId) throws AbiException, RemoteException;

	/**
	 * Ten parameters, mostly Integer wrappers; the unqualified Date is java.sql.Date through the
	 * import.
	 */
	public Order[] getOrdersByExternalTransactionAndChannel(String departmentCode, Integer subChannelType, Integer orderType, Integer status, Integer channelTypeId, Integer dealerId, Integer poolOftrx, Integer productType, Date startDate, Date endDate) 
	throws AbiException, RemoteException;

	public List getCCInternalPayment(String poin) throws AbiException, RemoteException;

	/**
	 * Takes the same (Timestamp, Order) arguments as updateOnlyPortingTime, but only this method
	 * returns a Timestamp; the reversed order in its throws clause has no effect in Java.
	 */
	public Timestamp findAndUpdatePortingTime(Timestamp currentPortingTime, Order order) throws RemoteException, AbiException;

	/**
	 * The porting insert and update methods take and return an Order, except updatePortOutOrder,
	 * which returns void.
	 */
	public Order insertPortinSubscription(Order order) throws AbiException,
			RemoteException;

	public Order updatePortinSubscription(Order order) throws AbiException,
			RemoteException;

	public Order insertPrePortinRequest(Order order) throws AbiException,
			RemoteException;

	public Order updatePrePortinRequest(Order order) throws AbiException,
			RemoteException;

	public Order startPortin(Order order) throws AbiException, RemoteException;

	public Order insertReversalPortinRequest(Order order) throws AbiException,
			RemoteException;

	public void updatePortOutOrder(Order orderAbi) throws AbiException,
			RemoteException;

	public Order insertPortOutRequest(Order orderAbi) throws AbiException,
			RemoteException;

	public Order insertReversalPortoutRequest(Order orderAbi)
			throws AbiException, RemoteException;

	/**
	 * Takes the product id as an int and the product type as a String, unlike the long or Long ids
	 * and int types used elsewhere, so a long id needs an explicit narrowing cast.
	 */
	public void updateProductExceptionInfo(int productId, String productType,
			Product product) throws AbiException, RemoteException;

	public Order updateReversalPortinSubscription(Order orderAbi)
			throws AbiException, RemoteException;

	/**
	 * Lnp and LNP are capitalised differently across the reversal methods; Java identifiers are
	 * case-sensitive, so calls must match each spelling exactly.
	 */
	public Order insertLnpReversalPortinRequest(Order order)
			throws AbiException, RemoteException;

	public Order insertLnpReversalPortoutRequest(Order order)
			throws AbiException, RemoteException;

	public Order updateLNPReversalPortoutSubscription(Order order)
			throws AbiException, RemoteException;

	public Order updateLNPReversalPortinSubscription(Order order)
			throws AbiException, RemoteException;

	public Order updateReversalPortoutSubscription(Order order)
			throws AbiException, RemoteException;

	public void updateOnlyPortingTime(Timestamp currentPortTime, Order order)
			throws AbiException, RemoteException;

	public Customer getOrdersCustomer(Long orderId) throws AbiException,
			RemoteException;

	/**
	 * Both document queries here are keyed by a Long product id, not an order id.
	 */
	public List getOrderDocumentInfo(Long productId) throws AbiException,
			RemoteException;

	public List getOrderActiveDocuments(Long productId) throws AbiException,
			RemoteException;

	/**
	 * offset and limit are Integer wrappers and the result is an array, while
	 * getExtTransInfoNoOrderType takes them as primitive ints and returns a raw List.
	 */
	public Order[] getProductsByExternalTransaction(
			String externalTransactionId, Integer statusId, Integer groupId,
			Integer orderType, Integer offset, Integer limit)
			throws AbiException, RemoteException;

	public List getExtTransInfoNoOrderType(String externalTransactionId,
			int statusId, int offset, int limit) throws AbiException,
			RemoteException;

	/**
	 * Accepts a raw List, so the element type is not checked at compile time.
	 */
	public void setGsmAPNstatus(List gsmApnAssignList) throws AbiException,
			RemoteException;

	/**
	 * taxNo is a Long here, while getQueryProductInfo and enqueueForApprove take the tax number as
	 * a String.
	 */
	public GsmApnAssign[] getGsmAPNInfo(String msisdn, Long customerId,
			Long taxNo, Long APNFirmInfoNo, Integer APNAssignStatus)
			throws AbiException, RemoteException;

	public List getGsmAPNFirmInfoById(Long APNFirmInfoId) throws AbiException,
			RemoteException;

	/**
	 * This method and getGsmAPNAssignments share the (GsmApnAssign, String, String) parameters and
	 * both return a List; the range bounds are passed as Strings.
	 */
	public List insertAPNAssignmentsByRange(GsmApnAssign gsmApnAssign,
			String startRange, String endRange) throws AbiException,
			RemoteException;

	public List getGsmAPNAssignments(GsmApnAssign gsmApnAssign,
			String startRange, String endRange) throws AbiException,
			RemoteException;

	public List getAvailableURLs(Long productId, Integer productType,
			Integer productTypeId, Long dealerId, Integer dealerType,
			Integer channel, Integer callFunction, Integer threeGFlag)
			throws AbiException, RemoteException;

	/**
	 * status is a primitive int, while the other filters are Long.
	 */
	public List getExternalTransactionPrerequisiteProducts(String departmentId,
			Long orderType, Long customerType, Long channelType, int status)
			throws AbiException, RemoteException;

	public String[] getMsisdnStatus(String msisdn) throws AbiException,
			RemoteException;

	public Product getPreferencesByProductId(Product product)
			throws AbiException, RemoteException;

	/**
	 * updateInsertProductPreference and updateInsertProductPrefrences are two separate remote
	 * methods with identical (Product, Order) parameters and Long results; a call binds to
	 * whichever spelling it uses.
	 */
	public Long updateInsertProductPreference(Product product, Order order)
			throws AbiException, RemoteException;

	public Long updateInsertProductExternalDetails(Product product, Order order)
			throws AbiException, RemoteException;

	/**
	 * The annotation only silences compiler warnings for this declaration and has no runtime
	 * effect.
	 */
	@SuppressWarnings("rawtypes")
	public List getScannedDocList(Long orderId) throws AbiException,
			RemoteException;

	public Long getLastOrderIdByMsisdn(String msisdn, Integer channelType)throws AbiException,	RemoteException;

	public void checkWaitingOtherOperations(String msisdn, String citizenNo, 
			                                Long orderId) throws AbiException, RemoteException;
	/**
	 * Seven arguments, with productType and channelTypeId as primitive ints and taxNo as a String.
	 */
	public void enqueueForApprove(String msisdn, Long customerId, Long productId,
			int productType, int channelTypeId, String loginName, String taxNo) throws AbiException,RemoteException;

	/**
	 * In this six-parameter getApproveDequeue the ints after msisdn are channel, productType and
	 * status, but in the eight-parameter overload they are productLength, channelTypeId and
	 * productTypeId, so the same positions carry different values.
	 */
	public ApproveDequeue getApproveDequeue(String msisdn, int channel,
			int productType, int status, Integer poolOfTransaction, int orderType)
			throws AbiException, RemoteException;

	public List getOrderByExternalTrans(Long externalTxIdentifier,
			ExternalTransactionInfo externalTransactionInfo)
			throws AbiException, RemoteException;

	/**
	 * All three parameters are Strings, so a misordered call still compiles.
	 */
	public MobileSignatureBankUser getAuthenticateBankUser(String bankUserId,
			String bankCode, String signatureOfCitizenForAuth)
			throws AbiException, RemoteException;

	/**
	 * Eight parameters, with productId as an int and customerType as an Integer, so customerType
	 * alone can be null.
	 */
	public boolean checkIfProductPassedThruGivenStatus(Long customerId,
			int productId, Integer customerType, int channelType,
			int statusIdToCheck, int prerequisiteOrderType,
			int poolOfTransactionId, int productType)
			throws AbiException, RemoteException;

	public Long updateInsertProductPrefrences(Product product, Order order)
			throws AbiException, RemoteException;

	/**
	 * Takes everything except subChannelType and productType as Strings, including the dates, role
	 * id, order type and status, and returns a primitive int.
	 */
	public int orderCount(Integer subChannelType, Long productType, String channelType, String customerGroupCode,
            String dealerNo, String dateTypeDealer,
            String startDate, String endDate, String userRoleId, String orderType, String status) throws AbiException, RemoteException;
	/**
	 * In this seven-parameter form the first String is named productId, while in the
	 * nine-parameter overload the first String is named msisdn.
	 */
	public ApproveDequeue getSpecApproveDequeue(String productId, int productType,
			Integer status, int orderType, int userRoleId, Integer poolOfTrxId,
			int dealerId) throws AbiException, RemoteException;

	/**
	 * setAbiBlackListStatus and getAbiBlackListId take the customer id as a String, while
	 * insertToAbiBlacklist works from Order, Product and BlackList objects and returns a Long.
	 */
	public void setAbiBlackListStatus(String customerId, Long qusReasonCode, Long orderId) throws AbiException, RemoteException;

	public Long insertToAbiBlacklist(Order order,Product product, BlackList blackList) throws AbiException, RemoteException;

	public Long getAbiBlackListId(String customerId) throws AbiException, RemoteException;

	public List getToskaAddresses(Integer districtId)throws AbiException,RemoteException;

	public List listTimeSlots(Integer channelType) throws AbiException, RemoteException;

	/**
	 * Because Long and Product are unrelated types, a bare null argument makes dequeue ambiguous
	 * and will not compile without a cast to one of them.
	 */
	public void dequeue(Long productId) throws AbiException, RemoteException;

	public Customer setCustomerAddresses(Customer cutomer) throws AbiException, RemoteException;

	public void updateInsertCustomerAddress(Order order, Address address) throws AbiException, RemoteException;

	/**
	 * Returns a List, while the checkWaitingOtherOperations overloads return void.
	 */
	public List checkWaitingOperationsBySimNo(String simNo, Integer channelType,
			Long orderId) throws RemoteException, AbiException;

	public Customer getCustomerInfo(Long customerId) throws AbiException, RemoteException;

	public boolean logicalCreditControlCheck(String msisdn, Long customerId,
			Order order) throws AbiException, RemoteException;

	public boolean vasProxySendSms(Integer departmentNo, String msisdn, String message) throws AbiException, RemoteException;

	public String getIccid(String msisdn) 
	throws AbiException, RemoteException;

	public Document[] getDocumentSet(Long orderId, Long documentTypeId) throws AbiException,RemoteException;

	/**
	 * final on the parameters of an interface method is not part of the signature and binds
	 * neither implementations nor callers; the same applies to getProductInfoByOrderMsisdn.
	 */
	public void validatePortinRequest(final Long customerId, final Long productId,
			 final String phoneNo, final int productType, final int channelType
		) throws AbiException, RemoteException;


    /**
     * Declares only RemoteException and returns a GenericResponse, while validatePortinRequest
     * returns void and also declares AbiException.
     */
    public GenericResponse validatePrePortinRequest(Order order) throws RemoteException;

	public HashMap getAbiErrorMapById(Long errorId) throws AbiException, RemoteException;

	public void checkOrder(Order order, int pageId) throws AbiException, RemoteException;

	/**
	 * insertDocument returns a Long, while updateDocument and updateInsertDocument return nothing,
	 * and the latter takes only the Order.
	 */
	public Long insertDocument(Document document, Order order) throws AbiException, RemoteException;

	public void updateDocument(Document document, Order order) throws AbiException, RemoteException;

	public void updateInsertDocument(Order order) throws AbiException, RemoteException;

	public void updateTamDocStatusApproved(Order order) throws AbiException, RemoteException;

	public boolean checkUnsentDocs(Long customerId, Long productId) throws AbiException, RemoteException;	

	/**
	 * Seven parameters, including a boolean showScreen; like the other two SIM availability
	 * methods, it returns an Hlr.
	 */
	public Hlr checkSimCardAvailibilityEnhanced(Long customerId, Long productId, Integer sellingChannelTypeId, 
			String simSerialNumber, String phoneNumber, String CustomerReasonCode, boolean showScreen) throws AbiException, RemoteException;

	/**
	 * Also declares ToskaException and javax.naming.NamingException, so callers must handle both.
	 * Availability and Availibility are spelled differently across these methods, and the exact
	 * spelling is required.
	 */
	public Hlr checkSimcardAvailabilitySimplified(Long customerId, String simSerialNumber) throws AbiException, ToskaException, NamingException, RemoteException;

	/**
	 * productType is a Long here, while most other methods take it as an int or Integer.
	 */
	public Hlr checkSimCardAvailibility(Long customerId,
			Long productType, Integer customerReasonId,
			String availabilityServiceName, String oldSimCardSerialNumber,
			String simCardSerialNumber)
			throws AbiException, RemoteException;

	/**
	 * The seven- and nine-parameter getActivationCountByName overloads share their first seven
	 * parameters, and the longer form adds desc and customerType. The Date here is java.sql.Date.
	 */
	public Long getActivationCountByName(Long individualRoot, Long corpRoot, String name, String surname, String tax, String citizenNo, Date yenidoguActivationCount) throws AbiException, RemoteException;

	public Long getActivationCountByName(Long individualRoot, Long corpRoot, String name, String surname, String tax, String citizenNo, Date yenidoguActivationCount, String desc, Integer customerType) throws AbiException, RemoteException;

	/**
	 * Returns a java.util.Date computed from a java.util.Date start.
	 */
	public java.util.Date getExpireDate(Long productId, Integer productType,
			Integer periodType, java.util.Date startDate) throws AbiException, RemoteException;

	public Order insertClirOn(Order order) throws AbiException, RemoteException;

	public Order insertClirOff(Order order) throws AbiException, RemoteException;

	public Order insert2G3GTransitionRequest(Order order) throws AbiException, RemoteException;

	public Order insert3G2GTransitionRequest(Order order) throws AbiException, RemoteException;

	public Order insert3G3GTransitionRequest(Order order) throws AbiException, RemoteException;

	public Order updateThreeGTransitionOrder(Order order) throws AbiException, RemoteException;

	public Order insertThreeGOnRequest(Order order) throws AbiException, RemoteException;

	public Order insertVideoCallOnRequest(Order order) throws AbiException, RemoteException;

	public Order insertAnonymousCallerRejectionOff(Order order) throws AbiException, RemoteException;

	public Order insertAnonymousCallerRejectionOn(Order order) throws AbiException, RemoteException;

	public Order insertATSLetter(Order order) throws AbiException, RemoteException;

	public Order insertATSMail(Order order) throws AbiException, RemoteException;

	/**
	 * insertBasicConvergence returns an Order, whereas enqBasicConvergence returns a boolean and
	 * declares plain Exception, which includes RemoteException, so its callers must catch or
	 * rethrow Exception.
	 */
	public Order insertBasicConvergence(Order order) throws AbiException, RemoteException;

	public boolean enqBasicConvergence(Order order, String msisdn) throws Exception, RemoteException;

	public void updateBasicConvergence(Order order) throws AbiException, RemoteException;

	public Order insertCorporateUserInfoChange(Order order) throws AbiException, RemoteException;

	public Order insertDataProductTypeChangeRequest(Order order) throws AbiException, RemoteException;

	public Order updateDataProductTypeChangeOrder(Order order) throws AbiException, RemoteException;

	public Order insertDirectoryListingOff(Order order) throws AbiException, RemoteException;

	public Order insertDirectoryListingOn(Order order) throws AbiException, RemoteException;

	public Order insertGiftMilSubscription(Order order) throws AbiException, RemoteException;

	/**
	 * Returns void, unlike the neighbouring subscription inserts that return an Order.
	 */
	public void insertGiftMilSubscriptionInformationChange(Order order) throws AbiException, RemoteException;

	public Order insertGiftMilUnSubscription(Order order) throws AbiException, RemoteException;

	public Order insertIncomingSmsBarring(Order order) throws AbiException, RemoteException;

	public Order insertIncomingSmsDebarring(Order order) throws AbiException, RemoteException;

	public Order insertOutgoingSmsBarring(Order order) throws AbiException, RemoteException;

	public Order insertOutgoingSmsDebarring(Order order) throws AbiException, RemoteException;

	public Order insertInternationalCallOff(Order order) throws AbiException, RemoteException;

	public Order insertInternationalCallOn(Order order) throws AbiException, RemoteException;

	public Order insertInvoiceCopyDetail(Order order) throws AbiException, RemoteException;

	public Order insertItemizedBillRequest(Order order) throws AbiException, RemoteException;

	public Order updateItemizedBillRequest(Order order) throws AbiException, RemoteException;

	public Order insertLimitedInvoicePrintRequest(Order order) throws AbiException, RemoteException;

	public Order updateLimitedInvoicePrintRequest(Order order) throws AbiException, RemoteException;

	public Order insertKUDSubscription(Order order) throws AbiException, RemoteException;

	public Order insertKUDUnSubscription(Order order) throws AbiException, RemoteException;

	public Order insertMimzaBankRequest(Order order) throws AbiException, RemoteException;

	public Order insertMimzaCertificateRenewal(Order order) throws AbiException, RemoteException;

	public Order insertMimzaCertificateStatusChange(Order order) throws AbiException, RemoteException;

	public Order insertMimzaChangeChargingPeriod(Order order) throws AbiException, RemoteException;

	public Order insertMimzaPasswordChange(Order order) throws AbiException, RemoteException;

	public Order insertMimzaPasswordRenewal(Order order) throws AbiException, RemoteException;

	public Order insertMimzaUnSubscription(Order order) throws AbiException, RemoteException;

	public Order insertMimzaUnSubscriptionAndReAuthorize(Order order) throws AbiException, RemoteException;

	/**
	 * Overloads the previous method with an extra String reason; both return an Order.
	 */
	public Order insertMimzaUnSubscriptionAndReAuthorize(Order order, String reason) throws AbiException, RemoteException;

	public Order updateMimza(Order order) throws AbiException, RemoteException;

	public Order insertOzelcellOylamaOff(Order order) throws AbiException, RemoteException;

	public Order insertOzelcellOylamaOn(Order order) throws AbiException, RemoteException;

	public Order insertOzelcellSatinAlmaOff(Order order) throws AbiException, RemoteException;

	public Order insertOzelcellSatinAlmaOn(Order order) throws AbiException, RemoteException;

	public Order insertOzelcellSmsOff(Order order) throws AbiException, RemoteException;

	public Order insertOzelcellSmsOn(Order order) throws AbiException, RemoteException;

	public Order insertPaymenDeBarr(Order order) throws AbiException, RemoteException;

	public Order insertPremiumRatedServicesOff(Order order) throws AbiException, RemoteException;

	public Order insertPremiumRatedServicesOn(Order order) throws AbiException, RemoteException;

	/**
	 * Declares plain Exception, while insertPTTUnsubscription declares AbiException, so the two
	 * need different handlers.
	 */
	public Order insertPTTSubscription(Order order) throws Exception, RemoteException;

	public Order insertPTTUnsubscription(Order order) throws AbiException, RemoteException;

	public Order insertRoamConfCallOff(Order order) throws AbiException, RemoteException;

	public Order insertRoamConfCallOn(Order order) throws AbiException, RemoteException;

	public Order insertRoamingOff(Order order) throws AbiException, RemoteException;

	public Order insertRoamingOn(Order order) throws AbiException, RemoteException;

	/**
	 * Returns void, unlike most insert methods around it.
	 */
	public void insertSimkartChange(Order order) throws AbiException, RemoteException;

	/**
	 * sourceProductId and targetProductId are both Long, so swapping them compiles; copyPhoneBook
	 * is a primitive boolean.
	 */
	public Order insertSimPhoneBookCopy(Order order, boolean copyPhoneBook,
			Long sourceProductId, Long targetProductId) throws AbiException, RemoteException;

	public Order insertSubsReqBarrMoc(Order order) throws AbiException, RemoteException;

	public Order insertSubsReqBarrMtc(Order order) throws AbiException, RemoteException;

	public Order insertSubsReqDeBarr(Order order) throws AbiException, RemoteException;

	public Order insertMissingDocumentBarr(Order order) throws AbiException, RemoteException;

	public Order insertMissingDocumentDebarr(Order order) throws AbiException, RemoteException;

	public Order insertTaxExemptionRequest(Order order) throws AbiException, RemoteException;

	public Order updateTaxExemptionRequest(Order order) throws AbiException, RemoteException;

	public Order insertVpnEmployeeSubscription(Order order) throws AbiException, RemoteException;

	public Order insertVpnEmployeeUnsubscription(Order order) throws AbiException, RemoteException;

	public Order insertVpnRestriction(Order order) throws AbiException, RemoteException;

	public Order insertVpnShortNumberUpdateRequest(Order order) throws AbiException, RemoteException;

	public Order insertWpbxCompanyNumberChange(Order order) throws AbiException, RemoteException;

	public Order insertWpbxCompanySubscription(Order order) throws AbiException, RemoteException;

	public Order insertWpbxCompanyUnsubscription(Order order) throws AbiException, RemoteException;

	public Order insertWpbxEmployeeNumberChange(Order order) throws AbiException, RemoteException;

	public Order insertWpbxEmployeeSubscription(Order order) throws AbiException, RemoteException;

	public Order insertWpbxEmployeeUnsubscription(Order order) throws AbiException, RemoteException;

	public Order insertStatipIpSubscription(Order order) throws AbiException, RemoteException;

	public Order insertStatipIpUnsubscription(Order order) throws AbiException, RemoteException;

	/**
	 * Takes a Long product id, while readOneProductOrderInfo takes a primitive long.
	 */
	public Order readAllOrderInfo(Long productId) throws AbiException, RemoteException;

	/**
	 * Interface methods are implicitly public and abstract, so the abstract modifier here and
	 * below means the same as the unmarked declarations above.
	 */
	public abstract Order getProductsofOrderInfo(Long orderId) throws AbiException, RemoteException;

	public abstract Order getProductsofOrderInfoSimplified(Long orderId) throws AbiException, RemoteException ;

	public abstract Order getProductsofOrderByReason(Long orderId, String reasonCode,
			String reasonType) throws AbiException, RemoteException;

	/**
	 * All nine parameters are Strings, so positional mistakes are not caught by the compiler.
	 */
	public abstract void insertScanLog(String ticketId, String ipAddress,
			String numberOfImage, String physicalPageCount, String deviceName,
			String csid, String color, String patchT, String userName) throws AbiException, RemoteException;

	/**
	 * Returns a String ticket for an operation point; invalidateTicketForDocumentScan and
	 * getTicketDetailsForDocumentScan take that ticket id.
	 */
	public abstract String getTicketForDocumentScan(String operationPoint) throws AbiException, RemoteException;

	public abstract void invalidateTicketForDocumentScan(String ticketId) throws AbiException, RemoteException;

	public abstract String getTicketDetailsForDocumentScan(String ticketId) throws AbiException, RemoteException;

	public abstract void updateMimzaDeactivateStatus(Order order) throws AbiException, RemoteException;

	public abstract Product getProductInfo(Long productId) throws AbiException, RemoteException;

	/**
	 * Both this method and isReactivation return a PortinReactivationContext.
	 */
	public abstract PortinReactivationContext getReactivationOrder(Order order, Product product) throws RemoteException, AbiException;

	public abstract List getPublishReasonValue(Long orderId) throws AbiException, RemoteException;

	public List getGsmNoSpecialOrder(String msisdn, Long orderId, Long productId, Long customerId)
            throws AbiException, RemoteException;

	public List getGsmNoSpecialOrderWithGenericModels(String msisdn, Long orderId, Long productId, Long customerId)
            throws AbiException, RemoteException;

	/**
	 * Returns a boxed Boolean, unlike the primitive boolean results elsewhere.
	 */
	public abstract Boolean insertDealerTargetInfo(List dealerTargetInfoList) throws AbiException, RemoteException;

	public abstract boolean hasOrderBasedFlow(Product product, Order order, Customer customer) throws AbiException, RemoteException ;

	public void doUpdateDeactivationRequest(Order order) throws AbiException, RemoteException;

	public abstract boolean canInsertMimzaPasswordRenewal(Order order) throws AbiException, RemoteException ;

	/**
	 * The User parameter is written as com.sysabex.toska.model.User because the imported User is
	 * the abi model type taken by getNewSubscriptions.
	 */
	public abstract PortinReactivationContext isReactivation(Order order, Product product, com.sysabex.toska.model.User user)  throws AbiException, RemoteException ;

	/**
	 * Eight parameters; the dates are java.util.Date and the currency and TAP type are Strings.
	 */
	public abstract List getTapProductDetails(String taxNo, Long orderTypeId, Long tapTypeId, java.util.Date tapStartDate, java.util.Date tapEndDate, String tapTypeString, String selectedCurrencyString, Integer productTypeId)
	throws AbiException, RemoteException;

	public abstract boolean showTAPApproveFlag(String departmentNo) throws AbiException, RemoteException;

	public abstract Long checkProductIsInQueue(long productId)
			throws AbiException, RemoteException;

	public abstract void updateInsertProductProperty(Product product, Order order) throws AbiException, RemoteException;

	public abstract boolean isHlrCodeAvailable(String msisdn, String imsi) throws AbiException, RemoteException;

	/**
	 * java.lang.Long is written out but is the same type as Long elsewhere.
	 */
	public abstract void customerIdentityValidation(String identifier,	java.lang.Long customerTypeId, java.lang.Long channelId, java.lang.Long userId) throws AbiException, RemoteException;

	public abstract List getDealerOrder(String identifier,
			Long userRoleTypeId, Long orderTypeId, java.sql.Date startDate,
			java.sql.Date endDate, int channelTypeId) throws AbiException,
			RemoteException ;

	public abstract Long getProductInfoByOrderMsisdn(final Long orderId, String msisdn)
	throws AbiException, RemoteException;

	/**
	 * In this overload orderId is an Integer; the overload below adds a Long orderId2.
	 */
	public abstract List checkOtherOrdersWaitingAndReturnList(String orderIdString, Integer orderId ) throws AbiException, RemoteException;

	public abstract List checkOtherOrdersWaitingAndReturnList(String orderIdString, Integer orderId,	Long orderId2) throws AbiException, RemoteException;

    /**
     * Eight-parameter getApproveDequeue that adds userName and customerCode; the Integer poolOfTrx
     * can be null while the ints cannot.
     */
    public abstract ApproveDequeue getApproveDequeue(String msisdn,
			int productLength, int channelTypeId, int productTypeId,
			Integer poolOfTrx, int dealerId, String userName, String customerCode)throws AbiException, RemoteException;


    /**
     * Nine-parameter getSpecApproveDequeue keyed by msisdn that adds userName and ParIndID;
     * productTypeId and poolOfTrx are Integer wrappers.
     */
    public abstract ApproveDequeue getSpecApproveDequeue(String msisdn,
			int productLength, Integer productTypeId, int customerTypeId,
			int channelId, Integer poolOfTrx, int dealerId, String userName, String ParIndID)throws AbiException, RemoteException;

}
