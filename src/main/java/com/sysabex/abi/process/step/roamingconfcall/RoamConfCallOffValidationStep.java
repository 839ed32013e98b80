/*
 * Validates a request to switch roaming conference calling off by checking that no other order is
 * waiting for the same MSISDN. The check is delegated to the workflow DAO's
 * checkOtherOrdersWaiting. That call receives the value 113, the MSISDN, the current product id
 * and a prepared AbiException coded 448. needsQueue returns the inherited NEEDS_QUEUE flag.
 */
package com.sysabex.abi.process.step.roamingconfcall;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class RoamConfCallOffValidationStep extends AbstractStep {
	
	private static final int ROAM_CONF_CALL_SN_CODE = 7868;
	private static final int ERROR_ROAM_CONF_CALL_ALREADY_OFF = 651;
	
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		// "ABI" plus the product id prefixes each debug line, so the start and end entries for one
		// product can be matched in the log.
		String trxId = new StringBuilder("ABI").append(product.getId()).toString();
	    String msisdn = String.valueOf(product.getGsmno());
	    
		// get contract
	    CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
	    coif.setMSISDN(msisdn);
	    log.debug(new StringBuilder(trxId).append(" RoamConfCallOffValidationStep started for gsm no: ").append(msisdn).toString());
		
		//check other waiting orders of same customer
		WorkflowOperationsDAO workflowOperations = new JDBCWorkflowOperationsDAO();
		workflowOperations.checkOtherOrdersWaiting(113, msisdn, product.getId(), new AbiException(448));
		
		log.debug(new StringBuilder(trxId).append(" RoamConfCallOffValidationStep ended for gsm no: ").append(product.getGsmno()).toString());
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
}
