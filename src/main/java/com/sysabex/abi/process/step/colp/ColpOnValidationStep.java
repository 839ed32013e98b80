/*
 * Rejects an on request for service codes 235 and 16 when the UCAPI contract DAO reports the
 * product contract's status as "a", throwing AbiException 2089. Any other status, including null
 * or empty, lets the step pass.
 */
package com.sysabex.abi.process.step.colp;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ColpOnValidationStep extends AbstractStep {
	public static final int STEP_ID = 520;
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public static final int COLP_SN_CODE = 235;
	public static final int COLP_SP_CODE = 16;

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();

		checkColpOn(product);
	}

	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}

	/**
	 * Called by execute with the context's product; public, so it can also be used with a product
	 * directly.
	 */
	public void checkColpOn(Product product) throws AbiException {
		String serviceStatus = null;
		int contractId = product.getProductExternalDetails()
				.getBscsContractId().intValue();
		try {
			serviceStatus = this.provisionContractOperationsDAO
					.getServiceStatus(contractId, 235, 16);
			log.info(new StringBuilder("Service Status COLPON :").append(
					serviceStatus).append(", gsmno=").append(
					product.getGsmno()).toString());
		} catch (Exception e) {
			log.error(new StringBuilder(
					"Error in validation at getServiceStatus, msisdn:").append(
					product.getGsmno()).toString(), e);
			// The lookup exception is logged with its trace; only its text survives in the
			// AbiException.
			throw new AbiException(e.toString());
		}

		// Exact, case-sensitive comparison: "A" or "a " would pass this check.
		if ("a".equals(serviceStatus)) {
			log.debug(new StringBuilder("ColpOnValidationStep: Colp for ")
					.append(product.getGsmno()).append(" is already on.")
					.toString());
			throw new AbiException(2089);
		}
	}
}
