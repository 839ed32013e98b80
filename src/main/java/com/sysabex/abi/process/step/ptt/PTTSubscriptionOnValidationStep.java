package com.sysabex.abi.process.step.ptt;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Stops the order when UCaPI reports service code 1270 as already on for the product's GSM number.
 */
public class PTTSubscriptionOnValidationStep extends AbstractStep {
	private static final int PTT_SN_CODE = 1270;
	private static final int ERROR_PTT_ALREADY_ON = 635;
	
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		
		String trx = ctx.getTrxId();
		checkPTTAlreadyOn(product, trx);
	}
	
	
	/**
	 * To check whether PTT service is already on, we query to UCaPI for
	 * getting "service status" of this product.
	 * @param product The product that controlled whether is PTT on or off
	 * @param trxId The transaction id used in log messages
	 * @throws AbiException 
	 * @see com.drarimex.ucc.bo.CONTRACT_IDENTIFIER
	 */
	private void checkPTTAlreadyOn(final Product product, String trxId) throws AbiException {
		final CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(product.getGsmno().toString());

		String serviceStatus = null;
		try {
			// A null status is not caught here and fails at the comparison below as a
			// NullPointerException, not an AbiException.
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, PTT_SN_CODE);
		} catch (Exception ex){
			log.fatal(trxId+" Exception Thrown in PTTSubscriptionOnValidationStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)");
			throw new AbiException(ex.toString());
		}

		// Only status "a", in either case, blocks with error 635. Any other status lets the
		// process continue.
		if(serviceStatus.equalsIgnoreCase("a")){
			log.debug(trxId+" Exception Thrown in PTTSubscriptionOnValidationStep. PTT is already on for "+product.getGsmno());
			throw new AbiException(ERROR_PTT_ALREADY_ON);
		}
	}
}
