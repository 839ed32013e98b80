/*
 * Runs one subscriber barring request and leaves a customer touch-track record of it. It mirrors
 * the companion step but sends event SUBS_REQUEST_2 and uses SR code SR-91577 and activity code
 * AT-901872. execute sends the event through the contract DAO with the user's note as REASON_DESC,
 * then converts the entry user and hands it to insertTouchTrack for the touch-track EJB call. An
 * AbiException from the event send stops execute before the touch track, whose own failures are
 * only logged. insertContactHistoryLog is a separate public path that execute does not use.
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
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperationsHome;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.core.CttResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NamingException;

public class SubsReqBarrMtcStep extends AbstractStep {
	/**
	 * Each step instance holds its own DAO, used only by autoActionSendEventGeneric.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    
    /**
     * Passed as the first argument, operationCode, of every manageTouchTrack call.
     */
    private static String  TOUCHTRACK_OPERATIONCODE ="CTT001";
    /**
     * execute passes this code and ACTIVITY_CODE to insertTouchTrack, so they are stored on the
     * touch-track record.
     */
    private static String SR_CODE = "SR-91577";
    private static String ACTIVITY_CODE = "AT-901872";
    /**
     * Sent together with actionName as the event and action of the DAO event call.
     */
    private static String eventName = "SUBS_REQUEST_2";
    private static String actionName = "CREATE";
    /**
     * Shadowed by the local instanceId in execute, so the DAO always gets null.
     */
    private static String instanceId = null;
    private static String pModule = "TEA";
    /**
     * Passed to the DAO alongside parameterValue, whose only key:value pair also ends in "@".
     */
    private static String parameterSeperator = "@";
    private static String pType = "N";
    private static String logCheckValue ="false";
    private static Integer barr_opId = 24;
    private static Integer barr_opType = 3;
    private static Integer barr_opDtlId =28;
	/* (non-Javadoc)
	 * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
        
		// Start time for the elapsed-milliseconds value logged as execute finishes.
		long trxStime = System.currentTimeMillis();
		User seluser=ctx.getOrder().getEntryUser();
		String userNotes = null;
		String instanceId = null;
		// Without barring info the note stays null and goes to the null-handling string helper.
		if (ctx.getProduct().getBarrDebarrInfo() != null) {
			userNotes = ctx.getProduct().getBarrDebarrInfo().getUsersNote();
		}
		
		// A note "lost phone" yields "REASON_DESC:lost phone@", provided the helper returns a
		// non-null note unchanged.
		String parameterValue = "REASON_DESC:"+StringUtils.valueOfNullAndNullStrSafe(userNotes)+"@";
		log
        .debug(trxId + " process id 316"+"--> "+"SubsReqBarrMtcStep "  );
		
		// Not wrapped in a try, so an AbiException ends the step and no touch track is attempted.
		autoActionSendEventGeneric(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), actionName, eventName, seluser, instanceId, pModule, parameterValue, parameterSeperator, pType);
	
		User user = ctx.getOrder().getEntryUser();
		com.sysabex.toska.model.User toskaUser = getToskaUser(user);
		
		// Only a present contact history id is copied, as the decimal text of its long value.
		if (ctx.getProduct().getProductExternalDetails().getContactHistoryId()!=null) {
			toskaUser.setContactId(String.valueOf(ctx.getProduct().getProductExternalDetails().getContactHistoryId().longValue()));
		}
		
		// This catch also takes the NamingException from the EJB lookup in insertTouchTrack, so
		// touch-track trouble never fails the step.
		try {
			insertTouchTrack(SR_CODE, ACTIVITY_CODE, toskaUser, ctx.getCustomer(), ctx.getProduct());
		} catch (Exception e) {
			e.printStackTrace();
			log
            .error("error in insertTouchTrack" );
		}
		
		log
        .debug(trxId + " process id 316"+" --> " +"SubsReqBarrMtcStep end"  );
        log.debug(trxId + "process id 316"+" HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}
	
	/* (non-Javadoc)
	 * @see com.sysabex.abi.process.step.AbstractStep#needsQueue(com.sysabex.abi.process.step.ProcessContext)
	 */
	@Override
	public boolean needsQueue(ProcessContext ctx) {	
		// Returns the NEEDS_QUEUE constant inherited from AbstractStep, regardless of the context.
		return NEEDS_QUEUE;
	}

    private void autoActionSendEventGeneric(Customer customer,
    		Product product, Order order, String actionName, String eventName,
    		User seluser, String instanceId, String pModule,
    		String parameterValue, String parameterSeperator, String pType) throws AbiException {
    			
    	provisionContractOperationsDAO.autoSendEventGeneric(customer, product, order, actionName, eventName, seluser, instanceId, pModule, parameterValue, parameterSeperator, pType);  
    }
    
    /**
     * The EJB lookup happens before the try and propagates, while later exceptions are logged and
     * dropped.
     */
    public void insertTouchTrack(String srCode, String activityCode, com.sysabex.toska.model.User toskaUser, Customer customer, Product product) throws Exception {     
    	log.debug("getTouchTrack Start");
		String moduleName = "HAT ACMA / KAPAMA";
		CustomerTouchTrackOperations customerTouchTrackOperations = getTouchTrack();
    	try{  	    	    		 

   	        
   	   			String ip = null;
	   	        InetAddress inetAddress;
	   	        // An unresolvable local host leaves ip null, and the call still proceeds with a
	   	        // null serverIp.
	   	        try {
	   	        	inetAddress=InetAddress.getLocalHost(); 
	   	        	ip = inetAddress.getHostAddress();
	   	        } catch (UnknownHostException e) {
	   	            e.printStackTrace();
	   	            log.error("IP address of the server could not be determined;customer:{};{}");
	   	        }
   	   			
   	   			Long touchId = null;
	   	   		// A value like "12345" becomes 12345L. A non-numeric value throws
	   	   		// NumberFormatException, the outer catch logs it, and manageTouchTrack is skipped.
	   	   		if(product.getTouchId() != null && !product.getTouchId().equals("")){
	   	   		log.error("product.getTouchId()-->"+product.getTouchId());
	   	   			touchId = new Long(product.getTouchId());
	   	   		}
	   	   		log.debug("touchId : " + touchId);

	   	   		Integer callerType = null;
	   	   		// A null or empty caller type leaves callerType null. A non-numeric one throws and
	   	   		// skips the call.
	   	   		if(product.getCallerType() != null && !product.getCallerType().equals("") ){
	   	   			callerType = Integer.parseInt(product.getCallerType());
	   	   			log.debug("callerType : " + callerType);
	   	   		}else{
	   		   		log.error("user.getCallerType() is null");
	   		   	}  
	   	   		
	   	   		// Formats the current time as year-month-day with a 24-hour clock and seconds, in
	   	   		// the Turkish locale.
	   	   		SimpleDateFormat sdf1 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",new Locale("tr"));
	            
	   	  
	   	   		String transactionDate = sdf1.format(new Date());		
	   	   		String operationCode = TOUCHTRACK_OPERATIONCODE;
	   	   		String msisdn = product.getGsmno() + "";
	   	   		// A null customer id throws NullPointerException, which the outer catch logs.
	   	   		Long ncst = new Long(customer.getId().longValue());
	   	   		// getToskaUser sets no channel, so this is the default of a new toska User.
	   	   		Integer application = toskaUser.getChannel();
	   	   		String dealerCode = toskaUser.getTamCode();
	   	   		String subDealerCode = null;
	   	   		Long actionId = null;
	   	   		String eduId = null;
	   	   		String orderId =null;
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
	   	   		String optField2 = null ;
	   	   		// Arguments are positional and mostly null, so their order must match the EJB
	   	   		// signature exactly.
	   	   		CttResult cttResult = customerTouchTrackOperations.manageTouchTrack(operationCode, transactionDate, toskaUser.getUid(), touchId, msisdn, ncst, callerType, application, moduleName, dealerCode, subDealerCode, actionId, srCode, activityCode, eduId, orderId, taskId, integrationKey, actionStatus, agentNote, ipAddress, userMachineName, osUser, serverHostName, serverIp, optField1, optField2);
	   	   		
	   	   		
		    	  	
	   	   		// A non-zero result code is logged only, and the caller sees no failure.
	   	   		if (cttResult.getResultCode().intValue() != 0) {
	   	   			log.error("Touch Track Servisi log hatasi : " + cttResult.getResultDesc());
	   	   		}
	   		     		  	                 		
	   	   		log.debug("TouchId after touchTrack : " + cttResult.getTouchId());		    
        
        
    	}catch(Exception ex){
    		ex.printStackTrace();
    		log.error("Contact History Log atma işlemi başarısız: " +ex.getMessage());
    	}
    }
    
    /**
     * Builds one contact history log with app name "TEA". A detail row with old and new values is
     * added only when opDtlId is non-null; otherwise an empty detail list is sent. All exceptions,
     * including one from a null user, are logged and not propagated.
     */
    public  void insertContactHistoryLog( 
			 Integer opId,
			 Integer opType,
			 String opCond,
			 Integer opCondType,
			 String checkValue,
			 Integer opDtlId,
			 String newValues,
			 String oldValues,
			 Long p_ncst,
			 Long p_nprd,
			 com.sysabex.toska.model.User user) {
    	
	try {
	Vector details = new Vector();
				 // The lookup comes first, so a naming failure means nothing is built or sent.
				 ContactHistory co =  getContactHistory();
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
				 
				 // The detail object exists either way, but it reaches the log only inside this
				 // branch.
				 if(opDtlId != null) {
					 contactHistoryLogDetails.setOpDtlId(opDtlId);
					 contactHistoryLogDetails.setOldValue(oldValues);
					 contactHistoryLogDetails.setNewValue(newValues);
					 details.add(contactHistoryLogDetails);
				 }
				 contactHistoryLog.setContactHistoryLogDetails(details);
				 co.insertLog(contactHistoryLog);
			
		} catch(Exception e) {
			e.printStackTrace();
			log.error("Contact History Log atma işlemi başarısız: " + e.getMessage());
		}
    }
    
    /**
     * The username fills both uid fields. Dealer code and cost center come from the channel only
     * when both the channel and the value are non-null.
     */
    private com.sysabex.toska.model.User getToskaUser(User abiUser) {
    	com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
    	toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setUid(abiUser.getUsername());
		if(abiUser.getChannel()!=null && abiUser.getChannel().getDealerCode()!=null){
			toskaUser.setTamCode(abiUser.getChannel().getDealerCode());
	    }
        if(abiUser.getChannel()!=null && abiUser.getChannel().getCostCenterId()!=null){
            toskaUser.setTboDealerId(abiUser.getChannel().getCostCenterId());
	    }
        
        return toskaUser;
	}
    
    protected ContactHistory getContactHistory() throws NamingException {
		// Fetches the contact history EJB by name at the toska provider URL, throwing
		// NamingException on failure.
		return (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB", ContactHistoryHome.class, ContactHistory.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}
    
    protected CustomerTouchTrackOperations getTouchTrack() throws NamingException {
		// Fetches the touch-track EJB the same way. insertTouchTrack lets its NamingException
		// reach execute.
		return (CustomerTouchTrackOperations) AbiConnectionHelper.getEJB("CustomerTouchTrackOperationsEJB", CustomerTouchTrackOperationsHome.class, CustomerTouchTrackOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);	
	}
}
