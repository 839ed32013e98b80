/*
 * Checks a CLIR-on request before it runs. checkClirOn first passes the MSISDN and code 33 to the
 * workflow DAO's check of other waiting orders. It then reads service 27 of the BSCS contract
 * through UCAPI. If parameter 4/1 of that service already holds "2", it throws AbiException 467; a
 * missing service, parameter or value lets validation pass. execute only hands the context's
 * product to checkClirOn.
 */
package com.sysabex.abi.process.step.clir;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.util.Vector;

public class ClirOnValidationStep extends AbstractStep {

	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();		
		checkClirOn(product);
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}


	public void checkClirOn(Product product) throws AbiException
	{
		
		LIST_CONTRACT listContract = null;
		LIST_SERVICE listService = null;
		LIST_SERVICE_PARAMETER listServiceParameter = null;
		
		// Dereferences external details and the contract id directly, so both must be present.
		int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
		String trxId = "ABI" + product.getId();
		String msisdn = String.valueOf(product.getGsmno());
		
		log.debug(trxId + " ClirOnValidationStep start. ContractID: " + contractId+ " GsmNo: " + msisdn);
		
		// Only service code 27 is requested from the contract query.
		Vector vServices = new Vector();
		vServices.add(new Integer(27));
		CONTRACT_IDENTIFIER contractIdentifier = new CONTRACT_IDENTIFIER();
		contractIdentifier.setCONTRACT_ID(contractId);

		
		//Siparislerin herhangi birinde msisdn icin asagidaki stepler varsa kontrol yapilmali
		//CUSTOMER_MGM_CLIR_ON - 33
		WorkflowOperationsDAO workflowOperations = new JDBCWorkflowOperationsDAO();
		// Called before the UCAPI query; AbiException(448) is created here and passed to the DAO,
		// never thrown directly by this method.
		workflowOperations.checkOtherOrdersWaiting(33, msisdn, product.getId(), new AbiException(448));

		try {
			// Any exception from the query is rethrown as AbiException with the cause's toString()
			// text.
			listContract = provisionContractOperationsDAO.getContractServices(contractIdentifier, vServices);			
		} catch (Exception e) {
			log.debug(trxId + " ClirOnValidationStep: Exception thrown while provisionContractOperationsDAO.getContractServices() is called.");
			throw new AbiException(e.toString());		
		}

		// Gelen response'ta sncode 27 olan servisi buluyoruz
		LIST_SERVICE[] ls = listContract.getLIST_SERVICE();
		// No break, so when several services carry code 27 the last one is used.
		for (int i = 0; i < ls.length; i++)
		{
			if (ls[i].getSERVICE_IDENTIFIER().getSNCODE() == 27)
				listService = ls[i];
		}

		if (listService != null)
		{
			LIST_SERVICE_PARAMETER[] lsp = listService.getLIST_SERVICE_PARAMETER();
			// Likewise keeps the last parameter with id 4 and number 1.
			for (int i = 0; i < lsp.length; i++)
			{
				if (lsp[i].getPARAMETER_ID() == 4 && lsp[i].getPRM_NO() == 1)
				{
					listServiceParameter = lsp[i];
				}
			}

			// Without parameter 4/1 CLIR is not on; ClirOnStep writes the parameter.
			LIST_PARAMETER_VALUE value = listServiceParameter == null ? null : listServiceParameter.getLIST_PARAMETER_VALUE(0);
			// Only the value at index 0 is compared, case-insensitively, with "2", the value
			// ClirOnStep writes; e.g. "0" passes, "2" throws 467.
			if (value != null && value.getVALUE().equalsIgnoreCase("2"))
			{
				log.debug(trxId + " ClirOnValidationStep: Clir for " + msisdn + " is already on.");
				throw new AbiException(467);
			}
		} else{
			// A missing service 27 still passes validation; ClirOnStep sends CREATE when the
			// status lookup then returns empty.
			log.debug(trxId + " ClirOnValidationStep: Clir service for " + msisdn + " is not defined.");
		}

		log.debug(trxId + " ClirOnValidationStep: validated. GsmNo: " + msisdn);
		
	}
}
