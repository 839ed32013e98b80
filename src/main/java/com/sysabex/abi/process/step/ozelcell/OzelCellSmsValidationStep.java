/*
 * Guards OzelCell SMS on/off requests by rejecting any request whose target state the subscriber
 * is already in. The two factory methods fix that target: the on step rejects status 1 with id
 * 487, and the off step rejects status 0 with id 488. execute resolves the product id from the
 * MSISDN and the customer id from that product id. It then asks the ProductOperationsEJB for the
 * OzelCell SMS status and compares the first returned entry with the target.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.model.UnifiedGSM;

import java.util.List;

public class OzelCellSmsValidationStep extends AbstractStep{
	// ozelcell states
	private static final int CONTROL_STATUS_ON = 1;
	private static final int CONTROL_STATUS_OFF = 0;

	private static final int EXCEPTION_ID_FOR_ALREADY_ON = 487;
	private static final int EXCEPTION_ID_FOR_ALREADY_OFF = 488;

	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	/**
	 * Status value that means the requested change is already in effect; a match makes execute
	 * throw exceptionIdForAlready.
	 */
	private int controlStatus;
	private int exceptionIdForAlready;


	public OzelCellSmsValidationStep(int controlStatus, int exceptionIdForAlready) {
		this.controlStatus = controlStatus;
		this.exceptionIdForAlready = exceptionIdForAlready;
	}
	
	// factory methods for ON and OFF cases
	public static OzelCellSmsValidationStep getStepForOn() {
		return new OzelCellSmsValidationStep(
				CONTROL_STATUS_ON,
				EXCEPTION_ID_FOR_ALREADY_ON);
	}
	public static OzelCellSmsValidationStep getStepForOff() {
		return new OzelCellSmsValidationStep(
				CONTROL_STATUS_OFF,
				EXCEPTION_ID_FOR_ALREADY_OFF);
	}
	
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		String msisdn = String.valueOf(product.getGsmno());
		String trxId = new StringBuilder("ABI").append(product.getId()).toString();
		
		// The two lookups must run in this order because the customer id is derived from the
		// product id. The status query needs both the customer id and the MSISDN.
		int nprd = productOperationsDAO.execUdbFindProductId( msisdn );
		int ncst = productOperationsDAO.execUdbFindCustomerId( nprd );

		// check on/off status
		List<?> list = null;
		// A failure to look up the EJB or to run the status call surfaces as an AbiException
		// carrying the exception's text.
		try {
			ProductOperations productOperations = (ProductOperations) AbiConnectionHelper
					.getToskaEJB("ProductOperationsEJB");
			list = productOperations.getOzelCellSmsStatus(String.valueOf(ncst),	msisdn);
		} catch (Exception e) {
			throw new AbiException(e.toString());
		} 
		// Only the first entry is examined. For example, with getStepForOff a status of 0 throws
		// 488, while a status of 1 passes and the step logs completion.
		UnifiedGSM unifiedGSM = (UnifiedGSM) list.get(0);
		if( unifiedGSM.getStatus() == controlStatus ){
			throw new AbiException(exceptionIdForAlready);
		}
		log.debug(new StringBuilder(trxId).append(" ozelcell-sms validation is done for ").append(msisdn).toString( ));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	
	
	
}
