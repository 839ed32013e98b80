/*
 * Adds the subscriber's MSISDN to OzelCell through execVasaddUsertoOzelCell. When the DAO returns
 * false, it throws an AbiException with a fixed message. Completion is logged only after a true
 * result.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellSmsOnStep extends AbstractStep{
	
	/**
	 * The field is typed as the DAO interface, though this step always builds the JDBC
	 * implementation.
	 */
	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();
		String msisdn = String.valueOf(product.getGsmno());
		String trxId = new StringBuilder("ABI").append(product.getId()).toString();
		
		if (!productOperationsDAO.execVasaddUsertoOzelCell(msisdn)) {
			throw new AbiException("OzelCell-SMS ekleme yapilamadi.");
		}
		
		log.debug(new StringBuilder(trxId).append(" ozelcell-sms on is done for ").append(msisdn).toString());
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
