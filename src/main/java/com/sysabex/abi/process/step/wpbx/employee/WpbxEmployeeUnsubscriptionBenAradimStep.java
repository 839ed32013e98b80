/*
 * Deactivates a WPBX employee service for the product's GSM number in two back ends, and execute
 * calls them in a fixed order. It first asks the SDP client whether any subscription for the
 * number is active, and that flag decides which CallGate attributes are reset. The UCAPI stage
 * looks up the EJB and keeps it in the ucapiOperations field, which getListContract also reads. It
 * then reads the contract and writes one service parameter. The CallGate stage queries the
 * customer profile and updates it, and every failure surfaces as AbiException, so a UCAPI error
 * stops the step before CallGate is called.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.ralvetro.callgatepackage.service.endpoint.CustomerProfile;
import com.ralvetro.callgatepackage.service.endpoint.Header;
import com.ralvetro.callgatepackage.service.endpoint.QueryCustomerProfileWSOperationResult;
import com.ralvetro.callgatepackage.service.endpoint.ServiceDetail;
import com.ralvetro.callgatepackage.service.endpoint.WsOperationResult;
import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.SubscriptionStatusEnum;
import com.sysabex.abi.process.step.wpbx.util.WpbxSOClient;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.BenAradimUtil;
import com.sysabex.abi.utils.CallGateUtil;
import com.sysabex.abi.utils.UserUtil;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.benaradimcell.benaradimcell.NotifySubscriptionInput;
import com.sysabex.benaradimcell.benaradimcell.NotifySubscriptionOutput;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.ejb.uccs.UCAPIOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.naming.NamingException;

/**
 * Wpbx kapatma iþlemleri için UCAPI ve CALLGATE kapatmalarý yapar.
 */
public class WpbxEmployeeUnsubscriptionBenAradimStep extends AbstractStep {
    /** Kapatma step ID'si */
    public static final int ID = 450;

    /** TEA channel */
    private static final String TEA_CHANNEL = "TEA";

    /** Operasyon */
    private static final String OPERATION = "WPBX";

    /** Servis kodu */
    private static final String SERVICE_CODE = "26";

    /** Aksiyon */
    private static final String ACTION_DEACTIVATE = "DEACTIVATE";
    
    /**
     * Application name sent both in the BenAradim notification input and in the CallGate request
     * header.
     */
    private static final String APPLICATION = "ABI";

    private static final String PROP_KEY_WPBX_CSP_VALUE = "WPBX_CSP_VALUE";
    
    private static final String UCAPI_ALREADY_MSG = "Contract already has";
    private static final String CALL_GATE_ENDPOINT_URL="CALL_GATE_ENDPOINT_URL";
    private static final String PROCESS_NAME = "WpbxEmployeeUnsubscriptionBenAradimStep";
    
    /**
     * Assigned from a JNDI lookup on each executeUCAPI call and read by getListContract, so
     * getListContract only works after executeUCAPI has set it.
     */
    private UCAPIOperations ucapiOperations;
    
    /**
     * Channel passed to CallGate updateCustomerProfile, separate from the TEA channel used in the
     * UCAPI header and the BenAradim input.
     */
    private static final String CALLGATE_CHANNEL = "MAYA-WPBX";

    /**
     * A subscription DAO.
     */
    protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();

