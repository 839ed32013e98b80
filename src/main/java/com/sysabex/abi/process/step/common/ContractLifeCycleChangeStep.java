/*
 * Runs a contract life-cycle change through the UCAPI contract DAO, then writes the returned
 * CONTRACT back together with the customer, product and order. The second call needs the first
 * call's result, so the two must run in this order.
 */
package com.sysabex.abi.process.step.common;

import com.drarimex.ucc.bo.CONTRACT;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ContractLifeCycleChangeStep extends AbstractStep {

	private UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public void execute(ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		Customer customer = ctx.getCustomer();

		log.debug(trxId + " ContractLifeCycleChangeStep starts.");

		// The boolean flag is true only when the customer type id equals 2.
		CONTRACT contract = provisionContractOperationsDAO
				.execContractLifeCycleChange(product, customer.getCustomerTypeId() == 2);
		provisionContractOperationsDAO.updateContract(contract,
				customer, product, order);

		log.debug(trxId + " ContractLifeCycleChangeStep ends.");
	}

}
