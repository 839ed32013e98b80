/*
 * Checks the chat service status for the product's MSISDN and writes status "d" with an UPDATE
 * action, unless the status is already "d" or empty. In that case it only logs. A failed lookup
 * becomes an AbiException holding the exception text. A nonzero write status code becomes an
 * AbiException with id 18 and the provider's description.
 */
package com.sysabex.abi.process.step.chatservices;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Turns the chat service on for the product's MSISDN through provisioning.
 */

public class ChatServicesOnStep extends AbstractStep {
	
	private static final int CHAT_SERVICE_SN_CODE = 3900;
	private static final int CHAT_SERVICE_SP_CODE = 16;
	
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	public ChatServicesOnStep() {
	}

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		// The transaction id comes from the product id, e.g. product 7 gives "ABI7", not from
		// ctx.getTrxId.
		String trxId = "ABI" + product.getId();
		String msisdn = String.valueOf(product.getGsmno());

		//PROVISION ISLEMLERI
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(msisdn);
		
		String serviceStatus;
		try {			
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, CHAT_SERVICE_SN_CODE, product.getId());		
		}
		catch(Exception e) {
			log.debug(trxId + " Exception Thrown in ChatServicesOnStep while calling provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());
			throw new AbiException(e.toString());
		}
		
		// Case is ignored, so "D" also skips the write. An empty status counts as already on here,
		// whereas ChatServicesOffStep creates a record for it. Only the UPDATE action is ever sent
		// from this step.
		if(!serviceStatus.equalsIgnoreCase("d") && !serviceStatus.equalsIgnoreCase("")) {
		
			UcapiResponse ucapiResponse = provisionContractOperationsDAO.serviceWrite(msisdn, CHAT_SERVICE_SP_CODE, 
					CHAT_SERVICE_SN_CODE, "ABI", "UPDATE", "d");		
			int ucapiResponseStatusCode = ucapiResponse.getSTATUS_CODE();
			String ucapiResponseDesc = ucapiResponse.getRESPONSE_DES();
			String ucapiResponseIntTransId = ucapiResponse.getINTERNAL_TRANSACTION_ID();
			
			// Only status code 0 is success; any other code throws below, after the response has
			// been logged.
			boolean chatServiceActivated = (ucapiResponseStatusCode == 0);		
			String ucapiResponseStr = " ucapiResponseStatus=" + ucapiResponseStatusCode + ", ucapiResponseDesc=" + ucapiResponseDesc + ", ucapiResponseIntTransId=" + ucapiResponseIntTransId;
			
			log.debug(trxId + " - chatServiceActivated: " + chatServiceActivated);
			log.debug(trxId + ucapiResponseStr);		
			
			if ( !chatServiceActivated ) {
				log.error("ABI:ChatServicesOnStep:EXCEPTION: " + ucapiResponseDesc);			
				AbiException ae = new AbiException();
				// Uses the same id 18 and GUI-description pattern as the off step, so the
				// provider's text reaches the user.
				ae.setId(18);
				ae.setGuiDescription(ucapiResponseDesc);
				throw ae;			
			}
		}
		else {
			log.debug(trxId + " :: ChatServicesOnStep :: ChatServices Already On :: No action taken.");
		}
	}

}
