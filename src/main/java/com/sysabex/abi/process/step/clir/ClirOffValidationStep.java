/*
 * Checks a CLIR-off request before it runs. checkClirOff first passes the MSISDN and code 34 to
 * the workflow DAO's check of other waiting orders. It then loads service 27 of the BSCS contract
 * through UCAPI. If that service's parameter 4/1 already holds "0", it throws AbiException 468; a
 * missing service, parameter or value lets validation pass. execute only forwards the context's
 * product.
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

public class ClirOffValidationStep extends AbstractStep {

	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();		
		checkClirOff(product);
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	public void checkClirOff(Product product) throws AbiException
	{
		LIST_CONTRACT list_contract = null;
		LIST_SERVICE list_service = null;
		LIST_SERVICE_PARAMETER list_service_parameter = null;
		
		// Throws NullPointerException if the product lacks external details or a contract id,
		// before any lookup is made.
		int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
		String trxId = "ABI" + product.getId();
		String msisdn = String.valueOf(product.getGsmno());
		
		log.debug(trxId + " ClirOffValidationStep start. ContractID: " + contractId + " GsmNo: " + msisdn);
		
		// Service codes asked for in the contract query; here only 27.
		Vector vServices = new Vector();
		vServices.add(new Integer(27));
		CONTRACT_IDENTIFIER contract_identifier = new CONTRACT_IDENTIFIER();
		contract_identifier.setCONTRACT_ID(contractId);

		
		//Siparislerin herhangi birinde msisdn icin asagidaki stepler varsa kontrol yapilmali
		//CUSTOMER_MGM_CLIR_OFF - 34
		WorkflowOperationsDAO workflowOperations = new JDBCWorkflowOperationsDAO();
		// Runs before the UCAPI query; the AbiException(448) is only built here and handed to the
		// DAO, not thrown by this method.
		workflowOperations.checkOtherOrdersWaiting(34, msisdn, product.getId(), new AbiException(448));

		try {
			// Any failure of the query becomes an AbiException with the cause's toString() text.
			list_contract = provisionContractOperationsDAO.getContractServices(contract_identifier, vServices);
		} catch (Exception e) {
			log.debug(trxId + " ClirOffValidationStep: Exception thrown while provisionContractOperationsDAO.getContractServices() is called.");
			throw new AbiException(e.toString());
		}

		// Gelen response'ta sncode 27 olan servisi buluyoruz
		LIST_SERVICE[] ls = list_contract.getLIST_SERVICE();
		// Scans every returned service without breaking, so if several carry code 27 the last one
		// is kept.
		for (int i = 0; i < ls.length; i++)
		{
			if (ls[i].getSERVICE_IDENTIFIER().getSNCODE() == 27)
				list_service = ls[i];			
		}

		if (list_service != null)
		{
			LIST_SERVICE_PARAMETER[] lsp = list_service.getLIST_SERVICE_PARAMETER();
			// Same last-match rule for the parameter with id 4 and number 1.
			for (int i = 0; i < lsp.length; i++)
			{
				if (lsp[i].getPARAMETER_ID() == 4 && lsp[i].getPRM_NO() == 1)
				{
					list_service_parameter = lsp[i];
				}
			}	

			// Without parameter 4/1 CLIR is not off; ClirOffStep writes the parameter.
			LIST_PARAMETER_VALUE value = list_service_parameter == null ? null : list_service_parameter.getLIST_PARAMETER_VALUE(0);
			// Only the first value is checked, case-insensitively against "0", the value
			// ClirOffStep writes; e.g. a current "2" passes, "0" throws 468.
			if (value != null && value.getVALUE().equalsIgnoreCase("0"))
			{				
				log.debug(trxId + " ClirOffValidationStep: Clir for " + msisdn + " is already off.");
				throw new AbiException(468);
			}
		}
		else
		{			
			// A contract without service 27 is not an error: control falls through to the
			// validated log, and ClirOffStep sends CREATE if the status lookup then returns empty.
			log.debug(trxId + " ClirOffValidationStep: Clir service for " + msisdn + " is not defined.");
		}

		log.debug(trxId + " ClirOffValidationStep: validated. GsmNo: " + msisdn);
	}
}
