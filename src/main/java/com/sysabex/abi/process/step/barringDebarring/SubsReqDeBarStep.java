/*
 * Handles a debarring request in two stages: it sends a generic CREATE event through the contract
 * DAO, then writes a TouchTrack record through an EJB looked up by AbiConnectionHelper. execute
 * first builds a REASON_DESC parameter from the product's barring/debarring user note. It then
 * converts the order's entry user into a toska user, which carries the dealer code, user id and
 * contact id into the TouchTrack call. An AbiException from the event call leaves execute before
 * the TouchTrack stage, while any failure in the TouchTrack stage is logged and swallowed.
 * insertContactHistoryLog writes a separate contact history log through another EJB and reports
 * failures only in the log.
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

/**
 * Debarring talebi için generic event gönderir ve TouchTrack kaydı atar.
 */
public class SubsReqDeBarStep extends AbstractStep {
	
    /**
     * Each step instance builds its own DAO; autoActionSendEventGeneric sends the event through
     * it.
     */
    UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    
	/**
	 * Passed as the operationCode of every TouchTrack record written by insertTouchTrack.
	 */
	private static String TOUCHTRACK_OPERATIONCODE = "CTT001" ;
	/**
	 * execute passes this and ACTIVITY_CODE to insertTouchTrack as the service request and
	 * activity codes.
	 */
	private static String  SR_CODE="SR-91579"; 
	private static String  ACTIVITY_CODE="AT-901874"; 
	 /**
	  * eventName and actionName are sent unchanged with the generic event.
	  */
	 private static String eventName="SUBS_REQUEST_CAN";
	 private static String actionName="CREATE";
	 
	 private static String instanceId=null;
	 /**
	  * pModule, parameterSeperator and pType go to the DAO as they are; the "@" separator matches
	  * the trailing "@" appended to parameterValue in execute.
	  */
	 private static String pModule="TEA";
	 private static String parameterSeperator="@";
	 private static String pType="N";
	 private static String logCheckValue = "true";
	 
    private static Integer debarr_opDtlId = 27;
    private static Integer debarr_opId = 24;
    private static Integer debarr_opType = 3;

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
		long trxStime=System.currentTimeMillis();
		
		User seluser = ctx.getOrder().getEntryUser();

		// userNotes stays null when the product has no barring/debarring info, and the null-safe
		// conversion below handles that case.
		String userNotes= null;
		String instanceId=null;
		if(ctx.getProduct().getBarrDebarrInfo()!=null)
			userNotes = ctx.getProduct().getBarrDebarrInfo().getUsersNote();
		// Builds a single key:value pair closed by the separator. For example, the note "customer
		// request" gives "REASON_DESC:customer request@".
		String parameterValue="REASON_DESC:"+StringUtils.valueOfNullAndNullStrSafe(userNotes)+"@";
	    
		log.debug(trxId+" process id 314--> SubsReqDeBarStep ");
	    // The local instanceId is null here, so the event is always sent without an instance id.
	    autoActionSendEventGeneric(ctx.getCustomer(),ctx.getProduct(),ctx.getOrder(),actionName,eventName,seluser,instanceId,pModule,parameterValue,parameterSeperator,pType);
	   
    	com.sysabex.toska.model.User toskaUser = getToskaUser(ctx.getOrder().getEntryUser());
    	// The product's external details are dereferenced without a check, so they must be
    	// present. The contact id is set only when a contact history id exists, for example 12345L
    	// becomes "12345".
    	if(ctx.getProduct().getProductExternalDetails().getContactHistoryId()!=null){
			toskaUser.setContactId(String.valueOf(ctx.getProduct().getProductExternalDetails().getContactHistoryId().longValue()));
    	}
    	// Every exception from insertTouchTrack, including a failed EJB lookup, is logged here so
    	// the step still completes after the event was sent.
    	try {
    		insertTouchTrack(SR_CODE, ACTIVITY_CODE, toskaUser,ctx.getCustomer(),ctx.getProduct());
		} catch (Exception e) {
			e.printStackTrace();
			log.error("error in insertTouchTrack");
		}
		log.debug(trxId + " process id 314 --> SubsReqDeBarStep end");
		log.debug(trxId + "process id 314" + " HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;
	}
	
