/*
 * Removes the subscriber's MSISDN from OzelCell through the JDBC product DAO. It fails the step
 * when the DAO's result differs from the expected success value of 1, and the exception message
 * includes that returned code. The completion line is logged only after the check passes.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellSmsOffStep extends AbstractStep{
	
	/**
	 * Result code the delete must return for the step to count as successful.
	 */
	private static final Integer SUCCESSFUL_DELETE = Integer.valueOf(1);
	JDBCProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		Product product = ctx.getProduct();
		String msisdn = String.valueOf(product.getGsmno());
		String trxId = new StringBuilder("ABI").append(product.getId()).toString();
		
		Integer deleteResult = productOperationsDAO.deleteUserFromOzelCell(msisdn);
		// Any other result, such as 0, aborts the step, so the success log below is never written
		// for a failed delete.
		if (SUCCESSFUL_DELETE != deleteResult){
			throw new AbiException("OzelCell-SMS silme yapilamadi. Hata kodu: " +  deleteResult);
		}
		
		log.debug(new StringBuilder(trxId).append(" ozelcell-sms off is done for ").append(msisdn).toString());
		
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	
}
