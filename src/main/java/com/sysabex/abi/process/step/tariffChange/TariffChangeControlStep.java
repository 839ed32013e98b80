/*
 * Pre-checks a tariff change for a product. execute records the transaction id, then
 * checkWaitingOtherOperations looks up other waiting orders for the GSM number and, if it finds
 * any, sets exception-based flow with their descriptions. The tariff availability call to
 * AtomOperationsClient runs only if the product has no reject reason at that point. A negative
 * result from that call also sets exception-based flow instead of throwing directly.
 */
package com.sysabex.abi.process.step.tariffChange;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.atom.AtomOperationsClient;

import java.util.Iterator;
import java.util.List;

public class TariffChangeControlStep extends AbstractControlStep {
	
	private String applTariffChannelRef = null;
	private String applTariffOperationRef = null;
	/**
	 * Set at the start of execute and read by the availability check's error logging, so execute
	 * must run before that helper.
	 */
	String trxId;

	public TariffChangeControlStep(String applForTariffChannelRef,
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
		log.debug(trxId + " TariffChangeControlStep process = 385 --> TariffChangeControlStep");
		tariffChangeControl(ctx.getOrder(), ctx.getCustomer(), ctx.getProduct(), ctx.getTrxId());
		log.debug(trxId + " TariffChangeControlStep process = 385 --> TariffChangeControlStep HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void tariffChangeControl(Order order, Customer customer, Product product, String trxId) throws AbiException {
		checkWaitingOtherOperations(order, product);
		log.debug(trxId + " tariffChangeControl --> after checkWaitingOtherOperations");
  		
		if (product.getRejectReason() == null) {
			tariffAvaliableControl(order, customer, product);
			log.debug(trxId + " tariffChangeControl --> after tariffAvaliableControl");
		}
	}
	
	private void checkWaitingOtherOperations(Order order,Product product) throws AbiException {

	    String gsmNo = product.getGsmno().toString();
	    int orderTypeId = 104;
	    // Waiting orders come back as Option objects, and a null or empty list means nothing is
	    // waiting.
	    List waitingOtherOperList = workflowOperationsDAO.checkOtherOrdersWaiting(gsmNo, Integer.valueOf(orderTypeId), product.getId());
        
        String concatinatedExpStr = null;

        if (waitingOtherOperList != null && !waitingOtherOperList.isEmpty()) {
            Iterator iter = waitingOtherOperList.iterator();
            concatinatedExpStr = new String("Bekleyen Talep Tipi/Tipleri: ");

            while (iter.hasNext()) {
                Option waitingOper = (Option) iter.next();
                concatinatedExpStr = new StringBuilder(String.valueOf(concatinatedExpStr)).append(waitingOper.getDescription()).append("#").toString();
            }

            // Drops the trailing "#" left by the loop, so for waiting operations described "A" and
            // "B" the text ends in "A#B".
            concatinatedExpStr = concatinatedExpStr.substring(0, concatinatedExpStr.length() - 1);
            setExceptionBasedFlowStrategy(product, 
            		                      order.getModifyUser(),
            		                      768,
            		                      concatinatedExpStr, 
            		                      new Integer(11));
            return;
        }
	}

	
	private void tariffAvaliableControl(Order order, Customer customer, Product product)
						throws AbiException {

		try {
			OperationResult operationResult = AtomOperationsClient.tariffProcess(
														  customer, 
														  product, 
														  order.getEntryUser(),
														  order.findLastModifiedUser(), 
														  applTariffChannelRef, 
														  applTariffOperationRef, 
														  true,
														  true);
			
			// A failure needs all three conditions: a string code other than "0" or "1" in any
			// letter case, and a negative numeric code. For example, string "2" with code -3
			// fails, while string "1" with code -3 or string "5" with code 0 passes.
			if ((!operationResult.getResultStringCode().equalsIgnoreCase("0")) &&
			    (!operationResult.getResultStringCode().equalsIgnoreCase("1")) &&
			    (operationResult.getResultCode() < 0)) {
				
				// The code handed on is the decimal text of the result code run through
				// replaceStringFirst with "-115" and "ET".
				String errorCode = CommonStaticFunctions.replaceStringFirst(String.valueOf(operationResult.getResultCode()),
							"-115", "ET");
				setExceptionBasedFlowStrategy(product,
				            				  order.getModifyUser(), 
				            				  errorCode,
				            				  operationResult.getResultDescription(),
				            				  new Integer(11));
			}
		} catch (java.lang.Exception e) {
			logException(e, trxId);
			throw AbiException.asAbiException(e);
		} catch (java.lang.Throwable te) {
			logException(new java.lang.Exception(te), trxId);
			throw AbiException.asAbiException(new java.lang.Exception(te));
		}
	}
	
}
