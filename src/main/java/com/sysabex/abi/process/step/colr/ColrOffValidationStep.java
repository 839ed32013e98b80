/*
 * Reads the status of service codes 236 and 16 on the product's contract through the UCAPI
 * contract DAO. It throws AbiException 2092 when the status is exactly "a". Any other status,
 * including null or empty, lets the step complete.
 */
package com.sysabex.abi.process.step.colr;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ColrOffValidationStep extends AbstractStep {
	public static final int STEP_ID = 526;
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public static final int CLIP_SN_CODE = 236;
	public static final int CLIP_SP_CODE = 16;

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();

		checkColrOff(product);
	}

	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}

	/**
	 * Called by execute with the context's product; public, so it can also be called with a
	 * product directly.
	 */
	public void checkColrOff(Product product) throws AbiException {
		String serviceStatus = null;
		int contractId = product.getProductExternalDetails()
				.getBscsContractId().intValue();
		try {
			serviceStatus = this.provisionContractOperationsDAO
					.getServiceStatus(contractId, 236, 16);
			log.info(new StringBuilder("Service Status COLROFF :").append(
					serviceStatus).append(", gsmno=").append(
					product.getGsmno()).toString());
		} catch (Exception e) {
			log.error(new StringBuilder(
					"Error in validation at getServiceStatus, msisdn:").append(
					product.getGsmno()).toString(), e);
			// The trace is logged; the rethrown AbiException carries only the text of e.
			throw new AbiException(e.toString());
		}

		// Case-sensitive match on "a" only; "d", "" and null all return normally.
		if ("a".equals(serviceStatus)) {
			log.debug(new StringBuilder("ColrOffValidationStep: Colr for ")
					.append(product.getGsmno()).append(" is already off.")
					.toString());
			throw new AbiException(2092);
		}
	}
}
