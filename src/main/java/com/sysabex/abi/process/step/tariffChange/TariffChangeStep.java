/*
 * Carries out the tariff change for the context's product through
 * AtomOperationsClient.tariffProcess, using the channel and operation references given at
 * construction. The call matches the one in TariffChangeControlStep except that its seventh
 * argument is false here. A reply whose string code is neither "0" nor "1" and whose numeric code
 * is negative sets exception-based flow with the converted code and the reply's description. Any
 * exception or other throwable is logged and rethrown as an AbiException.
 */
package com.sysabex.abi.process.step.tariffChange;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.atom.AtomOperationsClient;

public class TariffChangeStep extends AbstractStep {

  	private String applTariffChannelRef = null;
  	private String applTariffOperationRef = null;
  	/**
  	 * Stored by execute so that the handler's exception logging can include the transaction id.
  	 */
  	String trxId;

	public TariffChangeStep(String applForTariffChannelRef,
							String applForTariffOperation) {
		this.applTariffChannelRef = applForTariffChannelRef;
		this.applTariffOperationRef = applForTariffOperation;
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	public void execute(ProcessContext ctx) throws AbiException {
		trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();		
		log.debug(trxId + " TariffChangeStep process = 388 --> TariffChangeStep");
		tariffChangeHandler(ctx.getProduct(), ctx.getCustomer(), ctx.getOrder());
		log.debug(trxId + " TariffChangeStep process = 388 --> TariffChangeStep HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void tariffChangeHandler(Product product, Customer customer, Order order)
							throws AbiException {

		try {
			OperationResult operationResult = AtomOperationsClient.tariffProcess(
														  customer, 
														  product, 
														  order.getEntryUser(),
														  order.findLastModifiedUser(), 
														  applTariffChannelRef, 
														  applTariffOperationRef, 
														  false,
														  true);
			
			
			if ((!operationResult.getResultStringCode().equalsIgnoreCase("0")) && 
				(!operationResult.getResultStringCode().equalsIgnoreCase("1")) && 
				(operationResult.getResultCode() < 0)) {
				// For example, a numeric code of -7 becomes the text "-7" before
				// replaceStringFirst is applied with "-115" and "ET".
				String errorCode = CommonStaticFunctions.replaceStringFirst(String.valueOf(operationResult.getResultCode()), "-115", "ET");
				setExceptionBasedFlowStrategy(product, order.getModifyUser(), errorCode, operationResult.getResultDescription(), new Integer(11));
			}
		} catch (java.lang.Exception e) {
			logException(e, trxId);
			throw AbiException.asAbiException(e);
		} catch (java.lang.Throwable te) {
			// Non-Exception throwables are wrapped first so that logException and asAbiException
			// receive an Exception.
			logException(new java.lang.Exception(te), trxId);
			throw AbiException.asAbiException(new java.lang.Exception(te));
		}
	}
	


}