    /*
     * (non-Javadoc)
     *
     * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
     */
    public void execute(final ProcessContext ctx) throws AbiException {
        System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep execute " + ctx.getTrxId() + " starting.");
        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep execute " + ctx.getTrxId() + " starting.");
        try
        {
        	
        	// The subscription flag is computed before either back end is called and never fails
        	// the step, because isSubscribedForSMSAutoReply catches its own errors and returns
        	// false.
        	boolean subscriptionStatus=isSubscribedForSMSAutoReply( ctx);
        	System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep execute subscriptionStatus :"+subscriptionStatus);
        	log.debug("WpbxEmployeeUnsubscriptionBenAradimStep execute subscriptionStatus :"+subscriptionStatus);
            // UCAPI runs first; if it throws, executeCallGate is never reached for this
            // transaction.
            executeUCAPI(ctx,subscriptionStatus);
            executeCallGate(ctx,subscriptionStatus);
        } 
        catch(AbiException e){
        // AbiException is passed on unchanged so its code and GUI description, such as code 18
        // from executeUCAPI, reach the caller; any other exception is wrapped below.
        throw e;
        }
        catch(Exception e){
        System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep execute " +e.getMessage());
        
        log.error("WpbxEmployeeUnsubscriptionBenAradimStep execute " +e);
        throw new AbiException(e);
        
        }
        System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep execute" + ctx.getTrxId() + " ended.");
        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep execute" + ctx.getTrxId() + " ended.");
    }
    
   

    /**
     * BenAradim bildirimi.
     * 
     * @param ctx
     *            process context.
     * @throws AbiException
     */
    private void notifyBenAradim(final ProcessContext ctx) throws AbiException {
        Calendar calendar = Calendar.getInstance();
        // The transaction id is "989", then characters 7 to 9 of the MSISDN, then epoch millis;
        // e.g. MSISDN 5551234567 gives "989567" followed by the millis. An MSISDN shorter than 10
        // characters throws StringIndexOutOfBoundsException.
        String transactionId = "989" + getMsisdn(ctx).substring(7, 10) + calendar.getTimeInMillis();

        Date sysDate = new Date();
        // Formats the date as yyyy-MM-dd HH:mm:ss in the JVM default time zone, the same pattern
        // the CallGate header uses.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String transactionDate = sdf.format(sysDate);

        NotifySubscriptionInput notifySubscriptionInput = new NotifySubscriptionInput();
        notifySubscriptionInput.setTransactionID(transactionId);
        notifySubscriptionInput.setTransactionDate(transactionDate);
        notifySubscriptionInput.setApplication(APPLICATION);
        notifySubscriptionInput.setChannel(TEA_CHANNEL);
        // userID olarak son iþlem yapan kullanýcý verilecek
        notifySubscriptionInput.setUserID(UserUtil.getUpdateTableUser(ctx.getOrder()).getUsername());
        notifySubscriptionInput.setOperationName(OPERATION);
        notifySubscriptionInput.setServiceCode(SERVICE_CODE);
        notifySubscriptionInput.setAction(ACTION_DEACTIVATE);
        notifySubscriptionInput.setMsisdn(getMsisdn(ctx));

        // The reply is checked at once, so a non-success return code becomes an AbiException from
        // processOutput.
        processOutput(ctx, BenAradimUtil.notifySubscription(notifySubscriptionInput));

    }

    /**
     * Ben Aradim çýktýsýný kontrol et.
     * 
     * @param ctx
     *            process context.
     * @param notifySubscriptionOutput
     *            Ben Aradim çýktýsý
     * @throws AbiException
     *             Ben Aradim hata döndüðünde fýrlatýlýr
     */
    private void processOutput(final ProcessContext ctx, final NotifySubscriptionOutput notifySubscriptionOutput)
            throws AbiException {
        String returnCode = notifySubscriptionOutput.getReturnCode();
        String returnDesc = notifySubscriptionOutput.getReturnDesc();
        log.debug(ctx.getTrxId() + " returnCode=" + returnCode + ", returnDesc=" + returnDesc);
        // Only the exact code e0000 counts as success; a null code also fails, and String.valueOf
        // writes it as "null" in the exception message.
        if (!"e0000".equals(returnCode)) {
            throw new AbiException(String.valueOf(returnCode) + " - " + returnDesc);
        }
    }
    