	private void autoActionSendEventGeneric(Customer customer,
			Product product, Order order,String actionName,String eventName,User seluser,String instanceId,String pModule,
			String parameterValue,String parameterSeperator,String pType) throws AbiException {

		// Forwards every argument unchanged; an AbiException from the DAO propagates to execute.
		provisionContractOperationsDAO.autoSendEventGeneric(customer,
																product, order,actionName,eventName,seluser,  instanceId, pModule,parameterValue,parameterSeperator,pType);
		
	}
	
	   /**
	    * TouchTrack servisine işlem kaydını yazıyor.
	    * @param srCode
	    * @param activityCode
	    * @param toskaUser
	    * @param customer
	    * @param product
	    * @throws Exception
	    */
		public void insertTouchTrack(String srCode, String activityCode, com.sysabex.toska.model.User toskaUser,Customer customer,Product product) throws Exception  {
			log.debug("getTouchTrack Start");
			String moduleName = "HAT ACMA / KAPAMA";
			CttResult cttResult;
			// The lookup sits outside the try block, so a NamingException reaches the caller,
			// which in execute is logged.
			CustomerTouchTrackOperations customerTouchTrackOperations = getTouchTrack();

			// The outer catch turns parse errors, service exceptions and null results into log
			// entries, so this method only throws for a failed lookup.
			try {
				String ip=null;
				// If the local host cannot be resolved, ip stays null and the record is sent with
				// a null server IP.
				try {
					InetAddress inetAddress;
					inetAddress = InetAddress.getLocalHost();
					ip = inetAddress.getHostAddress();
				} catch (UnknownHostException e) {
					e.printStackTrace();
					log.error("IP address of the server could not be determined;customer:{};{}");
				}

				Long touchId = null;
				// A non-empty touch id string is parsed, for example "98765" becomes 98765L. A
				// non-numeric value throws NumberFormatException, which the outer catch logs, and
				// then no record is written.
				if( product.getTouchId() != null && !product.getTouchId().equals("") ){
					log.error("product.getTouchId()-->"+product.getTouchId());
					touchId = new Long(product.getTouchId()); // product dan touchıd alınacak
				}
				log.debug("touchId : " + touchId);
				
				Integer callerType = null;
				// callerType stays null when the product has none; a non-numeric value fails the
				// same way as touchId.
				if( product.getCallerType() != null && !product.getCallerType().equals("") ){
					callerType = Integer.parseInt(product.getCallerType());
					log.debug("callerType : " + callerType);
				}else{
					log.error("user.getCallerType() is null");	
				}

				// Formats the current time as "yyyy-MM-dd HH:mm:ss" using a Turkish locale.
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr"));
				String transactionDate = sdf1.format(new Date());
				String operationCode = TOUCHTRACK_OPERATIONCODE;
				// String concatenation turns the gsmno into text whatever its declared type.
				String msisdn = product.getGsmno()+"";
				Long ncst = new Long(customer.getId());
				Integer application = toskaUser.getChannel();
				// dealerCode is null when the entry user's channel had no dealer code, because
				// getToskaUser leaves tamCode unset then.
				String dealerCode = toskaUser.getTamCode();
				String subDealerCode = null;

				// The fields from here to optField2 are sent as null, except ipAddress, which
				// comes from the product, and serverIp, which comes from the host lookup.
				Long actionId =null;
				String eduId = null; 

				String orderId =null; //order id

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

				// The arguments are positional, so their order must match manageTouchTrack's
				// parameter list exactly.
				cttResult = customerTouchTrackOperations.manageTouchTrack(operationCode, transactionDate, toskaUser.getUid(), 
						touchId, msisdn, ncst, callerType, application, moduleName, dealerCode, subDealerCode, 
						actionId, srCode, activityCode, eduId, orderId, taskId, integrationKey, actionStatus,agentNote, 
						ipAddress ,  userMachineName,  osUser, serverHostName,
						serverIp,  optField1,  optField2);

				// A non-zero result code is only logged; the caller is not told that the record
				// failed.
				if (cttResult.getResultCode().intValue() != 0)
					log.error("Touch Track Servisi log hatasi : "+ cttResult.getResultDesc());

				log.debug("TouchId after touchTrack : " +  cttResult.getTouchId());

			} catch (Exception ex) {
				ex.printStackTrace();
				log.error("Contact History Log atma işlemi başarısız: " + ex.getMessage());
			}
		}
    
    
    /**
     * Builds one contact history log, with a single detail row only when opDtlId is non-null,
     * otherwise with an empty detail list. Every exception, including lookup failure or a null
     * user, is logged and not rethrown.
     */
    public void insertContactHistoryLog(Integer opId,Integer opType, String opCond,Integer opCondType,String checkValue,Integer opDtlId, String newValues, String oldValues,Long p_ncst,Long p_nprd, com.sysabex.toska.model.User user) {
        try {
            // The raw Vector is handed to the log as its detail list and stays empty when opDtlId
            // is null.
            Vector details = new Vector();
            // The lookup runs inside the try block, so a NamingException is logged like any other
            // failure.
            ContactHistory co = getContactHistory();
            ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
            ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();

            contactHistoryLog.setUser(user);
            contactHistoryLog.setOpId(opId);
            contactHistoryLog.setOpType(opType);
            // The application name is fixed to "TEA", the same value execute sends as pModule.
            contactHistoryLog.setAppName("TEA");
            contactHistoryLog.setOpCond(opCond);
            contactHistoryLog.setOpCondType(opCondType);
            contactHistoryLog.setCheckValue(checkValue);
            contactHistoryLog.setTamCode(user.getTamCode());
            contactHistoryLog.setTboCcid(user.getTboDealerId());
            contactHistoryLog.setNcst(p_ncst);
            contactHistoryLog.setNprd(p_nprd);

            if(opDtlId!=null){
                contactHistoryLogDetails.setOpDtlId(opDtlId);
                contactHistoryLogDetails.setOldValue(oldValues);
                contactHistoryLogDetails.setNewValue(newValues);
                details.add(contactHistoryLogDetails);
            }

            contactHistoryLog.setContactHistoryLogDetails(details);
            // The log is inserted only after every field and the detail list are set.
            co.insertLog(contactHistoryLog);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            log.error("Contact History Log insert failed: " + e.getMessage());
        }

    }

