/*
 * Reads the number's current GPRS service status before activation. When that status is "d" or
 * empty, it routes the product into the flow for ERROR_GPRS_ALREADY_ON instead of failing. The
 * service code comes from the single active reference entry under KEY_GPRS_SN_CODE. That code is
 * passed, with the number and the product id, to the UCAPI contract DAO.
 */
package com.sysabex.abi.process.step.gprs;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.UserUtil;

public class GprsActivationAlreadyOnControlStep extends AbstractStep {

	public static final int ID = 507;
	private static final int ERROR_GPRS_ALREADY_ON = 2083;
	private static final String KEY_GPRS_SN_CODE = "VGPRS_ACTIVATION_ALREADY_ON_CONTROL_SN_CODE";

	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
		String msisdn = String.valueOf(product.getGsmno());
		// Every log line uses this transaction id; for example, product id 42 gives "ABI42" and a
		// null id gives "ABInull".
		String trxId = "ABI" + product.getId();
		log.debug(trxId
				+ " GprsActivationAlreadyOnControlStep started for gsm no: "
				+ msisdn);
		alreadyOnControl(order, product,trxId);
		log.debug(trxId
				+ " GprsActivationAlreadyOnControlStep ended for gsm no: "
				+ msisdn);
	}

	/***
	 * servis durumu "d" ya da bos ise 2083 hatası icin akis baslatilir.
	 * 
	 * @param order
	 * @param product
	 * @param trxId
	 * @throws AbiException
	 */
	private void alreadyOnControl(Order order, Product product, String trxId) throws AbiException {
		// Only the MSISDN is set on the contract identifier sent to the DAO.
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(product.getGsmno().toString());
		String serviceStatus;
		try {
			// The reference parse sits inside the try, so a non-numeric description is wrapped
			// into AbiException like any DAO failure. The returned status must be non-null,
			// because equalsIgnoreCase is called on it next.
			serviceStatus = provisionContractOperationsDAO
					.execGetServiceStatus(
							coif,
							Integer.parseInt(getActiveReferenceDescriptionEnsureSingleEntry(KEY_GPRS_SN_CODE)),
							product.getId());
		} catch (Exception e) {
			log.debug(trxId +
					" Exception Thrown in GprsActivationAlreadyOnControlStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)");
			throw new AbiException(e.toString());
		}

		// GPRS zaten acik ise hata koduyla akis belirlenir
		if (serviceStatus.equalsIgnoreCase("d")
				|| serviceStatus.equalsIgnoreCase("")) {
			// This branch sets the flow strategy with the chosen user's module id and returns
			// normally; nothing is thrown.
			User user = UserUtil.selectRightUser(order);
			setExceptionBasedFlowStrategy(product, user, ERROR_GPRS_ALREADY_ON,
					null, user.getApplication().getModuleId());
			log.debug(trxId +
					" Exception Thrown in GprsActivationAlreadyOnControlStep. GPRS is already on for "
					+ product.getGsmno());
		}
	}

}
