/*
 * Guards an on request for service codes 236 and 16 by reading the contract's service status
 * through the UCAPI contract DAO. It throws AbiException 2091 when the status is null, empty or
 * "d", and returns quietly for any other non-empty status.
 */
package com.sysabex.abi.process.step.colr;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import org.apache.commons.lang.StringUtils;

public class ColrOnValidationStep extends AbstractStep {
	public static final int STEP_ID = 524;
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public static final int CLIP_SN_CODE = 236;
	public static final int CLIP_SP_CODE = 16;

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();

		checkColrOn(product);
	}

	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}

	/**
	 * Called by execute with the context's product; public, so it can also be called with a
	 * product directly.
	 */
	public void checkColrOn(Product product) throws AbiException {
		String serviceStatus = null;
		int contractId = product.getProductExternalDetails()
				.getBscsContractId().intValue();
		try {
			serviceStatus = this.provisionContractOperationsDAO
					.getServiceStatus(contractId, 236, 16);
			log.info(new StringBuilder("Service Status COLRON :").append(
					serviceStatus).append(", gsmno=").append(
					product.getGsmno()).toString());
		} catch (Exception e) {
			log.error(new StringBuilder(
					"Error in validation at getServiceStatus, msisdn:").append(
					product.getGsmno()).toString(), e);
			// Lookup exceptions are logged with their trace and rethrown as an AbiException with
			// only their text.
			throw new AbiException(e.toString());
		}

		// Only a non-empty status other than "d" passes. For example, "a" returns, while "", null
		// and "d" all reach exception 2091 below.
		if ((!(StringUtils.isEmpty(serviceStatus)))
				&& (!("d".equals(serviceStatus)))) {
			return;
		}
		log.debug(new StringBuilder("ColrOnValidationStep: Colr for ").append(
				product.getGsmno()).append(" is already on.").toString());
		throw new AbiException(2091);
	}
}
