/*
 * Calls the Atom deactivationOptionHistoryForReactivation operation for a product whose activation
 * type ref is not 0, and raises an AbiException when the result string code is neither "0" nor
 * "1". execute decides whether to run, stores the trxId and times the handler. The handler passes
 * the product, the order's entry and last-modified users and the channel operation reference given
 * to the constructor, and converts every failure through AbiException.asAbiException.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.atom.AtomOperationsClient;

public class DeactivationOptionHistoryForReactivationStep extends AbstractStep {

	/**
	 * Passed unchanged to the Atom call; null when the no-argument constructor was used.
	 */
	String tariffChannelOperationReference;
	/**
	 * Set by execute and read by the handler's catch blocks for logging, so it holds the trxId of
	 * the latest execution on this instance.
	 */
	String trxId;

	public DeactivationOptionHistoryForReactivationStep() {
	}

	public DeactivationOptionHistoryForReactivationStep(String channelOperationReference) {
		this.tariffChannelOperationReference = channelOperationReference;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();

		// A null activation type ref is not equal to 0, so the step still runs; only a missing
		// product property or a ref of 0 skips it.
		if ((product.getProductProperty() == null) || new Integer(0).equals(product.getProductProperty().getActivationTypeRef())) {
			log.debug("DeactivationOptionHistoryForReactivationStep is not executing because the product is not reactivation : " + product.getId());
		} else {
			trxId = ctx.getTrxId();
			long trxStime = System.currentTimeMillis();
			log.debug(trxId + " process  --> DeactivationOptionHistoryForReactivationStep");

			deactivationOptionHistoryForReactivationHandler(product, order);

			log.debug(trxId + "process DeactivationOptionHistoryForReactivationStep HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
		}
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;
	}

	private void deactivationOptionHistoryForReactivationHandler(Product product, Order order) throws AbiException {
		try {
			OperationResult operationResult = AtomOperationsClient.deactivationOptionHistoryForReactivation(product, order.getEntryUser(), order.findLastModifiedUser(), tariffChannelOperationReference);

			// Both "0" and "1" are accepted; anything else raises an AbiException with id 18 whose
			// GUI description ends with the numeric result code and the description.
			if (!operationResult.getResultStringCode().equalsIgnoreCase("0") && !operationResult.getResultStringCode().equalsIgnoreCase("1")) {
				log.debug("deactivationOptionHistoryForReactivationHandler returnedResult code:" + operationResult.getResultCode() + "ResultDesc:" + operationResult.getResultDescription() + "ResultStringCode" + operationResult.getResultStringCode());
				AbiException abiRPException = new AbiException();
				abiRPException.setId(18);
				abiRPException.setGuiDescription(" Eski tarifeye ait bilgiler temizlenirken hata al\u0131nd\u0131 : " + (String.valueOf(operationResult.getResultCode())) + "-" + operationResult.getResultDescription());
				throw abiRPException;
			}

		} catch (Exception e) {
			logException(e, trxId);
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			logException(new Exception(te), trxId);
			throw AbiException.asAbiException(new Exception(te));
		}
	}
}
