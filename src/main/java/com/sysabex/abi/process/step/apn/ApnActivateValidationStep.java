/*
 * Checks, before activation, whether the product's APN may be activated. It calls the remote
 * control method with the CRM product number, the equipment id as the APN id, and true. A
 * non-empty message returned by that call blocks the step. When the campaign id is 0, it also
 * fetches the rule control APN list for the subscriber and customer; a null or empty list replaces
 * the message with a rejection text naming the gsm number. Exceptions are rewrapped as
 * AbiException, and any remaining non-empty message is thrown with EXCEPTION_ID.
 */
package com.sysabex.abi.process.step.apn;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote;

import java.util.List;

public class ApnActivateValidationStep extends AbstractStep {

	public static final int ID = 446;
	
	public static final String SERDESASS_JNDI_NAME =  "serdesass.ejb.ApnActivateDeactivateService#com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote";
	public static final int EXCEPTION_ID = 2035;
	
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId()+" starting.");

        String message = "";
        Product product = ctx.getProduct();
        String apnId = String.valueOf(product.getEquipment().getId().intValue());
        
        // String.valueOf of an int is never null or blank, so of the three checks below only the
        // "0" comparison can decide. A null campaign or id throws here, outside the try block.
        String skipApnRule = String.valueOf(product.getCampaign().getId().intValue());
        
        try {        	
        	log.debug(ctx.getTrxId()+" ApnActivateValidationStep: executing SerdesAss apnActivateDeactivateControl");
        	
 		   	final ApnActivateDeactivateServiceRemote apnActivateDeactivateServiceRemote = (ApnActivateDeactivateServiceRemote)
			AbiConnectionHelper.getTeaEJB(SERDESASS_JNDI_NAME);							
			    
 		   	message = apnActivateDeactivateServiceRemote.apnActivateDeactivateControl(
 									product.getProductExternalDetails().getCrmNprd(), 
 									apnId, 
 									true);
        	
 		   	// Rule control runs only for campaign id 0. For any other campaign, the control
 		   	// message alone decides the outcome.
 		   	if(skipApnRule == null || skipApnRule.trim().equals("") || skipApnRule.equals("0"))
        	
 		   	{				
        	
 		   			List<ApnParameters> apnList = apnActivateDeactivateServiceRemote.getRuleControlApnListByApnID(
						product.getGsmno().toString(), 
						product.getProductExternalDetails().getCrmNcst().toString(), 
						null, 
						0, 
						apnId);
				
				// A null or empty list overwrites whatever the control call returned. A non-empty
				// list leaves that message in place, so it can still block the step.
				if(apnList == null || apnList.size() == 0)
				{			
					log.debug(ctx.getTrxId()+" ApnActivateValidationStep: apnList is empty. So, no APN assignment will be done for msisdn "+ product.getGsmno().toString());
					message = "Seçilen APN\u0092i " + product.getGsmno().toString() + " nolu hat/ hatlar için tanımlayamazsınız.";
	        		
				}
				else
				{
					log.debug(ctx.getTrxId()+" ApnActivateValidationStep: apnList size: "+ apnList.size() +". Validation is successful, APN can be assigned to given MSISDN.");
				}
			
 		   	}
			
        }
        catch(Exception e){	            
        	log.debug(ctx.getTrxId()+" ApnActivateValidationStep: exception while executing SerdesAss apnActivateDeactivateControl");
            throw new AbiException(e.toString());
        }
        
        // A null message from the control call would throw a NullPointerException here rather than
        // an AbiException.
        if(!message.equalsIgnoreCase(""))
        	throw new AbiException(EXCEPTION_ID, message);
        
        log.debug(ctx.getTrxId()+" ended.");
    }
}
