/*
 * Activates one billing service on the product's contract, unless the product is marked as a
 * reactivation. execute checks the activation type first. activateAvansKontor then gathers the
 * contract id, GSM number, last-modifying user and fixed service codes, and passes them to the
 * billing DAO. A nonzero result code is logged and thrown as an AbiException that carries the
 * DAO's description.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.LoggingUtil;

public class AvansKontorStep extends AbstractStep {
	/**
	 * One DAO instance is created with each step object and reused by every execute call on it.
	 */
	BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = new JDBCBscsOnlineFunctionBillingDAO();

	public void execute(ProcessContext ctx) throws AbiException {
		if (!isReactivation(ctx.getProduct())) {
			activateAvansKontor(ctx);
		}
	}

	private void activateAvansKontor(ProcessContext ctx) throws AbiException {

		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		Long coId = product.getProductExternalDetails().getBscsContractId();
		String msisdn = product.getGsmno().toString();
		String userName = order.findLastModifiedUserName();
		// The service code comes from a shared constant, while the spcode is fixed here at 16.
		Integer sncode = CommonStaticCodes.iAvansKontor;
		Integer spcode = 16;
		String trxId = ctx.getTrxId();

		if (log.isDebugEnabled()) {
			log.debug(trxId
					+ " activating AvansKontor Service with params: coId="
					+ coId + " msisdn=" + msisdn + " userName=" + userName
					+ " sncode=" + sncode + " spcode=" + spcode);
		}

		OperationResult f_om = bscsOnlineFunctionBillingDAO
				.activateAvansKontor(coId, msisdn, userName, sncode, spcode,
						trxId);
		// if error code is not 0, throw exception
		if (f_om.getResultCode() != 0) {
			// Any nonzero code, negative ones included, is an error. The whole result object is
			// logged at ERROR and an AbiException with code 18 is thrown, with the result's
			// description copied as the GUI text.
			LoggingUtil.logXmlObject(f_om, trxId
					+ " Error while activating AvansKontor Service", "ERROR");
			AbiException abiException = new AbiException(18);
			abiException.setGuiDescription(f_om.getResultDescription());
			throw abiException;
		}
	}

	/**
	 * Returns true only when a product property exists and its activation type ref equals Integer
	 * 1. A null property, a null ref or any other value lets activation run, and calling equals on
	 * the constant avoids a NullPointerException on a null ref.
	 */
	private boolean isReactivation(Product product) {
		if (product.getProductProperty() != null) {
			if ((new Integer(1)).equals(product
					.getProductProperty().getActivationTypeRef())) {
				return true;
			}
		}
		return false;
	}

}
