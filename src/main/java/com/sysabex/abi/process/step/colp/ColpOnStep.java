/*
 * Puts the service with codes 235 and 16 on a product's contract into status "a" with a CREATE
 * write through the UCAPI contract DAO. The write is skipped when a status lookup already shows a
 * non-empty status other than "d". execute derives a transaction id and user, reads the status,
 * writes if needed, and turns any DAO exception or non-zero response code into an AbiException.
 */
package com.sysabex.abi.process.step.colp;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import org.apache.commons.lang.StringUtils;

public class ColpOnStep extends AbstractStep {
	public static final int STEP_ID = 521;
	/**
	 * Shared by the status read and the CREATE write of one execution.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public static final int COLP_SN_CODE = 235;
	public static final int COLP_SP_CODE = 16;

	/**
	 * Returns the base class's NEEDS_QUEUE value unchanged.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		// For example, product 4711 gives transaction id "ABI4711"; it goes with the write and
		// into the logs.
		String trxId = new StringBuilder("ABI").append(
				product.getId()).toString();
		int contractId = product.getProductExternalDetails()
				.getBscsContractId().intValue();
		log
				.debug(new StringBuilder(String.valueOf(trxId)).append(
						" ColpOnStep start. contract ID: ").append(contractId)
						.append(" ,gsmno: ").append(product.getGsmno())
						.toString());

		String user = null;
		Application app = ctx.getOrder().getEntryUser().getApplication();
		// Falls back to "TEA" when the entry user's application or its description is null.
		if ((app != null) && (app.getDescription() != null))
			user = app.getDescription();
		else {
			user = "TEA";
		}
		String serviceStatus;
		try {
			serviceStatus = this.provisionContractOperationsDAO
					.getServiceStatus(contractId, 235, 16);
			log.info(new StringBuilder("Service Status COLPON :").append(
					serviceStatus).append(", gsmno=").append(
					product.getGsmno()).toString());
		} catch (Exception e) {
			log.error(new StringBuilder(
					"Error in validation at getServiceStatus, msisdn:").append(
					product.getGsmno().toString()).append(",trxId=").append(
					trxId).toString(), e);
			// Lookup failures are logged with their trace and rethrown keeping only the text of e.
			throw new AbiException(e.toString());
		}

		// A non-empty status other than "d" returns without writing. For example, "a" skips the
		// write, while "d", "" or null lead to the CREATE.
		if ((!(StringUtils.isEmpty(serviceStatus)))
				&& (!("d".equals(serviceStatus)))) {
			return;
		}
		UcapiMessage responseWs = null;
		try {
			responseWs = this.provisionContractOperationsDAO
					.writeServiceByCoId(product.getGsmno().toString(),
							contractId, "CREATE", "a", 235, 16, user, trxId);
		} catch (Exception e) {
			log.error(new StringBuilder(String.valueOf(trxId)).append(
					" ColpOnStep: ").append(
					"exception while calling UCAPI: ").append("new ").append(
					"UCAPIContractOperationsDAO").append("().").append(
					"writeServiceByCoId").toString(), e);

			throw new AbiException(e.toString());
		}

		String sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
		// Only "0", compared ignoring case, counts as success. Otherwise AbiException id 18 is
		// thrown with UCAPI's description set for the GUI.
		if (!(sresult.equalsIgnoreCase("0"))) {
			String ucapierrorDesc = responseWs.getUcapiResponse()
					.getRESPONSE_DES();
			log.error(new StringBuilder(
					"ABI:ColpOnStep:EXCEPTION: ").append(ucapierrorDesc)
					.toString());
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription(ucapierrorDesc);
			throw ae;
		}
	}
}
