/*
 * Records a status of 1 for the context's order, product and customer through the product DAO's
 * updateQDBPortinFraudStatus. execute only wraps that single call with debug logs of the product
 * and the elapsed time.
 */
package com.sysabex.abi.process.step.reversal;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class InformQDBReversalPortoutStep extends AbstractStep {

	/**
	 * Each step instance builds its own JDBC-backed DAO in the constructor, so the field is set
	 * before execute can run.
	 */
	private ProductOperationsDAO productOperationsDAO;

	
	public InformQDBReversalPortoutStep() {
		super();
		productOperationsDAO = new JDBCProductOperationsDAO();
	}

	/**
	 * @see com.sysabex.abi.process.step.ProcessStep#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	public void execute(ProcessContext processContext) throws AbiException {
		
		String trxId = processContext.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "InformQDBReversalStep  " + ToStringFacade.toString(processContext.getProduct()));
		
		
		// The status passed is always 1, and any AbiException from the DAO propagates to the
		// caller unchanged.
		updateQDB( processContext.getOrder(), processContext.getProduct(), processContext.getCustomer(),1 );
		
		
		log.debug(trxId + "InformQDBReversalStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

	}
	
	/**
	 * Forwards its arguments unchanged to the DAO's port-in fraud-status update.
	 */
	private void updateQDB (Order order, Product product, Customer customer, int status) throws AbiException {	
		productOperationsDAO.updateQDBPortinFraudStatus(order, product, customer, status);
	}

	
	/**
	 * @see com.sysabex.abi.process.step.ProcessStep#needsQueue(com.sysabex.abi.process.step.ProcessContext)
	 */
	public boolean needsQueue(ProcessContext processContext) {
		
		// Returns the NEEDS_QUEUE constant from AbstractStep whatever the context holds.
		return NEEDS_QUEUE;
	}

}
