/*
 * Activates an APN for the order's product by calling a remote APN service looked up by its JNDI
 * name, then checks the response it returns. The product's equipment id is used as the APN id, its
 * CRM product number identifies the subscription, and the order's entry user is the operator. A
 * response with status code 0 and response code "0" also writes a contact history entry tagged
 * with this step's SR and AT codes. Exceptions raised during the lookup or the calls are rethrown
 * as an AbiException carrying their text. Response codes other than "0", "3010" or "3011" end the
 * step with an AbiException whose GUI description is the response description.
 */
package com.sysabex.abi.process.step.apn;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote;

public class ApnActivateStep extends AbstractStep {

	public static final int ID = 447;
	
	/**
	 * The bean name and the fully qualified remote interface are joined by '#'; the other APN
	 * steps use the same string.
	 */
	public static final String SERDESASS_JNDI_NAME =  "serdesass.ejb.ApnActivateDeactivateService#com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote";
	public static final int EXCEPTION_ID = 1446;
	/**
	 * Fixed value passed as the third argument of apnActivate.
	 */
	public static final String APN_EQOSID = "401";
	
	/**
	 * Service request and activity codes are attached to every contact history entry this step
	 * writes. They are static but not final, so they can be reassigned.
	 */
	private static String MULTIPLE_APN_PAGE_DEFINE_SR_CODE = "SR-91410";
	private static String MULTIPLE_APN_PAGE_DEFINE_AT_CODE = "AT-901955";
	
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId()+" starting.");

        UcapiResponse ucapiResponse = null;
        Product                 product = ctx.getProduct();
        Order                   order   = ctx.getOrder();
        // The equipment id is sent as a decimal string, so an id of 25 becomes "25". A null
        // equipment or id throws here, outside the try block, so it is not wrapped in an
        // AbiException.
        String apnId = String.valueOf(product.getEquipment().getId().intValue());
       
        try {        	
        	log.debug(ctx.getTrxId()+" ApnActivateStep: executing SerdesAss apnActivateDeactivateControl");
        	
 		   	final ApnActivateDeactivateServiceRemote apnActivateDeactivateServiceRemote = (ApnActivateDeactivateServiceRemote)
			AbiConnectionHelper.getTeaEJB(SERDESASS_JNDI_NAME);							
			
 		   	ucapiResponse = apnActivateDeactivateServiceRemote.apnActivate(product.getProductExternalDetails().getCrmNprd(), apnId,APN_EQOSID, ctx.getOrder().getEntryUser().getUsername());
 		   	
 		   	// on successful activation, record it in the contact history
 		   	if(ucapiResponse != null && ucapiResponse.getSTATUS_CODE()==0 && ucapiResponse.getRESPONSE_CODE().equalsIgnoreCase("0"))
 			{	
 				// Fax number, external details and channel are null-guarded, but gsmno is
 				// dereferenced directly. If gsmno is null, the NullPointerException is caught
 				// below and becomes an AbiException.
 				apnActivateDeactivateServiceRemote.insertContactHistoryLog (
 										order.getEntryUser().getUsername(), 
 										product.getFaxno()!=null ? product.getFaxno().longValue() : null, 
 										product.getGsmno().toString(), 
 										product.getProductExternalDetails()!=null ? product.getProductExternalDetails().getCrmNcst() : null, 
 										order.getEntryUser().getChannel()!=null ? order.getEntryUser().getChannel().getDealerCode() : null, 
 										"", 
 										MULTIPLE_APN_PAGE_DEFINE_SR_CODE,
 										MULTIPLE_APN_PAGE_DEFINE_AT_CODE, 
 										product.getIpAddress(), 
 										"", 
 										"");
 			} 				        
        }
        catch(Exception e){	            
        	log.debug(ctx.getTrxId()+" ApnActivateStep: exception while executing SerdesAss apnActivateDeactivateControl");
            // Only e.toString() is passed on, so the original exception is not attached as a
            // cause.
            throw new AbiException(e.toString());
        }
        
        
        /*
         * Throw unknown exception in any ugly case
         */
        if (ucapiResponse == null || ucapiResponse.getRESPONSE_CODE() == null) {
        	log.error(ctx.getTrxId()+" ApnActivateStep: no response code returned by SerdesAss apnActivate");
        	throw new AbiException("ApnActivateStep: no response code returned by SerdesAss apnActivate");
        }
        String responseCode = ucapiResponse.getRESPONSE_CODE();
		// "3010" and "3011" let the step finish normally, just like "0". However, the contact
		// history entry above was written only for "0" with status code 0.
		if(!( responseCode.equalsIgnoreCase("0") ||  responseCode.equalsIgnoreCase("3010")|| responseCode.equalsIgnoreCase("3011")) ){
		      String ucapierrorDesc = ucapiResponse.getRESPONSE_DES();
		      log.error("ABI:ApnActivateStep:EXCEPTION: " + ucapierrorDesc);
			  
			  AbiException ae = new AbiException();
			  ae.setId(18);
			  ae.setGuiDescription(ucapierrorDesc);
			  throw ae;		
		}
        
        log.debug(ctx.getTrxId()+" ended.");
    }

}
