/*
 * Queries the subscription status of the product's GSM number from the remote
 * MobileSignatureSubscriptionRemote bean before an unsubscription goes ahead. execute gets a
 * '#'-separated reply from XboxgetStatus and lets the step pass only on an "e0000" code or one
 * specific "e5112" reply. Any other reply is logged and thrown as an AbiException with id 379.
 */
package com.sysabex.abi.process.step.mimza;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticFunctions;

import webservices.MobileSignatureSubscriptionRemote;

public class MimzaUnsubscriptionValidationStep extends AbstractStep{

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		String trxId = ctx.getTrxId();
		
		log.debug(trxId + " MimzaUnsubscriptionValidation starts");

		String returnresSubscription = XboxgetStatus(order,product);
		
		log.info(new StringBuilder(String.valueOf(trxId)).append(" MimzaUnsubscriptionValidation|XboxgetStatus returns:").append(returnresSubscription).toString());
		String[] fields = returnresSubscription.split("#");
		String errorCode = fields[0];
		
		// Passes when the first field starts with "e0000". It also passes when the whole reply
		// starts with "e5112", contains "4005" anywhere and has a second field equal to "status
		// not applicable" ignoring case; for example, "e5112-4005#Status Not Applicable" passes,
		// while "e5112#other" fails.
		if(!errorCode.substring(0,5).equals("e0000") &&
		   !(returnresSubscription.substring(0,5).equals("e5112") &&
				   returnresSubscription.indexOf("4005") != -1 &&
				   fields.length >= 2 &&
				   fields[1].equalsIgnoreCase("status not applicable"))){ 
			AbiException abiException = new AbiException();
			abiException.setErrorCode("EXBOXGETSTATUS");
			// The second field, when present, is appended to the message.
			abiException.setGuiDescription("Bu abonenin mobil imza aboneli\u011fi yoktur."+ (fields.length >= 2 ? fields[1] : ""));
			abiException.setErrorType(4);
			abiException.setId(379);
			logException(abiException);
			throw abiException;
		}
		
		log.debug(trxId + " MimzaUnsubscriptionValidation ends");

		
	}

	/**
	 * Passes null for the number, user or channel whenever the order or product lacks it. Any
	 * failure in getting the bean or calling it is rethrown as an AbiException that carries only
	 * the original message.
	 */
	private String XboxgetStatus(Order order, Product product) throws AbiException {
		String msisdn = null;
		String modifyUser = null;
		String requestingChannel = null;
		String returnResult = null;
		
		try{
			MobileSignatureSubscriptionRemote mImzaEjb =  CommonStaticFunctions.getMimzaXboxBean();
			
			if (product.getGsmno() != null)
				msisdn = product.getGsmno().toString();
			if (order.getModifyUser() != null && order.getModifyUser().getChannel() != null && order.getModifyUser().getChannel().getId() != null)
				requestingChannel = order.getModifyUser().getChannel().getId().toString();
			if (order.getModifyUser() != null &&  order.getModifyUser().getUsername() != null)
				modifyUser = order.getModifyUser().getUsername();

			returnResult = mImzaEjb.getStatus(msisdn, modifyUser, requestingChannel);
		}
		catch (Exception e) {
			throw new AbiException(e.getMessage());
		}

		return returnResult;
	}
	
}
