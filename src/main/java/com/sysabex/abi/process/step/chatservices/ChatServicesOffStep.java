/*
 * Reads the chat service status for the product's MSISDN from provisioning and, unless it is
 * already "a", writes status "a" with a CREATE or UPDATE action. A failed status lookup becomes an
 * AbiException carrying the exception text. A nonzero write status code becomes an AbiException
 * with id 18 and the provider's description for display.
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
 * Turns the chat service off for the product's MSISDN through provisioning.
 */
public class ChatServicesOffStep extends AbstractStep {
	
	private static final int CHAT_SERVICE_SN_CODE = 3900;
	private static final int CHAT_SERVICE_SP_CODE = 16;
	
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	public ChatServicesOffStep() {
	}

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		// The log prefix is derived from the product id rather than read from the context; product
		// 42 gives "ABI42".
		String trxId = "ABI" + product.getId();
		String msisdn = String.valueOf(product.getGsmno());

		//PROVISION ISLEMLERI
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(msisdn);
				
		String serviceStatus;
		try {			
			// Any exception from the lookup, runtime ones included, is rethrown as AbiException
			// holding only its toString text.
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, CHAT_SERVICE_SN_CODE, product.getId());
		}
		catch(Exception e) {
			log.debug(trxId + " Exception Thrown in ChatServicesOffStep while calling provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());
			throw new AbiException(e.toString());
		}
		
		if(serviceStatus.equalsIgnoreCase("a"))
			return;	//MSISDN is already deactive for chat services, no action taken.
			
		String desiredAction = "UPDATE";
		// An empty status means no service record exists, so one is created. Any other status
		// except "a" is updated; for example, "d" leads to UPDATE.
		if (serviceStatus.equals(""))
			desiredAction = "CREATE";

		UcapiResponse ucapiResponse = provisionContractOperationsDAO.serviceWrite(msisdn, CHAT_SERVICE_SP_CODE, 
				CHAT_SERVICE_SN_CODE, "ABI", desiredAction, "a");
		int ucapiResponseStatusCode = ucapiResponse.getSTATUS_CODE();	
		String ucapiResponseDesc = ucapiResponse.getRESPONSE_DES();
		String ucapiResponseIntTransId = ucapiResponse.getINTERNAL_TRANSACTION_ID();
		
		// Only status code 0 counts as success; every other code reaches the exception below.
		boolean chatServiceDeactivated = (ucapiResponseStatusCode == 0);		
		String ucapiResponseStr = " ucapiResponseStatus=" + ucapiResponseStatusCode + ", ucapiResponseDesc=" + ucapiResponseDesc + ", ucapiResponseIntTransId=" + ucapiResponseIntTransId;
		
		log.debug(trxId + " - chatServiceDeactivated: " + chatServiceDeactivated);
		log.debug(trxId + ucapiResponseStr);		
		
		if ( !chatServiceDeactivated ) {
			log.error("ABI:ChatServicesOffStep:EXCEPTION: " + ucapiResponseDesc);			
			AbiException ae = new AbiException();
			ae.setId(18);
			// The provider's response description is what the user sees, so the failure reason
			// from provisioning is preserved.
			ae.setGuiDescription(ucapiResponseDesc);
			throw ae;			
		}		
	}
}
