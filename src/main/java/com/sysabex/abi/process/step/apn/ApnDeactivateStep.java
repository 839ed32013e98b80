/*
 * Deactivates an APN for the order's product by calling a remote APN service looked up by its JNDI
 * name. It passes the CRM product number, the equipment id as the APN id and the entry user's
 * username, with no QoS value, unlike activation. Status code 0 with response code "0" writes a
 * contact history entry tagged with the deactivation SR and AT codes. Exceptions during the lookup
 * or the calls are rethrown as an AbiException carrying their text. The response checks match
 * activation: a null response or code throws a plain AbiException, and codes other than "0",
 * "3010" or "3011" throw an AbiException with id 18.
 */
package com.sysabex.abi.process.step.apn;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote;

public class ApnDeactivateStep extends AbstractStep {

	public static final int ID = 449;
	
	public static final String SERDESASS_JNDI_NAME =  "serdesass.ejb.ApnActivateDeactivateService#com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote";
	public static final int EXCEPTION_ID = 1446;
	
	/**
	 * Service request and activity codes are attached to every deactivation contact history entry.
	 * They are static but not final.
	 */
	private static String MULTIPLE_APN_PAGE_DEACTIVATE_SR_CODE = "SR-91411";
	private static String MULTIPLE_APN_PAGE_DEACTIVATE_AT_CODE = "AT-901956";
	
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId()+" starting.");

        UcapiResponse ucapiResponse = null;
        Product                 product = ctx.getProduct();
        // The equipment id becomes the APN id as a decimal string. A null equipment or id throws
        // here, before the try block, so it escapes unwrapped.
        String apnId = String.valueOf(product.getEquipment().getId().intValue());
       
        try {        	
        	log.debug(ctx.getTrxId()+" ApnDeactivateStep: executing SerdesAss apnActivateDeactivateControl");
        	
 		   	final ApnActivateDeactivateServiceRemote apnActivateDeactivateServiceRemote = (ApnActivateDeactivateServiceRemote)
			AbiConnectionHelper.getTeaEJB(SERDESASS_JNDI_NAME);							
			
 		   	ucapiResponse = apnActivateDeactivateServiceRemote.apnDeactivate(product.getProductExternalDetails().getCrmNprd(), apnId, ctx.getOrder().getEntryUser().getUsername());
        
 		   	// on successful deactivation, record it in the contact history
 		   	if(ucapiResponse != null && ucapiResponse.getSTATUS_CODE()==0 && ucapiResponse.getRESPONSE_CODE().equalsIgnoreCase("0"))
 			{	
 				// The user and channel are read through ctx.getOrder() on each access. Only fax
 				// number, external details and channel are null-guarded.
 				apnActivateDeactivateServiceRemote.insertContactHistoryLog (
 										ctx.getOrder().getEntryUser().getUsername(), 
 										product.getFaxno()!=null ? product.getFaxno().longValue() : null, 
 										product.getGsmno().toString(), 
 										product.getProductExternalDetails()!=null ? product.getProductExternalDetails().getCrmNcst() : null, 
 										ctx.getOrder().getEntryUser().getChannel()!=null ? ctx.getOrder().getEntryUser().getChannel().getDealerCode() : null, 
 										"", 
 										MULTIPLE_APN_PAGE_DEACTIVATE_SR_CODE,
 										MULTIPLE_APN_PAGE_DEACTIVATE_AT_CODE, 
 										product.getIpAddress(), 
 										"", 
 										"");
 			}
        }
        catch(Exception e){	            
        	log.debug(ctx.getTrxId()+" ApnDeactivateStep: exception while executing SerdesAss apnActivateDeactivateControl");
            // The AbiException keeps only the text of the original exception, not the exception
            // itself.
            throw new AbiException(e.toString());
        }
        
        
        /*
         * Throw unknown exception in any ugly case
         */
        if (ucapiResponse == null || ucapiResponse.getRESPONSE_CODE() == null) {
        	log.error(ctx.getTrxId()+" ApnDeactivateStep: no response code returned by SerdesAss apnDeactivate");
        	throw new AbiException("ApnDeactivateStep: no response code returned by SerdesAss apnDeactivate");
        }
        String responseCode = ucapiResponse.getRESPONSE_CODE();
		// "3010" and "3011" are accepted like "0", but they did not produce a contact history
		// entry above.
		if(!( responseCode.equalsIgnoreCase("0") ||  responseCode.equalsIgnoreCase("3010")|| responseCode.equalsIgnoreCase("3011")) ){
		      String ucapierrorDesc = ucapiResponse.getRESPONSE_DES();
		      log.error("ABI:ApnActivateStep:EXCEPTION: " + ucapierrorDesc);
			  
			  AbiException ae = new AbiException();
			  // Id 18 and the response description are what the caller receives for a rejected
			  // deactivation.
			  ae.setId(18);
			  ae.setGuiDescription(ucapierrorDesc);
			  throw ae;		
		}
        
        log.debug(ctx.getTrxId()+" ended.");
    }

}
