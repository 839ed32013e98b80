/*
 * Subscribes a product to a secure internet profile, or updates only its authorized MSISDN,
 * through the remote secure internet service, then records the outcome in contact history. execute
 * reads the profile ID from the campaign description and the MSISDN from the product's addresses,
 * looks up the remote EJB, and branches on the equipment ID: zero means a full subscription, any
 * other value an MSISDN-only update. Each branch writes an input log through the customer
 * operations DAO before the remote call, then maps the result code to success or an AbiException.
 * On success it calls insertContactHistoryLog, whose failures are only logged.
 */
package com.sysabex.abi.process.step.secureInternet;

import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

/**
 * This class used for subscription of internet profile and updating authorized msisdn to the given secure internet profile
 *
 */
public class SecureInternetAssignmentStep extends AbstractStep{

	/**
	 * JNDI name in the form binding#remote interface, resolved through
	 * AbiConnectionHelper.getTeaEJB; the validation step holds the same string, so both must be
	 * kept in step to reach the same service.
	 */
	public static final String SECURE_INTERNET_SVC_JNDI_NAME = "serdesass.ejb.SecureInternetService#com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote";
		
	
	/***************** Response Codes
	 * 
	 */
	
	//Secure Internet Service Response codes
	public static final int ERROR = 4020017;
	/**
	 * Result codes from subscribeForInternetProfile that are not sent down the retry path; each is
	 * turned into its own exception code below.
	 */
	public static final int ALREADY_SUBSCRIBED = 4020102;
	public static final int SUBSCRIPTION_ALREADY_REQUESTED = 4020119;	
	//Exception Codes
	public static final int EXCEPTION_FOR_RETRY = 2044;	
	/**
	 * Codes thrown as AbiException: 2044 for any rejected call, while 2045 and 2046 answer
	 * ALREADY_SUBSCRIBED and SUBSCRIPTION_ALREADY_REQUESTED and are raised with the exception base
	 * flow flag set.
	 */
	public static final int EXCEPTION_ALREADY_SUBSCRIBED = 2045;	
	public static final int EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED = 2046;
	
	
	
