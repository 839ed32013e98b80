/*
 * Checks whether a static IP unsubscription may proceed, stopping at the first check that fails.
 * It runs the UDB check on the MSISDN, then requires the Toska product found by MSISDN to belong
 * to the customer whose CRM NCST is stored on the product, then checks for other waiting orders. A
 * ToskaException from the second check is rethrown as an AbiException whose text is capped at 2000
 * characters.
 */
package com.sysabex.abi.process.step.staticip;

import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Product;

public class StaticIPUnsubscriptionValidationStep extends AbstractStep {

	public static final int ID = 504;
	
	protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

	private static final int EXC_WAITING_ORDERS = 628;
	private static final int EXC_PRODUCT_NOT_ACTIVE = 241;
	
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		
		
		// check if phone number is active within UDB
		checkUdbProductActive(getMsisdn(ctx));
	
	
		// check if phone number is active within NCST
		try {
			checkProductNcstActive(ctx);
		} catch (ToskaException e) {
			String errorText = e.toString();
			if (errorText.length() > 2000) {
				errorText = errorText.substring(0, 2000);
			}
			throw new AbiException("Validasyon Adımında Hata Alındı. Hata:" +  errorText );
		}
	
	
		// check if any other operations waiting ..
		checkWaitingOrders(ctx);
		
	
		log.debug(ctx.getTrxId() + " ended.");
		
		
	}

	private void checkWaitingOrders(ProcessContext ctx) throws AbiException {
		workflowOperationsDAO.checkOtherOrdersWaiting(150, getMsisdn(ctx),ctx.getProduct().getId(), new AbiException(EXC_WAITING_ORDERS));
	}

	private void checkProductNcstActive(ProcessContext ctx) throws ToskaException, AbiException {

		Product toskaProduct = getProductByMSISDN(getMsisdn(ctx));
		// The stored NCST Long is turned into an int through its text. A value above 2147483647
		// therefore throws NumberFormatException, which the ToskaException handler in execute does
		// not catch.
		if (toskaProduct.getCustomer().getId() != Integer.parseInt(getNcst(ctx).toString() )) {
			throwAbiExc(EXC_PRODUCT_NOT_ACTIVE);
		}
	}

	
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
	
	
}
