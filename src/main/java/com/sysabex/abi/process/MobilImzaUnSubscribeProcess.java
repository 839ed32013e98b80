/*
 * Cancels an order's subscription through MobilImzaSOClient by moving each product through
 * workflow steps that the database supplies. process loads the order's customer and products into
 * fields, then for each product asks the workflow DAO for the next status and acts on its process
 * id: step 1 checks that a non-inactive subscription exists, and step 39 marks waiting renewal
 * orders with status 99 and sends the unsubscribe call. After each step the product's flow status
 * is saved as succeeded, and the next status is fetched until none is left; then an SMS may go out
 * and a touch-track record is written. Any failure saves the failed flow status and rethrows,
 * which ends the whole order.
 */
package com.sysabex.abi.process;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.thoughtworks.xstream.XStream;
import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.mobilImza.MobilImzaSOClient;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.model.util.OperationResult;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.rpc.ServiceException;

public class MobilImzaUnSubscribeProcess extends AbiProcess implements
		AbiProcessImpl {

	/**
	 * Each DAO comes from the factory and is cast to its JDBC class, so the factory must return
	 * those implementations or construction fails with ClassCastException; the constructor relies
	 * on the same casts to pass in the error map.
	 */
	private OrderOperationsDAO orderOperationDAO = (JDBCOrderOperationsDAO) DataAccessObjectFactory
			.getDAO(OrderOperationsDAO.class, 2);

	private WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) DataAccessObjectFactory
			.getDAO(WorkflowOperationsDAO.class, 2);

	private CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory
			.getDAO(CommonCodesReadDAO.class, 2);

	private ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory
			.getDAO(ProductOperationsDAO.class, 2);

	private CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) DataAccessObjectFactory
			.getDAO(CustomerOperationsDAO.class, 2);

	/**
	 * Shared client used for the unsubscribe call; getMImzaStatus fetches the instance again
	 * itself instead of using this field.
	 */
	private MobilImzaSOClient mobilImzaSOClient = MobilImzaSOClient
			.getInstance();

	/**
	 * Per-call state: setOrderDetails and the product loop overwrite these fields, and every
	 * helper reads product from here, so helpers always act on the product the loop currently
	 * holds.
	 */
	private Order order;
	private Customer customer;
	private PersonalCustomer personalCustomer;
	private IdInfo idInfo;
	private Product[] products;
	private Product product;

	/**
	 * getMImzaStatus skips subscriptions whose status id equals this value when it picks one to
	 * cancel.
	 */
	private static final int SUBSCRIPTION_STATUS_INACTIVE = 3;
	private static final String moduleName = "Mobil Imza Iptal";
    /**
     * Passed with moduleName to the touch-track record that is written after a product finishes
     * without error.
     */
    private static final String SR_CODE = "SR-02751";
    private static final String ACTIVITY_CODE = "AT-00148";	
	/**
	 * Set by getMImzaStatus and read by step 39; null or empty means no lookup has found a
	 * subscription yet for the current product.
	 */
	private String subscriptionID;
	
	/**
	 * @param abiErrorMap
	 */
	public MobilImzaUnSubscribeProcess(HashMap abiErrorMap) {
		// Hands the same error map to all five DAOs before process uses any of them.
		super();
		((JDBCOrderOperationsDAO) orderOperationDAO)
				.setAbiErrorMap(abiErrorMap);
		((JDBCWorkflowOperationsDAO) workflowOperationsDAO)
				.setAbiErrorMap(abiErrorMap);
		((JDBCCommonCodesReadDAO) commonCodesReadDAO)
				.setAbiErrorMap(abiErrorMap);
		((JDBCProductOperationsDAO) productOperationsDAO)
				.setAbiErrorMap(abiErrorMap);
		((JDBCCustomerOperationsDAO) customerOperationsDAO)
				.setAbiErrorMap(abiErrorMap);
	}

	/**
	 * @param order
	 */
	private void setOrderDetails(Order order) {
		// Common setters, called before loop
		this.order = order;
		// personalCustomer and idInfo change only for a PersonalCustomer; for other customer types
		// they keep whatever an earlier call on this instance left there.
		customer = order.getCustomer();
		if (customer instanceof PersonalCustomer) {
			personalCustomer = (PersonalCustomer) customer;
			idInfo = personalCustomer.getIdInfo();
		}
		products = order.getProducts();
		// product starts as the first product, and the loop in process then overwrites it for each
		// index; an empty array fails here with ArrayIndexOutOfBoundsException.
		if(products != null)
			product = products[0];
	}


	@Override
	public void process(Order processOrder) throws AbiException {

		XStream xstraem = new XStream();

		// The whole incoming order is written to the info log as XML before any field is set.
		log.info(xstraem.toXML(processOrder));
		setOrderDetails(processOrder);

		Status nextStatus = null;

		//The products are being processed one by one and updated in DB if there
		// are no errors
		if (products != null) 
		{
			// Products are handled in order, and any failure rethrows out of the loop, so a
			// failing product stops every later product of the order from being processed.
			for (int i = 0; i < products.length; i++) 
			{
				product = products[i];
				nextStatus = null;
				if (i > 0) {
					subscriptionID = null;
				}
				try {

					// Runs before the first workflow lookup; if it throws, nextStatus is still
					// null, and the catch blocks build an empty Status to record the failure.
					controlAndInitializeProductStatusProcessId(product,
							productOperationsDAO);

					// Uygulama bazinda flow-status parametreleri ile DB den next-status'u doldurur.
					log.debug("process calls getNextWorkflowStatus  -->");
					nextStatus = workflowOperationsDAO.getNextWorkflowStatus(
							product, order, customer);
					log.debug("getNextWorkflowStatus RETURNS NEXT STATUS OBJ:"
							+ ToStringFacade.toString(nextStatus));

					//going further steps until the product process complete.
					while (nextStatus != null) 
					{
						// Step 1 only verifies; getMImzaStatus also stores the subscription id it
						// finds, which step 39 later reuses instead of looking it up again.
						if (nextStatus.getProcessId().intValue() == 1) 
						{
							log
									.debug("PROCESS 1: calls SOGetStatus -->orderOBJ:"
											+ ToStringFacade
													.toString(order)
											+ "<--SOGetStatus");
							boolean isActiveOrPendingSubscription = getMImzaStatus();

							log
									.debug("PROCESS 1: getMImzaStatus returns returnresSubscription --> subscription status :"
											+ isActiveOrPendingSubscription
											+ "<--getMImzaStatus ");

							if (!isActiveOrPendingSubscription) {
								
								// Error type 4 makes the AbiException catch below mark the product
								// with status 99 before it saves the failed flow status.
								AbiException abiException = new AbiException();
								abiException.setErrorCode("EXBOXGETSTATUS");
								abiException
										.setGuiDescription("Bu abonenin mobil imza aboneligi yoktur.");
								abiException
										.setErrorType(4);
						        abiException.setId(2061);
								logException(abiException);
								throw abiException;
							}
							
							
						}

						if (nextStatus.getProcessId().intValue() == 39) {
							log.debug("START cancelWaitingPassRenewOrder");
							// Waiting renewal orders are passivated before the unsubscribe request
							// is sent, so a failure in passivation leaves the subscription
							// untouched.
							cancelWaitingOrders();
							log.debug("END cancelWaitingPassRenewOrder");
							log
									.debug("PROCESS 39: calls SO mobilImzaUnsubscriptionRequest -->orderOBJ:"
											+ ToStringFacade
													.toString(order)
											+ "<--SOmobilImzaUnsubscriptionRequest");
							
							// The id from process 1 is reused when present. The field is reset for
							// each later product, so only this product's lookup counts. If the
							// lookup finds nothing, the step fails without an unsubscribe call.
							if ((subscriptionID == null || subscriptionID.equals(""))
									&& !getMImzaStatus())
							{
								AbiException abiException = new AbiException();
								abiException.setErrorCode("EXBOXGETSTATUS");
								abiException
										.setGuiDescription("Bu abonenin mobil imza aboneligi yoktur.");
								abiException
										.setErrorType(4);
						        abiException.setId(2061);
								logException(abiException);
								throw abiException;
							}
							
							// The returned result code is only logged, because a non-zero result
							// has already thrown inside SOMobilImzaUnsubscriptionRequest.
							String returnresult = SOMobilImzaUnsubscriptionRequest(getSubscriptionID());
							log
							.debug("PROCESS 39: SO mobilImzaUnsubscriptionRequest returns  -->return result: "
									+ returnresult
									+ "<--SOmobilImzaUnsubscriptionRequest");
						}

						
						nextStatus.getProcessId().intValue();
						//update flowstatus succes parameters acc. to nextstatus param.s
						productOperationsDAO.updateProductFlowStatus(product,
								order, customer, nextStatus, true);
						product.getFlowStatus().setProcessId(
								nextStatus.getProcessSuccessId());
						product.getFlowStatus().setId(
								nextStatus.getFlowSuccessId());

						//Getting next process according to the accomplisment of the current process
						nextStatus = workflowOperationsDAO
								.getNextWorkflowStatus(product, order, customer);
						// Stops when the next status would not move the product: for example, if
						// the product now holds process 39 and flow 6 and the lookup returns a
						// status whose success ids are also 39 and 6, the loop breaks instead of
						// running that step again.
						if (nextStatus != null
								&& product.getFlowStatus().getProcessId()
										.intValue() == nextStatus
										.getProcessSuccessId().intValue()
								&& product.getFlowStatus().getId().intValue() == nextStatus
										.getFlowSuccessId().intValue()) {
							break;
						}
					}
					
					// Runs only after the workflow loop ends without an exception; SMS failures
					// inside are logged and swallowed, so they never fail the product.
					informCustomer();
					
					MobilImzaUtil.insertTouchTrack(SR_CODE, ACTIVITY_CODE, moduleName, customer, product, processOrder);
				} catch (AbiException appExp) 
				{
					// An exception thrown inside this catch, including the rethrow at its end, is
					// not caught by the generic catch below and leaves process directly.
					appExp.printStackTrace();
					log.debug("MobilImzaUnSubscribeProcess Exception: "+ appExp.toString() + "Error ID: " + appExp.getId());
					log.error(exceptionStackTrace(appExp));
					((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(order, customer,
                            product, new Integer(1), "MobilImzaProcess, " +
                            "AbiException", appExp.getGuiDescription(),
                            new Integer(50),
                            null);
					
					
                    // nextStatus is null when the failure happened before the first workflow
                    // lookup; an empty Status still lets the failed flow status be written.
                    if (nextStatus == null) {
                        nextStatus = new Status();
                    }
                    
                    
					// An id of 0 counts as unset, so the error code of nextStatus is left as it
					// was.
					if(appExp.getId() != 0)
						nextStatus.setErrorCode(appExp.getId() + "");
					
					nextStatus.setErrorDescription(appExp.getMessage());
					nextStatus.setUserDescription(appExp.getGuiDescription());
					
                    // Only exceptions with error type 4 mark the product with status 99 before the
                    // failed update.
                    if (appExp.getErrorType() == 4) {
                        Status status = new Status();
                        status.setId(new Integer(99)); 
                        product.setStatus(status);                        
                    }
                    // If saving the failed status fails as well, that error replaces appExp as the
                    // one thrown.
                    try {
                        productOperationsDAO.updateProductFlowStatus(product,
                                order, customer, nextStatus, false);
                        product.getFlowStatus()
                                .setProcessId(nextStatus.getProcessFailedId());
                        product.getFlowStatus()
                                .setId(nextStatus.getFlowFailedId());
                    } catch (AbiException e) {
                        throw e;
                    } 

					throw appExp;
					
				} catch (Exception e) {
					e.printStackTrace();
					log.error(e.getMessage());
					((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(order, customer,
                            product, new Integer(1), "MobilImzaProcess, " +
                            "AbiException", e.getMessage(),
                            new Integer(50),
                            null);
					
					// Any other exception becomes an AbiException with code 99, type 4 and id 18,
					// and the product is always marked with status 99.
					AbiException abiException = new AbiException(e);
					abiException.setErrorCode("99");
					abiException.setGuiDescription(e.getMessage());
					abiException.setErrorType(4);
	                abiException.setId(18);

	                if (nextStatus == null) {
                        nextStatus = new Status();
                    }
                    nextStatus.setErrorDescription(e.getMessage());
                    Status status = new Status();
                    status.setId(new Integer(99)); 
                    product.setStatus(status);                        
					
                    try {
                        productOperationsDAO.updateProductFlowStatus(product,
                                order, customer, nextStatus, false);
                        product.getFlowStatus()
                                .setProcessId(nextStatus.getProcessFailedId());
                        product.getFlowStatus()
                                .setId(nextStatus.getFlowFailedId());
                    } catch (AbiException appE) {
                        // A failure while saving the failed status is dropped, and the wrapped
                        // original error is thrown instead.
                        throw abiException;
                    } 
					
					throw abiException;					
				}
			}
		}

	}

	/**
	 * Looks up a non-inactive subscription for the product's msisdn and
	 * stores its id.
	 * 
	 * @return true if such a subscription was found
	 * @throws AbiException
	 */
	private boolean getMImzaStatus() throws AbiException {
		String msisdn = null;
		try {

			// A null gsm number leaves msisdn null, and that null goes to the lookup as it is.
			if (product.getGsmno() != null) {
				msisdn = product.getGsmno().toString();
			}

			//Get subscription information of user from SDP
			log
					.debug("getMImzaStatus from SO -  --> before call GetSubscriptionsByAttribute <-- getMImzaStatus");
			try {
				SDPSubscription[] sdpSubscription = MobilImzaSOClient.getInstance()
						.getSDPSubsciptionsByMSISDN(msisdn);
				if (sdpSubscription != null && sdpSubscription.length > 0) {
					// Returns on the first subscription that is not inactive and never looks at
					// later entries, even when that first one has no id and the method fails.
					for (int index = 0; index < sdpSubscription.length; index++) {

						//SDPSubscription statusId = 3 => inactive subscription, do not need to be ubsubscribed
						// we need to get the one that is not inactive.
						if (sdpSubscription[index].getStatusId().longValue() != SUBSCRIPTION_STATUS_INACTIVE) {
							if (sdpSubscription[index].getId() != null && !sdpSubscription[index].getId().toString().equals(""))
							{								
								log.info("Subscription ID is " + sdpSubscription[index].getId() + " for msisdn " + msisdn);								
								setSubscriptionID(sdpSubscription[index].getId().toString());
								return true;
							}
							else
							{
								log.info("Subscription ID is missing for msisdn " + msisdn);
								// This text becomes the message of the AbiException that the outer
								// catch throws.
								throw new Exception("Abonelik iptali sirasinda hata alindi. Abonelik bilgileri arasindan subscription ID degeri alinamadi.");
							}
						}

					}
				}

			} catch (Exception e) {
				log.error(exceptionStackTrace(e));
				log.error(e.toString(), e);
				// Rethrown after logging, so the outer catch logs it again and wraps it; an
				// AbiException raised by the client is also wrapped rather than passed through.
				throw e;
			}
			log
					.debug("SoGetStatus --> after call GetSubscriptionsByAttribute <--SoGetStatus");
			// A null or empty result, or one where every subscription is inactive, gives false and
			// leaves subscriptionID unchanged.
			return false;
		} catch (Exception e) {
			log.error(exceptionStackTrace(e));
			throw new AbiException(e.getMessage(), e);
		}

	}

	/**
	 * @param subscriptionID
	 * @return
	 * @throws AbiException
	 */
	private String SOMobilImzaUnsubscriptionRequest(String subscriptionID) throws AbiException {
		String msisdn = null;
		// modifyUser, requestingChannel and unsubscribeReason only feed the debug log; the client
		// call receives the subscription id, msisdn, order and product.
		String modifyUser = null;
		String requestingChannel = null;
		String unsubscribeReason = "1";
		
		String returnResult = "";
		
		try {
			if (product.getGsmno() != null) {
				msisdn = product.getGsmno().toString();
			}
			if (order.getModifyUser() != null
					&& order.getModifyUser().getChannel() != null
					&& order.getModifyUser().getChannel().getId() != null) {
				requestingChannel = order.getModifyUser().getChannel().getId()
						.toString();
			}
			if (order.getModifyUser() != null
					&& order.getModifyUser().getUsername() != null) {
				modifyUser = order.getModifyUser().getUsername();
			}
			
			unsubscribeReason = "1";
			
			log.debug("PROCESS 39 calls :mImzaEjb.unsubscriptionRequest w/params:"
					+ msisdn
					+ "/"
					+ unsubscribeReason
					+ "/" + modifyUser + "/" + requestingChannel
					+ "<--mImzaEjb.unsubscriptionRequest");

			OperationResult operationResult =	mobilImzaSOClient.unsubscribeForMobilImza(subscriptionID, msisdn, order, product);

			returnResult = operationResult.getResultStringCode();
			
			// Any non-zero result code goes to handleExceptions, which throws on every path, so
			// the return below is reached only with result code 0.
			if (operationResult.getResultCode() != 0)
				handleExceptions(operationResult);
			

			
			log.debug("PROCESS 39: returns unsubscriptionRequest -->returnResult:"
					+ returnResult + "<--unsubscriptionRequest");

			return returnResult;

		} catch (MalformedURLException exp) 
		{
			// Transport errors are rethrown as AbiException carrying only the message, so the
			// original stack trace survives only in this log.
			log
			.error(" MalformedURLException while calling F99 Process to subscribe: "
					+ exceptionStackTrace(exp));
			throw new AbiException(exp.getMessage());		
		}catch (ServiceException exp) 
		{
			log
			.error(" ServiceException while calling F99 Process to subscribe: "
					+ exceptionStackTrace(exp));
			throw new AbiException(exp.getMessage());		
		}catch (RemoteException exp) 
		{
			log
			.error(" RemoteException while calling F99 Process to subscribe: "
					+ exceptionStackTrace(exp));
			throw new AbiException(exp.getMessage());		
		}catch (Exception exp) 
		{
			// AbiExceptions from handleExceptions pass through unchanged; anything else, such as a
			// NumberFormatException from a non-numeric result code, is wrapped with its message.
			if (exp instanceof AbiException)
				throw (AbiException) exp;
			log
			.error(" Exception while calling F99 Process to subscribe: "
					+ exceptionStackTrace(exp));
			throw new AbiException(exp.getMessage());		
		}

	}

	/**
	 * Passivates waiting password and certificate renewal orders of the product's gsm number.
	 * 
	 * @throws AbiException
	 */
	private void cancelWaitingOrders() throws AbiException {
		try {
			Order waitingOrder = null;
			Product waitingProduct = null;

			// Both lookups use the product's gsm number and the same last two arguments and differ
			// only in the second; a null gsm number throws here and surfaces as the
			// CANCELPASSRENEW error.
			List waitingPasswordRenewalOrders = orderOperationDAO
					.getGsmNoSpecialOrder(product.getGsmno().toString(),
							new Long(12L),
							new Long(2L),
							new Long(7L));

			List waitingCertifRenewalOrders = orderOperationDAO
					.getGsmNoSpecialOrder(product.getGsmno().toString(),
							new Long(13L),
							new Long(2L),
							new Long(7L));

			// Null or empty results are skipped, so the merged list may stay empty, and then
			// nothing is updated.
			List waitingOrders = new ArrayList();

			if (waitingPasswordRenewalOrders != null
					&& waitingPasswordRenewalOrders.size() > 0) {
				waitingOrders.addAll(waitingPasswordRenewalOrders);
			}
			if (waitingCertifRenewalOrders != null
					&& waitingCertifRenewalOrders.size() > 0) {
				waitingOrders.addAll(waitingCertifRenewalOrders);
			}

			if (waitingOrders != null && waitingOrders.size() > 0) {
				log.debug("Found waiting password renew orders.");

				// One Status object is shared by every waiting product updated below.
				Status status = new Status();
				status.setId(new Integer(99)); // passive

				for (int i = 0; i < waitingOrders.size(); i++) {
					waitingOrder = (Order) waitingOrders.get(i);
					if ((waitingOrder != null)
							&& (waitingOrder.getProducts() != null)) {
						// Only the first product of each waiting order is changed; orders with a
						// null product array are skipped.
						waitingProduct = waitingOrder.getProducts()[0];
						waitingProduct.setStatus(status);
						// When the order carries no modify user, the product's modify date and
						// user are copied onto the order before saving.
						if (waitingOrder.getModifyUser() == null) {
							waitingOrder.setModifyDate(waitingProduct
									.getModifyDate());
							waitingOrder.setModifyUser(waitingProduct
									.getModifyUser());
						}
						productOperationsDAO.setProductStatus(waitingProduct,
								waitingOrder);
					}
				}
			}

		} catch (Exception e) {
			// Any failure, including one from a DAO, is reported as CANCELPASSRENEW with type 4,
			// so process then marks the product with status 99.
			logException(e);
			AbiException abiException = new AbiException(e);
			abiException.setErrorCode("CANCELPASSRENEW");
			abiException
					.setGuiDescription("Mobil imza sifre yenileme iptali sirasinda hata alindi.");
			abiException.setErrorType(4);
			logException(abiException);
			throw abiException;

		}

	}

	private void informCustomer() 
	{
	
			
	    
			// An SMS is considered only when the product's flow status holds no error code.
			if (product.getFlowStatus().getErrorCode() == null) 
			{
					sendSMS();
			}
		
		
	}

	private void sendSMS() {
		log.debug("Start sendSMS");
		try {
			String msgRef = null;
			// Only flow id 6 together with process id 39 selects a message; any other flow state
			// returns without sending.
			if (product.getFlowStatus().getId().intValue() == 6
					&& product.getFlowStatus().getProcessId().intValue() == 39) {
				msgRef = "MIMZA_SMS_CANCEL_SUBSCRIPTION";
			} else {
				log.debug("No sendSMS");
				return;
			}
			String shortNumber = null;
			String smsVariantID = null;
			String smsText = null;
			String SMSEnabled = null;

			SMSEnabled	= CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_ENABLED");
			// Only a non-null value other than YES, compared ignoring case, disables SMS; a
			// missing reference value lets the send go ahead.
			if(SMSEnabled != null && !SMSEnabled.equalsIgnoreCase("YES"))
			{
				log.warn("SMS Disabled");
				return ;
			}
			
			String gsmNo = "";
			// With no gsm number the method ends quietly without sending.
			if (product != null && product.getGsmno() != null
					&& !product.getGsmno().toString().equals("")) {
				gsmNo = product.getGsmno().toString();

				shortNumber	= CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_SERVICE_NUMBER");
				smsVariantID= CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_SERVICE_VARIANT_ID");

				String sender = "";
				String srcMsisdn = "";
				smsText = CommonStaticFunctions.getActiveReferenceInfo(msgRef);
				// A missing text is only logged; the SMS is still sent with that null or empty
				// text.
				if (smsText == null || smsText.length() == 0) {
					log.warn("smsText NotFound");
				}
	            VasNIFSms smsbean = (VasNIFSms) AbiConnectionHelper.getEJB("VasNIFSmsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
				
				log.debug("VasNIFSmsEJB created:" + smsbean);
				String result = smsbean.sendNIFSms(smsVariantID, sender,
						shortNumber, srcMsisdn, gsmNo, smsText);
				log.debug("sendNIFSms result=" + result);
				log.debug("from:" + shortNumber + " to:" + gsmNo + " Message:"
						+ smsText);
			}
		} catch (Exception ex) {
			// Errors are logged and swallowed, so the finished unsubscribe is never reported as
			// failed because of the SMS.
			log.error(ex.getMessage(), ex);
		}
		log.debug("End sendSMS");
	}

	/**
	 * @param t
	 * @return
	 */
	private String exceptionStackTrace(Throwable t) {
		// Returns an empty string for null input and otherwise the printed stack trace.
		String stackTrace = "";
		try {
			if (t != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				stackTrace = sw.toString();
				pw.close();
				sw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stackTrace;
	}

	/**
	 * Turns a failed OperationResult into an AbiException and throws on every path. A numeric
	 * result string is mapped by the switch: for example "4020114" parses to 4020114 and throws id
	 * 2058, while an unlisted code such as "1" falls to the default with code 99, type 4 and id
	 * 18. A null or empty result string takes the same generic path.
	 */
	private void handleExceptions(OperationResult operationResult) throws AbiException
	{
		log.error("Mobil Imza pabonelik iptal sirasinda hata alindi. Hata: "
				+ operationResult.getResultDescription() + ", hata kodu : "
				+ operationResult.getResultStringCode());

		if(operationResult != null && operationResult.getResultStringCode() != null && !operationResult.getResultStringCode().equals(""))
		{
			// A non-numeric code makes parseInt throw NumberFormatException, which the caller
			// wraps.
			int errorCode = Integer.parseInt(operationResult.getResultStringCode());
			AbiException abiException = new AbiException();
		
			switch (errorCode) 
			{
				case 4020017:
					throw new AbiException(2059,"Abonelik iptal islemi sirasinda hata alindi. \nKrediniz yetersiz oldugu icin kampanyaya katilamamaktasiniz. Kredi yukledikten sonra lutfen tekrar deneyin.");	

				case 4020102:
				case 4020114:
				case 4020115:
				case 4020314:
				case 4020319:
					throw new AbiException(2058,"Abonelik iptal islemi sirasinda hata alindi. \nTalep ettiginiz pakete ait mevcut bir aboneliginiz bulunmaktadir.");
					
				case 4020119:
				case 4020123:
				case 4020312:
				case 7000200:
					throw new AbiException(2057,"Abonelik iptal islemi sirasinda hata alindi. \nTalep ettiginiz pakete ait mevcut bir aboneliginiz bulunmaktadir.");
					
				case 4020127:
					throw new AbiException(2060,"Abonelik iptal islemi sirasinda hata alindi. \nAbonenin statüsü aktif olmadigi icin abonelik gerceklestirilememektedir.");	
					
				default:
					abiException = new AbiException();
					abiException.setErrorCode("99");
					abiException.setGuiDescription("Abonelik iptal sirasinda hata alindi: "
							+ operationResult.getResultDescription());
					abiException.setErrorType(4);
			        abiException.setId(18);   
					throw abiException;
				
			}
		}
		else
		{
			AbiException abiException = new AbiException();
			abiException.setErrorCode("99");
			abiException.setGuiDescription("Abonelik iptal sirasinda hata alindi: "
					+ operationResult.getResultDescription());
			abiException.setErrorType(4);
	        abiException.setId(18);   
			throw abiException;			
		}
	}
	
	/**
	 * Exposes the id stored by getMImzaStatus; step 39 passes this value to the unsubscribe call.
	 */
	public String getSubscriptionID() {
		return subscriptionID;
	}

	public void setSubscriptionID(String subscriptionID) {
		this.subscriptionID = subscriptionID;
	}
}