    /**
     * Copies the username into both uid and bscsUid. Dealer code and cost center id are copied
     * only when the channel and that value are non-null, and otherwise stay unset.
     */
    private com.sysabex.toska.model.User getToskaUser(User abiUser)
    {
        com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
        toskaUser.setBscsUid(abiUser.getUsername());
        toskaUser.setUid(abiUser.getUsername());
        if (abiUser.getChannel() != null && abiUser.getChannel().getDealerCode() != null)
        {
            toskaUser.setTamCode(abiUser.getChannel().getDealerCode());
        }
        if (abiUser.getChannel() != null && abiUser.getChannel().getCostCenterId() != null)
        {
            toskaUser.setTboDealerId(abiUser.getChannel().getCostCenterId());
        }
        return toskaUser;
    }
    
    protected ContactHistory getContactHistory() throws NamingException
    {
        // Resolves the contact history EJB by its name and home/remote interfaces against the
        // toska provider URL.
        return (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB",
                                                           ContactHistoryHome.class,
                                                           ContactHistory.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
    }
    
    /**
     * EBAACMA, KAPAMA servisi için gerekli serviste touch track metotu....
     * @return CustomerTouchTrackOperations
     * @throws NamingException
     */
    protected CustomerTouchTrackOperations getTouchTrack() throws NamingException{
		// Resolves the touch track EJB the same way as getContactHistory, but under a different
		// name and interfaces.
		return (CustomerTouchTrackOperations) AbiConnectionHelper.getEJB(
		          "CustomerTouchTrackOperationsEJB",
		          CustomerTouchTrackOperationsHome.class,
		          CustomerTouchTrackOperations.class,
		          AbiConnectionHelper.TOSKA_PROVIDER_URL);
    }
}
