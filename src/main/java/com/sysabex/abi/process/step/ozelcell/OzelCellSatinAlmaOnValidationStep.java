/*
 * Rejects a request to turn on the same service the activation step writes (SN 172) when the
 * subscriber already has it. It runs the same status lookup keyed by MSISDN. A status of "d" or an
 * empty string raises AbiException 485. Any other status lets the process continue. A failing
 * lookup is rethrown as an AbiException carrying the exception's text.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellSatinAlmaOnValidationStep extends AbstractStep {

	private static final int OC_SATIN_ALMA_SN_COE = 172;
	private static final int ERROR_OC_SATIN_ALMA_ALREADY_ON = 485;

	UCAPIContractOperationsDAO provisionContractOperationsDAO = 
		new UCAPIContractOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		String trxId = new StringBuilder("ABI").append(product.getId()).toString();
		String msisdn = String.valueOf(product.getGsmno());

		// check on/off status
    	CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
    	coif.setMSISDN(msisdn);
    	
		String serviceStatus;
		
		log.debug(new StringBuilder(trxId).append(" OzelCellSatinAlmaOnValidationStep started for gsm no: ").append(product.getGsmno()).toString());
		try {
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, OC_SATIN_ALMA_SN_COE);
		} catch (Exception e) {
			log.debug(new StringBuilder(trxId).append(" Exception Thrown in OzelCellSatinAlmaOnValidationStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)").toString());
			throw new AbiException(e.toString());
		}
		// Passes only when the status is neither "d" (any case) nor empty. For example, "a"
		// returns normally, while "" falls through to the already-on rejection just like "d".
		if (!serviceStatus.equalsIgnoreCase("d") && !serviceStatus.equalsIgnoreCase("")) {
			log.debug( new StringBuilder(trxId).append(" OzelCellSatinAlmaOnValidationStep ended for gsm no: ").append(product.getGsmno()).toString() );
			return;
		}
		
		log.debug( new StringBuilder(trxId).append(" Exception Thrown in OzelCellSatinAlmaOnValidationStep. OzelCell-satin alma is already on for ").append(product.getGsmno()).toString());
		throw new AbiException(ERROR_OC_SATIN_ALMA_ALREADY_ON);
		
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	
	
	
}
