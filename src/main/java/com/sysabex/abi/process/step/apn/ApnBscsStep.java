/*
 * Makes sure a virtual msisdn exists for the customer when the product's APN preference marks it
 * as paid. It takes the APN id from the equipment id, the customer number from the external
 * details and the service code from the product preferences. Only when the paid flag equals
 * "Ücretli", ignoring case, does it ask the remote service to check for the msisdn and create it.
 * A non-zero error code in the response is thrown as an AbiException with id 18 and the error
 * description as GUI text. Exceptions during the work are rewrapped as AbiException.
 */
package com.sysabex.abi.process.step.apn;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote;

import java.io.Serializable;

public class ApnBscsStep extends AbstractStep implements Serializable{

	private static final long serialVersionUID = 1L;

	public static final int ID  = 484;
    public static final String SERDESASS_JNDI_NAME =  "serdesass.ejb.ApnActivateDeactivateService#com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote";

    @Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");

		/*
		 *  Virtual msisdn is created to given ncst
		 */
		BscsResponse bscsResponse = null;
		try {
			Product product = ctx.getProduct();
			String apnId = String.valueOf(product.getEquipment().getId().intValue());
			ProductExternalDetails productExternalDetails = product.getProductExternalDetails();
			ProductPreferences productPreferences = product.getProductPreferences();
			// String.valueOf turns a null customer number or service code into the text "null"
			// rather than failing.
			String ncst = String.valueOf(productExternalDetails.getCrmNcst());
			String sncode = String.valueOf(productPreferences.getApnSnCode());
			
			/*
			 * Virtual msisdn should be created only if apn is set to 'Ücretli'
			 */
			String apnIsPaid = productPreferences.getApnIsPaid();
			
			// User and channel are read before the paid check, so a missing channel fails even
			// when no service call would be made.
			User user = ctx.getOrder().getEntryUser();
			String uid = user.getUsername();
			int channel = user.getChannel().getId();
			log.debug(ctx.getTrxId()+" ApnBscsStep: executing SerdesAss apnBscsStep");
			
			// A null paid flag throws a NullPointerException here, which the catch turns into an
			// AbiException.
			if(apnIsPaid.equalsIgnoreCase("Ücretli"))
			{
				final ApnActivateDeactivateServiceRemote apnActivateDeactivateServiceRemote =
						(ApnActivateDeactivateServiceRemote)AbiConnectionHelper.getTeaEJB(SERDESASS_JNDI_NAME);
		      	bscsResponse = apnActivateDeactivateServiceRemote.checkAndCreateVirtualMsisdnIfNotExist (apnId, uid,channel, ncst, sncode);
			}
		}catch(Exception e){
			log.debug(ctx.getTrxId()+" ApnBscsStep: exception while executing SerdesAss getVirtualMsisdn");
        	throw new AbiException(e.toString());
		}
		// bscsResponse stays null when the APN is not paid, so the step ends without error in that
		// case.
		if ((bscsResponse != null) && (bscsResponse.getErrorCode() != 0)){
			String bscsErrorDesc = bscsResponse.getErrorDesc();
			log.error("ABI:ApnBscsStep:EXCEPTION: " + bscsErrorDesc);

			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription(bscsErrorDesc);

			throw ae;
		}

		log.debug(ctx.getTrxId()+" ended.");
    }
}
