/*
 * Turns on a contract service for the product's subscriber through the UCAPI contract DAO. It
 * skips the write when a status lookup shows the service is already on. execute first reads the
 * current service status for the MSISDN, and only when that status is not "d" does it write the
 * service with status "d" as an UPDATE. A nonzero status code from the write raises an
 * AbiException with id 18, whose GUI description is the response description.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellSatinAlmaOnStep extends AbstractStep{

	/**
	 * The SN code names the service in both the status query and the write; the SP code goes only
	 * to serviceWrite.
	 */
	private static final int OC_SATIN_ALMA_SN_CODE = 172;
	private static final int OC_SATIN_ALMA_SP_CODE = 16;

	UCAPIContractOperationsDAO provisionContractOperationsDAO = 
		new UCAPIContractOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		// For example, product id 42 gives "ABI42", which prefixes every log line of this run.
		String trxId = new StringBuilder("ABI").append(product.getId()).toString();
		String msisdn = String.valueOf(product.getGsmno());

		// check already on
    	CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
    	coif.setMSISDN(msisdn);
    	
		String serviceStatus;
		try {
			// Any lookup failure is logged and rethrown as an AbiException that keeps only the
			// original exception's text.
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus( coif, OC_SATIN_ALMA_SN_CODE);
		} catch (Exception e) {
			log.debug( trxId + " Exception Thrown in OzelCellSatinAlmaOnStep while calling provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());
			throw new AbiException(e.toString());
		}
		
		
		
		// The check ignores case, so "D" also counts as already on. Returning early lets a
		// repeated run finish without writing again.
		if (serviceStatus.equalsIgnoreCase("d")) {
			log.debug(trxId + " :: OzelCellSatinAlmaOnStep :: OzelCell-Satin alma Already On :: No action taken.");
			return;
		}
		
		

		UcapiResponse ucapiResponse = provisionContractOperationsDAO.serviceWrite( msisdn, OC_SATIN_ALMA_SP_CODE, OC_SATIN_ALMA_SN_CODE, 
				"ABI", "UPDATE", "d" );
		int ucapiResponseStatusCode = ucapiResponse.getSTATUS_CODE();
		String ucapiResponseDesc = ucapiResponse.getRESPONSE_DES();
		String ucapiResponseIntTransId = ucapiResponse.getINTERNAL_TRANSACTION_ID();
		
		// Only status code 0 counts as success; the code, description and internal transaction id
		// are logged either way before the check.
		boolean activated = (ucapiResponseStatusCode == 0);
		String ucapiResponseStr = new StringBuilder(" ucapiResponseStatus=").append(ucapiResponseStatusCode).append(", ucapiResponseDesc=").append(ucapiResponseDesc).append(", ucapiResponseIntTransId=").append(ucapiResponseIntTransId).toString();
		log.debug( new StringBuilder(trxId).append(" - activated: ").append(activated).toString());
		log.debug( new StringBuilder(trxId).append(ucapiResponseStr).toString());
		
		if (!activated) {
			// prepare the exception :
			log.error(new StringBuilder("ABI:OzelCellOylamaOnStep:EXCEPTION: ").append(ucapiResponseDesc).toString());
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription(ucapiResponseDesc);
			throw ae;
		}
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	
	
	
}
