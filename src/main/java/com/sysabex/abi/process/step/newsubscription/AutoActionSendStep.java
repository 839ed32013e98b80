/*
 * Passes the context's customer, product and order to buildAAERestrictedService on a
 * UCAPIContractOperationsDAO created with the step, bracketed by start, end and elapsed-time debug
 * logs. An AbiException from the DAO reaches the caller and skips the end logs.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class AutoActionSendStep extends AbstractStep {

	/**
	 * Package-private and created once in the constructor, so each execute on this instance reuses
	 * the same DAO.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO;

	public AutoActionSendStep() {
		super();
		provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	}
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime, trxEtime;

		trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 77 --> AutoActionSendStep "); 
		process77(ctx.getOrder(), ctx.getProduct(),	ctx.getCustomer());
		log.debug(trxId + " process id 77 --> AutoActionSendStep end"); 
		trxEtime = System.currentTimeMillis();
		log.debug(trxId + "process id 77 HARCANAN SURE/MSEC: " + (trxEtime - trxStime));

	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	/**
	 * Only reorders its arguments for autoActionSendEvent.
	 */
	private void process77(Order order, Product product, Customer customer) throws AbiException {
		autoActionSendEvent(customer, product, order);		
	}
	
	private void autoActionSendEvent(Customer customer, Product product, Order order) throws AbiException {
		provisionContractOperationsDAO.buildAAERestrictedService(customer, product ,order);
	}

}
