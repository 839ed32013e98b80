/*
 * Mirrors the off step but passes 0 as the third permission argument: result code 0 returns
 * quietly, and any other code throws exception 18 carrying the result description for display.
 */
package com.sysabex.abi.process.step.actmessageperm;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ActivationMessagesPermOnStep extends AbstractStep {

	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
				
		String msisdn = product.getGsmno().toString();
		
		// Apart from the third argument, these arguments match the off step exactly, so the two
		// steps must change together.
		OperationResult operationResult = crmOperationsDAO.writeMsisdnBasedPermission(msisdn, 13, 0, 40, order.getEntryUser().getUsername(), true);
		
		if(operationResult.getResultCode() == 0){
			return;
		}
		else if(operationResult.getResultCode() != 0){
			AbiException abiException = new AbiException(18);
			abiException.setGuiDescription(operationResult.getResultDescription());
			throw abiException;
		}
	}
}
