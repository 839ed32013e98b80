/*
 * Validates an APN deactivation by calling the remote control method with the CRM product number,
 * the equipment id as the APN id, and false, where activation validation passes true. An empty
 * returned message lets the step finish. Any other message is thrown as an AbiException with
 * EXCEPTION_ID. Exceptions during the lookup or the call are rewrapped with their text. Unlike
 * activation validation, no rule control APN list is consulted.
 */
package com.sysabex.abi.process.step.apn;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote;

public class ApnDeactivateValidationStep extends AbstractStep {

	public static final int ID = 448;
	
	public static final String SERDESASS_JNDI_NAME =  "serdesass.ejb.ApnActivateDeactivateService#com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote";
	public static final int EXCEPTION_ID = 2036;
	
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId()+" starting.");

        String message = "";
        Product product = ctx.getProduct();
        // A null equipment or id throws here, before the try block, so it is not wrapped in an
        // AbiException.
        String apnId = String.valueOf(product.getEquipment().getId().intValue());
        
        try {        	
        	log.debug(ctx.getTrxId()+" ApnDeactivateValidationStep: executing SerdesAss apnActivateDeactivateControl");
        	
 		   	final ApnActivateDeactivateServiceRemote apnActivateDeactivateServiceRemote = (ApnActivateDeactivateServiceRemote)
			AbiConnectionHelper.getTeaEJB(SERDESASS_JNDI_NAME);							
 		   	message = apnActivateDeactivateServiceRemote.apnActivateDeactivateControl(
									product.getProductExternalDetails().getCrmNprd(), 
									apnId,
									false);
        }
        catch(Exception e){	            
        	log.debug(ctx.getTrxId()+" ApnDeactivateValidationStep: exception while executing SerdesAss apnActivateDeactivateControl");
            throw new AbiException(e.toString());
        }
        
        // The service's message is used as the exception text unchanged. A null message would
        // throw a NullPointerException here instead.
        if(!message.equalsIgnoreCase(""))
        	throw new AbiException(EXCEPTION_ID, message);
        
        log.debug(ctx.getTrxId()+" ended.");
    }
}
