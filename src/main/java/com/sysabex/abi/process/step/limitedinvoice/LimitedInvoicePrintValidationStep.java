/*
 * Rejects a request to set the no-bill preference when the product's current no-bill status, read
 * through ProductOperationsClient, is 1. With the preference off, no check is made.
 */
package com.sysabex.abi.process.step.limitedinvoice;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;

public class LimitedInvoicePrintValidationStep extends AbstractStep {

	private static final int EXC_NO_BILL = 786;
	
	public void execute(ProcessContext ctx) throws AbiException {
		boolean limitedInvoiceFlag = ctx.getProduct().getProductPreferences().getIsNoBill();
		if(limitedInvoiceFlag){
			ctrlNoBill(ctx);
		}
	}
	
	private void ctrlNoBill(ProcessContext ctx)throws AbiException {
		// Only the id, found via findUdbProductId, is set on the UnifiedGSM passed to the read.
		Product toskaProduct = new UnifiedGSM();
		toskaProduct.setId(findUdbProductId(ctx.getProduct()));
		int noBillStatus = ProductOperationsClient.readNoBill(toskaProduct);
		log.debug(ctx.getTrxId() + " noBillStatus=" + noBillStatus);		
		if(noBillStatus == 1){
			throw new AbiException(EXC_NO_BILL);	
		}
	}

}
