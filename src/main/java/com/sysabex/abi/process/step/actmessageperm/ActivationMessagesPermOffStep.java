/*
 * Writes a number-based permission through the inherited CRM DAO, passing 1 as the third argument
 * where the on step passes 0, and turns any non-zero result code into exception 18.
 */
package com.sysabex.abi.process.step.actmessageperm;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ActivationMessagesPermOffStep extends AbstractStep {

	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
				
		String msisdn = product.getGsmno().toString();
		
		// The username comes from the entry user only, with no fallback to the modify user.
		OperationResult operationResult = crmOperationsDAO.writeMsisdnBasedPermission(msisdn, 13, 1, 40, order.getEntryUser().getUsername(), true);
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
