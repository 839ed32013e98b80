/*
 * Opens payment-barred invoices of a contract through a trace web service, then records a
 * touch-track SR and activity for the customer. execute reads the invoice instance from the
 * product's barring info. The value MULTIPLE makes it read the contract's payment-barred invoices
 * and call the trace service once per nonzero invoice id; any other value leads to a single call.
 * A nonzero trace result becomes an AbiException with a user-facing message, which ends the step.
 * After the trace calls, the order's entry user is mapped to a Toska user and the touch-track
 * record is written; failures there are only logged.
 */
package com.sysabex.abi.process.step.barringDebarring;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.ejb.ContactHistoryHome;
import com.sysabex.toska.ejb.InvoiceOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperationsHome;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.Invoice;
import com.sysabex.toska.model.core.CttResult;
import com.sysabex.toska.util.ToskaConfigurator;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NamingException;

import localhost.trace.TraceLocator;
import localhost.trace.TracePortStub;

public class PaymentDeBarrStep extends AbstractStep {

	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    
    /**
     * Operation code sent to manageTouchTrack in insertTouchTrack.
     */
    private static String TOUCHTRACK_OPERATIONCODE = "CTT001";
    /**
     * SR and activity codes that execute hands to insertTouchTrack for the touch-track record.
     */
    private static String SR_CODE = "SR-91576";
    private static String ACTIVITY_CODE = "AT-901871";
    private static String eventName = "PAYMENT";
    private static String actionName = "CREATE";
    private static String pModule = "TEA";
    private static String parameterSeperator = "@";
    private static String pType = "N";
    private static String logCheckValue = "true";
    private static Integer debarr_opDtlId = 27;
    private static Integer debarr_opId = 24;
    private static Integer debarr_opType = 3;
    /**
     * Operation label sent as the fourth argument of every manuelInvoiceOpen call.
     */
    private static String BORC_ACMA = "BORC ACMA";
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		// Its username is sent to the trace service as the acting user.
		User seluser = ctx.getOrder().getEntryUser();
		//Payment de-barring işlemlerinde aşağıdaki parametre gönderiliyor.
		String userNotes = null;
		String instanceId = null;

		if (ctx.getProduct().getBarrDebarrInfo() != null)
			userNotes = ctx.getProduct().getBarrDebarrInfo().getUsersNote();

		// The same text is built once and passed to every trace helper call, e.g. notes "late"
		// give "REASON_DESC:late@" and null notes go through
		// StringUtils.valueOfNullAndNullStrSafe.
		String parameterValue = "REASON_DESC:"+ StringUtils.valueOfNullAndNullStrSafe(userNotes) + parameterSeperator;

		// With no barring info or no invoice number, instanceId stays null and the single-call
		// branch sends a null instance.
		if ((ctx.getProduct().getBarrDebarrInfo() != null) && (ctx.getProduct().getBarrDebarrInfo().getInoviceNumber() != null)) {
			instanceId = ctx.getProduct().getBarrDebarrInfo().getInoviceNumber();
		}
		
		//support for MULTI INVOICE payment de-barring..
		if (instanceId != null && instanceId.equalsIgnoreCase("MULTIPLE")) {	
					
			//read the payment barred invoices of the contract via InvoiceOperations
			Vector barringInvoicesList = new Vector();
			// If the lookup fails, the step stops with an AbiException before any touch-track record.
			try {
				InvoiceOperations invEJB = (InvoiceOperations) AbiConnectionHelper.getToskaEJB("InvoiceOperationsEJB");
				barringInvoicesList = invEJB.readPaymentBarringInvoice(ctx.getProduct().getProductExternalDetails().getBscsContractId(), null);
			} catch(Exception e) {
				e.printStackTrace();
				throw new AbiException(e);
			}
			// An empty list means no trace call at all, and the step goes straight on to
			// touch-track.
			Iterator iterat = barringInvoicesList.iterator();
			while (iterat.hasNext()) {
				Invoice invOBJ = (Invoice)iterat.next();
				log.debug("PaymentDeBarr step invObjID: "+invOBJ.getId());	
				// Invoices with id 0 are skipped. An AbiException from one call ends the loop, so
				// invoices opened before it stay opened.
				if (invOBJ.getId() != 0) {
					instanceId = String.valueOf(invOBJ.getId());
					autoActionSendEventGeneric(ctx.getCustomer(),ctx.getProduct(),ctx.getOrder(), actionName, eventName, seluser, instanceId, pModule, parameterValue, parameterSeperator, pType);
				}
			}	
			
		} else {
			
			// Single-invoice path; instanceId is the invoice number as given, or null.
			log.debug("PaymentDeBarr step instanceId: "+instanceId);
	    	autoActionSendEventGeneric(ctx.getCustomer(),ctx.getProduct(),ctx.getOrder(), actionName, eventName, seluser, instanceId, pModule, parameterValue, parameterSeperator, pType);
		} 
		
