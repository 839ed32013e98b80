/*
 * Asks the remote secure internet service whether the product may take the given profile and
 * authorized MSISDN, and fails the step otherwise. execute takes the profile ID from the campaign
 * description and the MSISDN from the product's fax number, then calls validateSubscription. Only
 * the string "-1" lets the step pass. Three known status codes are rethrown under the same code;
 * any other answer is thrown as an AbiException with the raw response as message.
 */
package com.sysabex.abi.process.step.secureInternet;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote;

/**
 * This class used for validating a person has subscribed to the given secure internet profile or not
 *
 */
public class SecureInternetAssignmentValidationStep extends AbstractStep{
	
	/**
	 * The three codes below serve both as values the service may return and as the AbiException
	 * codes raised for them.
	 */
	public static final int STEP_ID = 457;
	public static final String SECURE_INTERNET_SVC_JNDI_NAME = "serdesass.ejb.SecureInternetService#com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote";
	public static final int EXCEPTION_FOR_SUSPEND_STATUS = 2039;
	public static final int EXCEPTION_FOR_PENDING_STATUS = 2040;
	public static final int EXCEPTION_FOR_NON_SYSABEX_NUMBER = 2041;
	

	/**
	  * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
	  */	
	@Override
	public void execute(ProcessContext ctx)  throws AbiException {
		
		String response = "";

		// CRM NPRD
		Product product = ctx.getProduct();
		
		// profile id
		String profileId = String.valueOf(product.getCampaign().getDescription());
		
		// authorized msisdn		
		String authorizedMsisdn = null;
		// Unlike the assignment step, which reads the MSISDN from the product's addresses, this
		// step uses the fax number; a null fax number sends null to the service.
		if (product.getFaxno() != null)
			authorizedMsisdn = product.getFaxno().toString();

						
		// Get SecureInternetServiceRemote instance from service master
		SecureInternetServiceRemote secureInternetServiceRemote;
		
		// The lookup and the remote call share one handler, so either failure becomes an
		// AbiException holding the exception text and no numeric code.
		try {
			secureInternetServiceRemote = (SecureInternetServiceRemote) 
			AbiConnectionHelper.getTeaEJB(SECURE_INTERNET_SVC_JNDI_NAME);

			response = secureInternetServiceRemote.validateSubscription(product.getProductExternalDetails().getCrmNprd(), profileId, authorizedMsisdn);
			log.info("SecureInternetAssignmentStep.execute; response: " + response);
		} catch (Exception exp) {
			log.error("ABI:SecureInternetAssignmentValidationStep: EXCEPTION: "	+ exp.toString() , exp);
			throw new AbiException(exp.toString());
		}
		
		// A non-numeric response makes Integer.parseInt throw NumberFormatException, which leaves
		// the method uncaught instead of reaching the final check; "2040" raises the pending
		// exception, while "-1" falls through every test and passes.
		if (Integer.parseInt(response) == EXCEPTION_FOR_SUSPEND_STATUS) {
		     log.error("ABI:SecureInternetAssignmentValidationStep: EXCEPTION for suspend status: " + response);
		     throw new AbiException(EXCEPTION_FOR_SUSPEND_STATUS, response);
		} else if (Integer.parseInt(response) == EXCEPTION_FOR_PENDING_STATUS) {
			     log.error("ABI:SecureInternetAssignmentValidationStep: EXCEPTION for pending status: " + response);
			     throw new AbiException(EXCEPTION_FOR_PENDING_STATUS, response);
		} else if (Integer.parseInt(response) == EXCEPTION_FOR_NON_SYSABEX_NUMBER) {
		     log.error("ABI:SecureInternetAssignmentValidationStep: EXCEPTION for providing non-Sysabex number for authorized number: " + response);
		     throw new AbiException(EXCEPTION_FOR_NON_SYSABEX_NUMBER, response);
		} else if (!response.equalsIgnoreCase("-1")) {
			     log.error("ABI:SecureInternetAssignmentValidationStep: EXCEPTION: " + response);
			     throw new AbiException(response);
		}

	}
}