    /**
     * Returns true as soon as one SDP subscription for the GSM number has the Active status id. A
     * null or empty array, or any exception, yields false. Exceptions include a null status id,
     * which throws while unboxing. The exception is only logged at debug level.
     */
    public boolean isSubscribedForSMSAutoReply(final ProcessContext ctx) throws AbiException {
     Product product = ctx.getProduct();	
     String gsmNo=product.getGsmno() + "";
    	boolean subscribed=false;
    	try {
 			 SDPSubscription[] sdpSubscription=WpbxSOClient.getInstance().getSDPSubsciptionsByOfferId(gsmNo);
 			 
 			if (sdpSubscription != null ){
 				if(sdpSubscription.length>0){
 					for (SDPSubscription subscription :sdpSubscription){
 						if(subscription.getStatusId().longValue()==SubscriptionStatusEnum.Active.status()){
 								subscribed=true;
 								break;
 						}
 					}
 				}
 			}
    
 		} catch (Exception e) {
 			log.debug(e);
 		}
         return subscribed;
     }
    
    /**
     * Needs a product with a GSM number and product preferences. The UCAPI header uses the fixed
     * user DUMMY, the TEA channel, action UPDATE and the current millis as transaction id.
     */
    public void executeUCAPI(final ProcessContext ctx,final boolean subscriptionStatus)throws AbiException	{
    	System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI proces starting.");
        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI proces starting.");
    	int spCode=16;
    	int snCode=2982;
    	int baseAccountId=0;

        try {
            // The EJB is looked up on every call; if the lookup fails, AbiException is thrown
            // before any UCAPI request is sent.
            ucapiOperations = (UCAPIOperations) AbiConnectionHelper.getEJB("UCAPIOperationsEJB",
                    UCAPIOperationsHome.class, UCAPIOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
        } catch (NamingException ex) {
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI create error.");
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI create error.");
            throw new AbiException(ex);
         }
        try{
        	
        	Product product = ctx.getProduct();
    		String gsmNo=product.getGsmno() + "";
    		String shortCode = product.getProductPreferences().getShortCode() + "";
    		String channel = TEA_CHANNEL;
    		String user = "DUMMY";

            UcapiHeaderToska ucapiHeader=new UcapiHeaderToska();
            ucapiHeader.setUserId(user);
            ucapiHeader.setChannel(channel);
            ucapiHeader.setMsisdn(String.valueOf(gsmNo));
            ucapiHeader.setTransactionId(String.valueOf(System.currentTimeMillis()));
            ucapiHeader.setActionName("UPDATE");
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI msisdn2ContractId init "+gsmNo);
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI msisdn2ContractId init "+gsmNo);
            
            // The contract id returned here is only written to the logs. An exception from this
            // call ends the UCAPI stage through the generic catch.
            baseAccountId=ProductUtilOperationsClient.msisdn2ContractId(getMsisdn(ctx));
            
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI baseAccountId "+baseAccountId);
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI baseAccountId "+baseAccountId);
          
         // contract MSISDN kontrolu
            CONTRACT_IDENTIFIER cim=new CONTRACT_IDENTIFIER();
            cim.setMSISDN(gsmNo);
            LIST_CONTRACT listContract;
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI readContract init "+gsmNo);
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI readContract init "+gsmNo);
            // Reads the CONTRACT_RESOURCE segment for the MSISDN. A null result makes the getter
            // call below throw NullPointerException, which the generic catch turns into
            // AbiException.
            listContract=ucapiOperations.readContract(cim, "CONTRACT_RESOURCE", ucapiHeader);
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI readContract destroy "+gsmNo);
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI readContract destroy "+gsmNo);
            listContract.getCONTRACT_RESOURCE();
            
          // contract bilgileri alinir
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract init "+gsmNo);
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract init "+gsmNo);
            // A second read, of the CO_BASIC_DATA segment, goes through getListContract with its
            // own header that carries no MSISDN and no action name.
            listContract =getListContract(gsmNo,user,channel);
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract destroy "+gsmNo);
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract destroy "+gsmNo);

            listContract.getCO_BASIC_DATA();
            LIST_SERVICE listService=new LIST_SERVICE();
            // The targeted service is fixed: SPCODE 16, SNCODE 2982, element status "m", parameter
            // number 1 with parameter id 40, and one value at sequence 1. None of these depend on
            // the product.
            listService.setEL_STATUS("m");
            SERVICE_IDENTIFIER serviceIdentifier=new SERVICE_IDENTIFIER();
            serviceIdentifier.setSPCODE(spCode);
            serviceIdentifier.setSNCODE(snCode);
            listService.setSERVICE_IDENTIFIER(serviceIdentifier);
           
            LIST_SERVICE_PARAMETER lsp = new com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER();
            lsp.setPRM_NO(1);
            lsp.setPARAMETER_ID(40);
            
            LIST_PARAMETER_VALUE listParameterValue=new LIST_PARAMETER_VALUE();
            listParameterValue.setVALUE_SEQ(1);
            listParameterValue.setVALUE("905550000000");
        	
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep executeUCAPI init");
        	log.debug("WpbxEmployeeUnsubscriptionBenAradimStep executeUCAPI init");
        	
        	UcapiResponse ur;           
            // Writes the parameter using the same contract identifier and header as the first
            // contract read.
            ur = ucapiOperations.writeServiceParameter(cim, listService,lsp,listParameterValue, ucapiHeader);
            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep executeUCAPI destroy "+ur.getRESPONSE_CODE());
        	log.debug("WpbxEmployeeUnsubscriptionBenAradimStep executeUCAPI destroy "+ur.getRESPONSE_DES());
        	
        	String sresult = ur.getRESPONSE_CODE();
        	String desc = ur.getRESPONSE_DES();
        	System.out.println("RESULT :"+ur.getRESPONSE_CODE());

        	// A missing response code and any code other than "0" (compared ignoring case) both
        	// raise AbiException code 18. Its GUI description holds the current timestamp or the
        	// returned code and description.
        	if(sresult==null)
        	{
        		
        		System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep[ "
        	                                    + "executeUCAPI" + ". Contract create edilemedi " + String.valueOf(System.currentTimeMillis()) + "]");
        		log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI Contract create error");
        		AbiException abiex = new AbiException(18);
        		abiex.setGuiDescription("WpbxEmployeeUnsubscriptionBenAradimStep[ "
	                                    + "executeUCAPI" + ". Contract create edilemedi " + String.valueOf(System.currentTimeMillis()) + "]");
        		throw abiex;
        	}
        	else if(!sresult.equalsIgnoreCase("0")) {
        		
        		System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep[ executeUCAPI." + sresult + "-" + desc + "]");
        		log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI ur.getEL_STATUS()" + sresult);
        		AbiException abiex = new AbiException(18);
        		abiex.setGuiDescription("WpbxEmployeeUnsubscriptionBenAradimStep[ executeUCAPI." + sresult + "-" + desc + "]");
        		throw abiex;

	            }
        
	    }
        catch (AbiException e) {
            // Rethrown as is so code 18 and its GUI description are not replaced by the generic
            // wrapping below.
            throw e;
        }
        catch (Exception e) {
    		System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI error."+e.getMessage());
            log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI error."+e.getMessage());
            // Every other failure, including ToskaException from getListContract, is wrapped using
            // the exception's text, and its original type is not kept.
            throw new AbiException("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI error."+e);
         }
        System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI proces ended.");
        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI proces ended.");
    	
    }
    
    /**
     * Reads the CO_BASIC_DATA segment for the MSISDN through the ucapiOperations field, which
     * executeUCAPI must have set. ToskaException passes through and any other exception is wrapped
     * in a new ToskaException.
     */
    private LIST_CONTRACT  getListContract(String gsmNo,String user,String channel) throws ToskaException{
		UcapiHeaderToska ucapiHeader=new UcapiHeaderToska();
    	ucapiHeader.setChannel(channel);
        ucapiHeader.setUserId(user);
        ucapiHeader.setTransactionId(String.valueOf(System.currentTimeMillis()));
        LIST_CONTRACT listContract;
        CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(gsmNo);
    	try{
    		 System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract init "+gsmNo);
             log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract init "+gsmNo);
    		listContract =ucapiOperations.readContract(ci, "CO_BASIC_DATA",ucapiHeader);
    		 System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract destroy "+gsmNo);
             log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract destroy "+gsmNo);
    		return listContract;
    	}catch (ToskaException ex) {
    		 System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract error toska"+gsmNo);
             log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract error toska"+gsmNo);
    		throw ex;
		}
    	catch (Exception e) {
    		 System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract error "+gsmNo);
             log.debug("WpbxEmployeeUnsubscriptionBenAradimStep UCAPI getListContract error "+gsmNo);
    		throw new ToskaException(e);
		}
		
	}
	
/**
 * Queries the CallGate profile for attributes 7 and 8, then sends an update setting attribute 2 to
 * "1". When the SDP subscription is active, the update also sets attributes 7 and 8 to "1". The
 * header user is the last updating user from the order, while the update call gets the product's
 * entry user.
 */
private void executeCallGate(final ProcessContext ctx,final boolean subscriptionStatus)throws AbiException	{
	    	System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep CallGate starting.");
	        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep CallGate starting.");
	    	

	    	
	    	Header  header =  new Header();
	    	
	    	Product product = ctx.getProduct();
	    	
	        String gsmNo=product.getGsmno() + "";
	    	
	    	String shortCode = product.getProductPreferences().getShortCode() + "";
	    	
			String channel = product.getEntryUser().getChannel().getId() + "";
			
			String user = product.getEntryUser().getUsername();
			
			int queryType = 0;

			ServiceDetail [] detailList = null;
			

			try {
				
			    header.setApplication(APPLICATION);
			    // The header user comes from the order's last updating user, as in
			    // notifyBenAradim.
			    header.setUserId(UserUtil.getUpdateTableUser(ctx.getOrder()).getUsername());
			    header.setTransactionDate(new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss").format(new Date()));
			    // The transaction id is the product id left-padded to 19 characters by
			    // generateTransactionId.
			    header.setTransactionId(generateTransactionId(String.valueOf(product.getId())));
			    header.setOperationName(OPERATION);
			    
			    
				// Attribute ids 7 and 8 are requested so their current detail values can be copied
				// into the update when subscriptionStatus is true.
				int[] arr = new int[2];
				arr[0] = 7;
				arr[1] = 8;
			    System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep queryCustomerProfile init");
		        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep queryCustomerProfile init");
			    QueryCustomerProfileWSOperationResult qr = CallGateUtil.queryCustomerProfile(header, gsmNo, queryType,arr);
			    System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep queryCustomerProfile destroy");
		        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep queryCustomerProfile destroy");
			   
			    
			    CustomerProfile[] customerProfileArray = qr.getCustomerProfileArray();
			   
				// Only the first profile is used. A null or empty array throws here and ends in
				// the catch below as AbiException.
				CustomerProfile profile = customerProfileArray[0];

				ServiceDetail[] profileList = profile.getServiceDetailArray();

				
				// Without an active subscription only attribute 2 is sent, with type "C", value
				// "1" and a null detail.
				if(!subscriptionStatus)
				{
				    detailList = new ServiceDetail[1];
					ServiceDetail serviceDetail = new ServiceDetail();
					serviceDetail.setDetail(null);
					serviceDetail.setServiceAttributeId(2);
					serviceDetail.setType("C");
					serviceDetail.setValue("1");
					detailList[0] = serviceDetail;
				}
				else {
					detailList = new ServiceDetail[3];
					ServiceDetail serviceDetail = new ServiceDetail();
					serviceDetail.setDetail(null);
					serviceDetail.setServiceAttributeId(2);
					serviceDetail.setType("C");
					serviceDetail.setValue("1");
					detailList[0] = serviceDetail;

					// Carries over the existing detail of attribute 7. If the profile lacks it,
					// getServiceDetail returns null and the getDetail call throws
					// NullPointerException, which is caught below.
					ServiceDetail serviceDetailTemp = getServiceDetail(profileList,7);

					serviceDetail = new ServiceDetail();
					serviceDetail.setDetail(serviceDetailTemp.getDetail());
					serviceDetail.setServiceAttributeId(7);
					serviceDetail.setType("C");
					serviceDetail.setValue("1");

					detailList[1] = serviceDetail;

					// Same lookup for attribute 8, with the same failure if it is missing from the
					// profile.
					serviceDetailTemp = getServiceDetail(profileList,8);

					serviceDetail = new ServiceDetail();
					serviceDetail.setDetail(serviceDetailTemp.getDetail());
					serviceDetail.setServiceAttributeId(8);
					serviceDetail.setType("C");
					serviceDetail.setValue("1");

					detailList[2] = serviceDetail;
				}

				System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep updateCustomerProfile init");
		        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep updateCustomerProfile init");


				WsOperationResult result = CallGateUtil.updateCustomerProfile(header,gsmNo,CALLGATE_CHANNEL,user,detailList);
				// Any result code other than "0" fails the step. A null result code throws
				// NullPointerException, which is also caught below.
				if (!result.getResultCode().equals("0") ) // callgate hata döndüyse
				{
					System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile error for msisdn " + product.getGsmno() 
							+ " errorCode:" + result.getResultCode() + " - " + result.getResultDescription());
					log.error("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile error for msisdn " + product.getGsmno() 
							+ " errorCode:" + result.getResultCode() + " - " + result.getResultDescription());
					throw new AbiException("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile error for msisdn " + product.getGsmno() 
							+ " errorCode:" + result.getResultCode() + " - " + result.getResultDescription());
				}
				
				
	        	
	            System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile Success" + String.valueOf(System.currentTimeMillis()));
	            log.info("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile Success" + String.valueOf(System.currentTimeMillis()));
			    
			    
			} catch (Exception e) {
				System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile exception  "+e);
				log.error("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile exception  "+e);
				// This catch also receives the AbiException thrown for a bad result code. That
				// exception is wrapped again, and its message gains the "exception" prefix.
				throw new AbiException("WpbxEmployeeUnsubscriptionBenAradimStep UpdateCustomerProfile exception  "+e);
			}
				

	         
	        System.out.println("WpbxEmployeeUnsubscriptionBenAradimStep CallGate ended.");
	        log.debug("WpbxEmployeeUnsubscriptionBenAradimStep CallGate ended.");
	    	
	    }

    /**
     * Builds a 19-character id by keeping the first 19 minus n characters of the default and
     * appending the n-character product id. For example, "12345" keeps 14 characters, giving
     * "1160000000000012345". An id longer than 19 characters makes the end index negative and
     * throws StringIndexOutOfBoundsException.
     */
    public String generateTransactionId (String productId){
        
        String strDefault = "1160000000000000000";
        String retValue = "";

        retValue = strDefault.substring(0,19 - productId.length()) + productId;
        return retValue;
    }

	/**
	 * Scans in order and returns the first detail whose attribute id matches, or null when none
	 * does; a null array throws NullPointerException.
	 */
	private ServiceDetail getServiceDetail(ServiceDetail[] detail,int attId){
		ServiceDetail rv=null;
	    for(ServiceDetail sd:detail ){
	    	if(sd.getServiceAttributeId()==attId){
	    		rv=sd;
	    		break;
	    	}
	    }
	    return rv;
	}
}