		// Touch-track runs only if every trace call above returned without an exception.
		User user = ctx.getOrder().getEntryUser();

		com.sysabex.toska.model.User toskaUser = getToskaUser(user); 
		// contactId is set only when the product carries a contact history id; otherwise the Toska
		// user keeps whatever default it has.
		if(ctx.getProduct().getProductExternalDetails().getContactHistoryId() != null)
		toskaUser.setContactId(String.valueOf(ctx.getProduct().getProductExternalDetails().getContactHistoryId().longValue()));
		
		
		//TouchTrack SR ve Aktivite kayitlari acilir..
		try {
			// Any exception here, including a failed EJB lookup, is logged and swallowed, so
			// touch-track problems never fail the step.
			insertTouchTrack(SR_CODE, ACTIVITY_CODE, toskaUser, ctx.getCustomer(), ctx.getProduct());
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error("error in insertTouchTrack");
		}
		
		
 		log.debug(trxId + " process id 320 --> PaymentDeBarrStep end") ;
 		log.debug(trxId + "process id 320 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
		
	}


	/**
	 * Defers to the constant inherited from AbstractStep.
	 */
	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	
	/**
	 * Makes one manuelInvoiceOpen call on the trace service for one invoice instance and turns a
	 * nonzero result code into an AbiException with code EB10197. Only pInstance, pModule, the
	 * order id and the user's username reach the service; the timestamp is taken at call time.
	 */
	private void autoActionSendEventGeneric(Customer customer, Product product, Order offerOrder, String actionName, String eventName, User seluser, String pInstance, String pModule, String parameterValue, String pSep, String pType)throws AbiException {

		String returnCode = null;
		
		try {
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			
			TraceLocator traceLocator = new TraceLocator();
			String url = ToskaConfigurator.getProperty("TRACE_WEBSERVICE_URL");
			// The stub is rebuilt on every call from the TRACE_WEBSERVICE_URL property; a
			// malformed URL ends up wrapped in an AbiException by the generic catch below.
			TracePortStub tracePortStub = (TracePortStub) traceLocator.gettracePort(new URL(url));
			log.debug("Trace PaymentDebarr Service params "+offerOrder.getId().toString()+" - "+pModule+" - "+seluser.getUsername()+" - "+BORC_ACMA+" - "+sdf.format(new java.util.Date())+" - "+pInstance);
			returnCode = tracePortStub.manuelInvoiceOpen(offerOrder.getId().toString(), pModule, seluser.getUsername(), BORC_ACMA, sdf.format(new java.util.Date()), pInstance);
			log.debug("Trace PaymentDebarr Service result "+returnCode);
			// A null or blank reply is treated as success and no exception is raised.
			if (returnCode!= null && !"".equals(returnCode.trim())) {
				//the result code is in the first two characters
				returnCode=returnCode.substring(0, Math.min(2, returnCode.length())).trim();
			log.debug("Trace PaymentDebarr Parsed Service result "+returnCode);
				if (!"0".equals(returnCode)) { //hatayi bildir
					log.debug("Unsuccessful Trace Call..");
					AbiException excep = new AbiException(2080);
		    		excep.setErrorCode("EB10197");
		    		// Clearing the frames makes the printStackTrace below print only the exception
		    		// line for these expected service errors.
		    		StackTraceElement[] elements = new StackTraceElement[0];
					excep.setStackTrace(elements);
			    	// Known codes each get their own GUI and operation text; any other nonzero
			    	// code falls to the final generic message.
			    	if ("2".equals(returnCode)) {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Fatura zaten açık.");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Fatura zaten açık.");
			    	} else if ("-9".equals(returnCode) || "-7".equals(returnCode)) {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Hata oluştu tekrar deneyin.");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Hata oluştu tekrar deneyin.");
			    	} else if ("-6".equals(returnCode)) {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Musteriye MOC/MTC kapama uygulanmamis");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Musteriye MOC/MTC kapama uygulanmamis");
			    	} else if ("-5".equals(returnCode)) {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Musteri contract_status aktif degil");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Musteri contract_status aktif degil");
			    	} else if ("-4".equals(returnCode)) {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Musteri bulunamadi.");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Musteri bulunamadi.");
			    	} else if ("-2".equals(returnCode)) {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Bu faturaya 2'den fazla basarili borc acma yapilmistir");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Bu faturaya 2'den fazla basarili borc acma yapilmistir");
			    	} else if ("-1".equals(returnCode)) {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Fatura bulunamadi");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Fatura bulunamadi");
			    	} else {
			    		excep.setGuiDescription("İşlem gerçekleşmedi. Bilinmeyen hata");
			    		excep.setTextOperation("İşlem gerçekleşmedi. Bilinmeyen hata");
			    	}
			    	throw excep;
				}
			}

		} catch (AbiException e) {
			e.printStackTrace();
			throw e;
        } catch (Exception e) {
        	e.printStackTrace();
        	throw new AbiException(e);
        }
		

	}	
	

	/**
	 * Writes one touch-track record via manageTouchTrack for the given SR and activity, filling
	 * caller and customer data from the product, customer and Toska user. The EJB lookup happens
	 * before the try, so a NamingException propagates to the caller; every later failure is only
	 * logged.
	 */
	public void insertTouchTrack(String srCode, String activityCode, com.sysabex.toska.model.User toskaUser, Customer customer, Product product) throws Exception {
		log.debug("getTouchTrack Start");

		String moduleName = "HAT ACMA / KAPAMA";

		CustomerTouchTrackOperations customerTouchTrackOperations = getTouchTrack();
		
		try {
			
			String ip = null;
			
			try {
				 // If the local host cannot be resolved, serverIp is sent as null.
				 InetAddress inetAddress = InetAddress.getLocalHost();
				 ip = inetAddress.getHostAddress();
			} catch (UnknownHostException e) {

				e.printStackTrace();
				log.error(
						"IP address of the server could not be determined;customer:{};{}"
						);
			}

			Long touchId = null;
			if (product.getTouchId() != null && !product.getTouchId().equals("")) {
				log.error("product.getTouchId()-->" + product.getTouchId());
				// A non-numeric touch id throws NumberFormatException, which the outer catch logs,
				// and no record is written.
				touchId = new Long(product.getTouchId());
			}

			log.debug("touchId : " + touchId);

			Integer callerType = null;
			if (product.getCallerType() != null && !product.getCallerType().equals("")) {
				// Same for callerType: a non-numeric value aborts the record; an empty value only
				// sends null.
				callerType = Integer.parseInt(product.getCallerType());
				log.debug("callerType : " + callerType);
			} else {
				log.error("user.getCallerType() is null");
			}

			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr"));
			String transactionDate = sdf1.format(new Date());
			String operationCode = TOUCHTRACK_OPERATIONCODE;
			// String concatenation turns a null number into the text "null".
			String msisdn = product.getGsmno()+"";
			Long ncst = new Long (customer.getId().longValue());
			Integer application = toskaUser.getChannel();
			String dealerCode = toskaUser.getTamCode();

			String subDealerCode = null;
			application = toskaUser.getChannel();

			Long actionId = null;
			String eduId = null;
			String orderId = null;
			String taskId = null;
			String integrationKey = null;
			Integer actionStatus = null;
			String agentNote = null;

			String ipAddress = product.getIpAddress();
			String userMachineName = null;
			String osUser = null;
			String serverHostName = null; 
			String serverIp = ip; 
			String optField1 = null;
			String optField2 = null;

			// Fields without a source in this step are sent as null.
			CttResult cttResult = customerTouchTrackOperations.manageTouchTrack(operationCode, transactionDate, toskaUser.getUid(), touchId, msisdn, ncst, callerType, application,
					moduleName, dealerCode, subDealerCode, actionId, srCode, activityCode, eduId, orderId, taskId, integrationKey, actionStatus, agentNote, ipAddress, userMachineName,
					osUser, serverHostName, serverIp, optField1, optField2);

			// A nonzero result code is only logged; the step carries on.
			if (cttResult.getResultCode().intValue() != 0) {
				log.error("Touch Track Servisi log hatasi : " + cttResult.getResultDesc());
			}

			log.debug("TouchId after touchTrack : " + cttResult.getTouchId());
			
			 
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error("Contact History Log atma işlemi başarısız: " + ex.getMessage());
		}
	}	
	
	
	/**
	 * Builds a ContactHistoryLog under application name TEA for the given operation and
	 * customer/product ids, attaching at most one detail row, and inserts it through the
	 * ContactHistory EJB. Any failure, lookup included, is logged and not rethrown.
	 */
	public void insertContactHistoryLog(Integer opId, Integer opType, String opCond, Integer opCondType, String checkValue, Integer opDtlId,
			String newValues, String oldValues, Long p_ncst, Long p_nprd, com.sysabex.toska.model.User user) {

		try {

			Vector details = new Vector();
			ContactHistory co = getContactHistory();
			ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
			ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();

			contactHistoryLog.setUser(user);
			contactHistoryLog.setOpId(opId);
			contactHistoryLog.setOpType(opType);
			contactHistoryLog.setAppName("TEA");

			contactHistoryLog.setOpCond(opCond);
			contactHistoryLog.setOpCondType(opCondType);
			contactHistoryLog.setCheckValue(checkValue);

			contactHistoryLog.setTamCode(user.getTamCode());
			contactHistoryLog.setTboCcid(user.getTboDealerId());

			contactHistoryLog.setNcst(p_ncst);
			contactHistoryLog.setNprd(p_nprd);

			// Without opDtlId the log is inserted with an empty details vector, and the old and
			// new values are dropped.
			if (opDtlId != null) {
				contactHistoryLogDetails.setOpDtlId(opDtlId);
				contactHistoryLogDetails.setOldValue(oldValues);
				contactHistoryLogDetails.setNewValue(newValues);
				details.add(contactHistoryLogDetails);
			}

			contactHistoryLog.setContactHistoryLogDetails(details);

			co.insertLog(contactHistoryLog);

		} catch (Exception e) {
			e.printStackTrace();
			log.error("Contact History Log atma işlemi başarısız: " + e.getMessage());
		}

	}	
	
	/**
	 * Maps the order's user to a Toska user: the username fills both the UID and the BSCS UID.
	 * Dealer code and cost center are copied only when the channel and that value are present.
	 */
	private com.sysabex.toska.model.User getToskaUser(User abiUser) {

		com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();

		toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setUid(abiUser.getUsername());
		
		if (abiUser.getChannel() != null && abiUser.getChannel().getDealerCode() != null) {
			toskaUser.setTamCode(abiUser.getChannel().getDealerCode());
		}
		
		if (abiUser.getChannel() != null && abiUser.getChannel().getCostCenterId() != null) {
			toskaUser.setTboDealerId(abiUser.getChannel().getCostCenterId());
		}

		return toskaUser;
	}

	/**
	 * JNDI lookup against the Toska provider URL; a NamingException goes to the caller, which in
	 * insertContactHistoryLog is caught and logged.
	 */
	protected ContactHistory getContactHistory() throws NamingException {
		return (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB", ContactHistoryHome.class, ContactHistory.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}
	
	/**
	 * Looked up afresh on each insertTouchTrack call, outside that method's try block.
	 */
	protected CustomerTouchTrackOperations getTouchTrack() throws NamingException {
		return (CustomerTouchTrackOperations) AbiConnectionHelper.getEJB("CustomerTouchTrackOperationsEJB", CustomerTouchTrackOperationsHome.class, CustomerTouchTrackOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}
}
