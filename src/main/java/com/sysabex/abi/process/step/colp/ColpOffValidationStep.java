/*
 * Checks, before an off request for service codes 235 and 16, the service status on the product's
 * contract. It reads the status through the UCAPI contract DAO and throws AbiException 2090 when
 * the status is "d" or nothing usable comes back; otherwise it returns quietly.
 */
package com.sysabex.abi.process.step.colp;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import org.apache.commons.lang.StringUtils;

public class ColpOffValidationStep extends AbstractStep {
	public static final int STEP_ID = 522;
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public static final int COLP_SN_CODE = 235;
	public static final int COLP_SP_CODE = 16;

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();

		checkColpOff(product);
	}

	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}

	/**
	 * Public, so it can also be called with a product directly; execute only passes the context's
	 * product.
	 */
	public void checkColpOff(Product product) throws AbiException {
		String serviceStatus = null;
		int contractId = product.getProductExternalDetails()
				.getBscsContractId().intValue();
		try {
			serviceStatus = this.provisionContractOperationsDAO
					.getServiceStatus(contractId, 235, 16);
			log.info(new StringBuilder("Service Status COLPOFF:").append(
					serviceStatus).append(", gsmno=").append(
					product.getGsmno()).toString());
		} catch (Exception e) {
			log.error(new StringBuilder(
					"Error in validation at getServiceStatus, msisdn:").append(
					product.getGsmno()).toString(), e);
			// The trace is logged; the AbiException carries only the text of e.
			throw new AbiException(e.toString());
		}

		// Only a non-empty status other than "d" passes. For example, "a" returns, while null, ""
		// and "d" all fall through to exception 2090.
		if ((!(StringUtils.isEmpty(serviceStatus)))
				&& (!("d".equals(serviceStatus)))) {
			return;
		}
		log.debug(new StringBuilder("ColpOffValidationStep: Colp for ").append(
				product.getGsmno()).append(" is already off.").toString());
		throw new AbiException(2090);
	}
}