	// Contact History specific constants
	public static final int STEP_ID = 456;
    /**
     * Contact history operation settings, boxed into every ContactHistoryLog; the subscription
     * branch passes detail ID 1258 and the MSISDN-only branch passes 1259.
     */
    private final int OP_ID = 673;
    private final int OP_TYPE = 3;
    private final int OP_COND_TYPE = 1;
    private final int OP_DTL_ID_PROFILE_UPDATE = 1258;
    private final int OP_DTL_ID_MSISDN_UPDATE = 1259;
    
	
	
	
	/**
	  * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
	  */
	@Override
	public void execute(ProcessContext ctx)  throws AbiException {

		OperationResult response = null;

		// CRM NPRD
		Product product = ctx.getProduct();
		
		// profile id
		String profileId = String.valueOf(product.getCampaign().getDescription());
		
		// authorized msisdn		
		String authorizedMsisdn = null;
		Address address = null;
		
		// addresses are located in product, scan them for the msisdn address (ref type 400, usage 410)
		for (int i = 0; i < product.getAddresses().length; i++) {
			// There is no break, so when several addresses match, the last one in the array wins;
			// when none match, authorizedMsisdn stays null and is sent to the service as null.
			if (product.getAddresses()[i].getAddresRefType().equals(new Integer(400))
					&& product.getAddresses()[i].getAddressRefUsage().equals(
							new Integer(410))) {
				address = product.getAddresses()[i];
			}
		}
		if (address!=null){
			// The MSISDN may be split across two fields: address1 "555" and address2 "1234" give
			// "5551234", while a null address2 leaves just "555".
			if (address.getAddress2()==null)
				authorizedMsisdn = address.getAddress1();
			else
				authorizedMsisdn = address.getAddress1() + address.getAddress2();
		}
		
		// The equipment ID serves as a mode flag: 0 selects a full profile subscription, any other
		// value an update of the authorized MSISDN only.
		Integer isOnlyAuthorizedMsisdnChanged = product.getEquipment().getId();
		
		
		

		// Get SecureInternetServiceRemote instance from service master
		SecureInternetServiceRemote secureInternetServiceRemote = null;
		
		
		
	
		// A failed lookup aborts the step before anything is logged through the DAO or sent to the
		// service.
		try {
			secureInternetServiceRemote = (SecureInternetServiceRemote) AbiConnectionHelper
			.getTeaEJB(SECURE_INTERNET_SVC_JNDI_NAME);
		} catch (NamingException exp) {
			log.error(ctx.getTrxId()+" SecureInternetAssignmentStep: exception while executing SerdesAss subscribeForInternetProfile: " + exp.toString(), exp);
			throw new AbiException(exp.toString());
		}

		// retrieve abi user
		User abiUser = ctx.getOrder().getEntryUser();
		
		// The contract ID is resolved from the product's GSM number and passed as a string to both
		// remote operations.
		int contractID = ProductUtilOperationsClient.msisdn2ContractId(product.getGsmno().toString());
		
		
		
		if(isOnlyAuthorizedMsisdnChanged.intValue()==0){
			
			// The DAO input log is written inside this try, so a failure there is caught by the
			// generic handler and aborts the step before the remote call is made.
			try	{
				((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(ctx.getOrder(), ctx.getCustomer(), product, new Integer(1), "SecureInternetAssignmentStep.subscribeForInternetProfile: StepID: " + STEP_ID + "-input parameters for order:" 
						+ product.getGsmno().toString(), " CHANNEL: TEA NPRD:" + product.getProductExternalDetails().getCrmNprd().longValue() 
						+ " ABI USER: " + abiUser.getUsername() + " CONTRACT_ID: " + contractID + " PROFILE_ID: " + profileId + " AUTHORIZED_MSISDN: " +authorizedMsisdn , new Integer(150), null);
				response = secureInternetServiceRemote.subscribeForInternetProfile(product.getProductExternalDetails()
								.getCrmNprd(), abiUser.getUsername(), Integer.toString(contractID), profileId, authorizedMsisdn);
				log.info("SecureInternetAssignmentStep.execute - subscribeForInternetProfile; response: "+ response.getResultCode() + " response description: " + response.getResultDescription());
			} catch (MalformedURLException exp) {
				// Every failure is logged with the transaction ID and rethrown as an AbiException
				// carrying only the message text, without any of the step's numeric codes.
				log.error(ctx.getTrxId()+ " MalformedURLException while calling F36 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			} catch (ServiceException exp) {
				log.error(ctx.getTrxId()+ " ServiceException while calling F36 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			} catch (RemoteException exp) {
				log.error(ctx.getTrxId()+ " RemoteException while calling F36 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			} catch (Exception exp) {
				log.error(ctx.getTrxId()+ " Exception while calling F36 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			}
	
	
			int responseCode = response.getResultCode();
	
			// Only 0, ALREADY_SUBSCRIBED and SUBSCRIPTION_ALREADY_REQUESTED get past this
			// check. Every other code, including ERROR, is raised as EXCEPTION_FOR_RETRY (2044) with the service's
			// description.
			if(responseCode != 0 && responseCode != ALREADY_SUBSCRIBED && responseCode != SUBSCRIPTION_ALREADY_REQUESTED){
				log.error("ABI:SecureInternetAssignmentStep:EXCEPTION: error code: "	+ response.getResultCode() + " error desc: " + response.getResultDescription());
				throw new AbiException(EXCEPTION_FOR_RETRY,response.getResultDescription());
			}
			else{
				switch(responseCode){
				case(ALREADY_SUBSCRIBED):{
					// Sets the exception base flow flag before throwing, which sets this outcome
					// apart from the 2044 retry path, where the flag is never set.
					setExceptionBaseFlow(true);
					throw new AbiException(EXCEPTION_ALREADY_SUBSCRIBED);
				}
				case(SUBSCRIPTION_ALREADY_REQUESTED):{
					setExceptionBaseFlow(true);
					throw new AbiException(EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED);
				}
				// This case is reached only for 0, so only a successful subscription
				// is written to contact history as an update.
				default:{
					
					// Log the change into contact history
					com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
					toskaUser.setUid(abiUser.getUsername());
					toskaUser.setBscsUid(abiUser.getUsername());
				    // A contact history failure is only logged; the remote subscription has
				    // already returned 0, so the step still completes normally.
				    try {
						insertContactHistoryLog(product.getGsmno().toString(),toskaUser
								, null
								, null
								, "Internet profile (new value:"+profileId+") and authorized MSISDN (new value:"+authorizedMsisdn+") updated." 
								, OP_DTL_ID_PROFILE_UPDATE);
				    } catch (Exception exp) {
						log.error("Exception caught in SecureInternetAssignmentStep.execute while logging into contact history: " + exp.toString() ,exp);
					}
				    		    				
				
			
				}
			
				}
			}
		}else{
			// update only the authorized msisdn
			try	{
				
				// The MSISDN-only update carries service identifiers in equipment and SIM fields:
				// IMEI number as catalog service variant ID, SIM number as subscription offer ID,
				// sticker number as subscription service variant ID.
				String catalogServiceVariantID = product.getEquipment().getImeiNo();
				String subscriptionOfferID = product.getSimCard().getSimNo();
				String subscriptionServiceVariantId = product.getEquipment().getStickerNo().toString();
				
				((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(ctx.getOrder(), ctx.getCustomer(), product, new Integer(1), "SecureInternetAssignmentStep.updateAuthorizedMSISDN: StepID: " + STEP_ID + "-input parameters for order:" 
						+ product.getGsmno().toString(), " CHANNEL: TEA NPRD:" + product.getProductExternalDetails().getCrmNprd().longValue() 
						+ " ABI USER: " + abiUser.getUsername() 
						+ " PROFILE_ID: " + profileId
						+ " SUBSCRIPTION_OFFER_ID: " + subscriptionOfferID
						+ " CATALOG_SERVICE_VARIANT_ID: " + catalogServiceVariantID
						+ " SUBS_SVC_VARIANT_ID: " + subscriptionServiceVariantId
						+ " AUTHORIZED_MSISDN: " +authorizedMsisdn , new Integer(150), null);
				response = secureInternetServiceRemote.updateAuthorizedMSISDN(product.getProductExternalDetails()
								.getCrmNprd(), abiUser.getUsername(), Integer.toString(contractID), profileId, subscriptionOfferID, catalogServiceVariantID,
								subscriptionServiceVariantId, authorizedMsisdn);
				
				log.info("SecureInternetAssignmentStep.execute - updateAuthorizedMSISDN; response: "+ response.getResultCode() + " response description: " + response.getResultDescription());
			} catch (MalformedURLException exp) {
				log.error(ctx.getTrxId()+ " MalformedURLException while calling F38 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			} catch (ServiceException exp) {
				log.error(ctx.getTrxId()+ " ServiceException while calling F38 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			} catch (RemoteException exp) {
				log.error(ctx.getTrxId()+ " RemoteException while calling F38 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			} catch (Exception exp) {
				log.error(ctx.getTrxId()+ " Exception while calling F38 Process: " + exp.toString());
				throw new AbiException(exp.toString());
			}
			
			
			int responseCode = response.getResultCode();
	
			// Unlike the subscription branch, every non-zero code here, ALREADY_SUBSCRIBED
			// included, becomes the retry code 2044.
			if(responseCode != 0){
				log.error("ABI:SecureInternetAssignmentStep:EXCEPTION: error code: "	+ response.getResultCode() + " error desc: " + response.getResultDescription());
				throw new AbiException(EXCEPTION_FOR_RETRY,response.getResultDescription());
			}
			else{
				
			
				
				// Log the change into contact history
				com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
				toskaUser.setUid(abiUser.getUsername());
				toskaUser.setBscsUid(abiUser.getUsername());
			    // As in the subscription branch, a contact history failure does not fail the step.
			    try {
					insertContactHistoryLog(product.getGsmno().toString(),toskaUser
							, null
							, null
							, "Only authorized MSISDN (new value:"+authorizedMsisdn+") updated." 
							, OP_DTL_ID_MSISDN_UPDATE);
			    } catch (Exception exp) {
					log.error("Exception caught in SecureInternetAssignmentStep.execute while logging into contact history: " + exp.toString() ,exp);
				}
					    						    			    				
			
					
			
			}
			
			
			
		}

		
	}
	
	/**
	 * Builds one ContactHistoryLog with a single detail entry and inserts it through a
	 * ContactHistoryEJB looked up on every call; exceptions from the lookup or the insert
	 * propagate to the caller, which logs them. OP_DTL_ID_XXX becomes the detail's operation
	 * detail ID.
	 */
	private void insertContactHistoryLog(String msisdn, com.sysabex.toska.model.User user
			, String oldValue
			, String newValue
			, String logDesc	    			 
			, int OP_DTL_ID_XXX) throws Exception{
			
	    ContactHistory contactHistory = (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB",AbiConnectionHelper.TOSKA_PROVIDER_URL);
		Integer opType = new Integer(OP_TYPE);
		Integer opId = new Integer(OP_ID);
		Integer opCondType = new Integer(OP_COND_TYPE);
		String opCond = msisdn;
		// The application user is the ABI username upper-cased, so "jdoe" is stored as "JDOE".
		String appUser = user.getUid().toUpperCase();
		
		ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
		
		contactHistoryLogDetails.setOpDtlId(OP_DTL_ID_XXX);
		// Both values come from string concatenation, so with the null old and new values both
		// callers pass, a description "X" is stored as "null:X" in old and new value alike.
		contactHistoryLogDetails.setNewValue(newValue+":"+logDesc);
		contactHistoryLogDetails.setOldValue(oldValue+":"+logDesc);
		
		ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
		
		contactHistoryLog.setOpType(opType);
		contactHistoryLog.setOpId(opId);
		contactHistoryLog.setOpCondType(opCondType);
		contactHistoryLog.setOpCond(opCond);
		contactHistoryLog.setAppName("TEA");
		contactHistoryLog.setAppUser(appUser);	
		contactHistoryLog.setUser(user);	
		// The log API takes its details as a Vector, here holding exactly one entry.
		Vector logDetailVector = new Vector();
		logDetailVector.add(contactHistoryLogDetails);
		contactHistoryLog.setContactHistoryLogDetails(logDetailVector);	

		contactHistoryLog.setDescription(logDesc);		
		contactHistory.insertLog(contactHistoryLog);
		
    }
}
