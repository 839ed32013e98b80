/*
 * Sends one UCAPI UPDATE on a BSCS contract that sets parameter 4, number 1, of service 27 (SP
 * code 16) to "0", then writes a contact-history entry. execute reads the contract id and GSM
 * number from the context's product and builds the request header. It asks the DAO for the
 * service's current status to pick CREATE or UPDATE for the service element, then posts the
 * contract. DAO failures are rethrown as AbiException with the cause's text, and a non-"0"
 * response code becomes AbiException id 18. ClirOnStep follows the same path with value "2".
 */
package com.sysabex.abi.process.step.clir;

import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ClirOffStep extends AbstractStep {

	/**
	 * Used here only for the status lookup; the update itself is sent through a DAO instance
	 * created at send time.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();		
		// Transaction id used in every log line and in the UCAPI header; e.g. product id 1234
		// gives "ABI1234".
		String trxId =  "ABI" + product.getId();
		
		// Requires the product to carry external details with a non-null BSCS contract id, since
		// both are dereferenced directly.
		int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
		log.debug(trxId + " ClirOffStep start. contract ID: " + contractId + " ,gsmno: " + product.getGsmno());
		
		UcapiHeaderAbi ucapiHeader = new UcapiHeaderAbi();
		ucapiHeader.setActionName("UPDATE");
		ucapiHeader.setActionElementType("CONTRACT");
		// The header user id is the entry user's application description, falling back to "TEA"
		// when the application or its description is null.
		Application app = ctx.getOrder().getEntryUser().getApplication();
		if(app != null && app.getDescription() != null )
		{
			ucapiHeader.setUserId(app.getDescription());
		}
		else
		{
			ucapiHeader.setUserId("TEA");
		}
		ucapiHeader.setMsisdn(product.getGsmno().toString());
		ucapiHeader.setTransactionId(trxId);
		
		
		CONTRACT contract = new CONTRACT();

		CONTRACT_IDENTIFIER contract_identifier = new CONTRACT_IDENTIFIER();
		contract_identifier.setCONTRACT_ID(contractId);
		contract.setCONTRACT_IDENTIFIER(contract_identifier);
		contract.setEL_ACTION("UPDATE");

		LIST_SERVICE listService = new LIST_SERVICE();
		String serviceStatus="";
		try
		{
			// The current status of service 27 on this contract decides the service element's
			// action; any exception is wrapped into an AbiException that carries only the cause's
			// toString() text.
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(
					contract_identifier, 27);
		}
		catch(Exception e)
		{
			log.debug(trxId + " ClirOffStep: exception thrown while calling provisionContractOperationsDAO.execGetServiceStatus()");
			throw new AbiException(e.toString());
		}

		// Empty status gets CREATE with status "a", status "d" gets UPDATE with status "a", and
		// any other status, e.g. "a", gets UPDATE with no status set.
		if (serviceStatus.equalsIgnoreCase(""))
		{
			listService.setEL_ACTION("CREATE");
			listService.setEL_STATUS("a");
		} else if (serviceStatus.equalsIgnoreCase("d"))
		{
			listService.setEL_ACTION("UPDATE");
			listService.setEL_STATUS("a");
		} else
		{
			listService.setEL_ACTION("UPDATE");
		}
		
		listService.setEL_REASON_DESC("Numaram Görünmesin islemi yapildi.");
		SERVICE_IDENTIFIER serviceIdentifier = new SERVICE_IDENTIFIER();
		serviceIdentifier.setSPCODE(16);
		serviceIdentifier.setSNCODE(27);
		listService.setSERVICE_IDENTIFIER(serviceIdentifier);

		// Modifies parameter id 4, number 1, the same pair ClirOffValidationStep reads back, where
		// a current value of "0" makes validation refuse the request.
		LIST_SERVICE_PARAMETER list_service_parameter = new LIST_SERVICE_PARAMETER();
		list_service_parameter.setEL_ACTION("m");
		list_service_parameter.setPRM_NO(1);
		list_service_parameter.setPARAMETER_ID(4);

		LIST_PARAMETER_VALUE value = new LIST_PARAMETER_VALUE();
		value.setVALUE_SEQ(1);
		value.setVALUE("0");
		list_service_parameter.addLIST_PARAMETER_VALUE(value);
		listService.addLIST_SERVICE_PARAMETER(list_service_parameter);

		contract.addLIST_SERVICE(listService);
		
		UcapiMessage responseWs = null;
		try
		{
			log.debug(trxId + " ClirOffStep: Clir Off requst is being sent to UCAPI: new UCAPIContractOperationsDAO().process(contract,uht)");
			// The header supplies action UPDATE, element CONTRACT, user id, MSISDN and transaction
			// id alongside the contract built above.
			responseWs = new UCAPIContractOperationsDAO().process(contract,ucapiHeader);
		}
		catch(Exception e)
		{
			log.debug(trxId + " ClirOffStep: exception while calling UCAPI: new UCAPIContractOperationsDAO().process(contract,uht)");
			throw new AbiException(e.toString());
		}
		
		// Only response code "0" counts as success; anything else throws AbiException id 18 whose
		// GUI description is UCAPI's own text, so no history entry is written.
		String result = responseWs.getUcapiResponse().getRESPONSE_CODE();
		if(!result.equalsIgnoreCase("0"))
		{
			String ucapierrorDesc =responseWs.getUcapiResponse().getRESPONSE_DES();
			log.error("ABI:ClirOffStep:EXCEPTION: "+ucapierrorDesc);
			
			AbiException e = new AbiException();
			e.setId(18);
			e.setGuiDescription(ucapierrorDesc);
			throw e;
		}		  
		
		// Reached only after a successful response. The flag "false" here versus "true" in
		// ClirOnStep is the only difference between the two history calls, and the context's trxId
		// is passed rather than the local "ABI" id.
		insertContactHistoryLog(ctx.getOrder().getEntryUser(), product, 190, null, String.valueOf(product.getGsmno()), 1, 3, "false", null, null, ctx.getTrxId());
				
		log.debug(trxId + " ClirOffStep ended succesfully.");
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
