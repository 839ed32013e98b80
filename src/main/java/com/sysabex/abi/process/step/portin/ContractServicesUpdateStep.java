/*
 * Sends a contract service update for a product whose activation type ref is 1, and does nothing
 * for any other value or for null. execute builds a CONTRACT marked "UPDATE" for the product's
 * BSCS contract id and passes the same object to three UCAPIContractOperationsDAO write calls. It
 * sends updateContract only if the contract then carries a non-empty service list.
 */
package com.sysabex.abi.process.step.portin;

import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class ContractServicesUpdateStep extends AbstractStep {

	private UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public ContractServicesUpdateStep() {
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		Customer customer = ctx.getCustomer();
		Order order = ctx.getOrder();

		// new Integer(1).equals(...) is false for null, so a missing activation type ref also
		// returns early.
		if (!new Integer(1).equals(product.getProductProperty().getActivationTypeRef())) {
			return;
		}

		Long bscsContractId = product.getProductExternalDetails().getBscsContractId();
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");

		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(bscsContractId.intValue());
		contract.setCONTRACT_IDENTIFIER(ci);

		// The three calls run in this order on one shared contract object, which is then checked
		// below.
		provisionContractOperationsDAO.execContractServiceWriteForPortin(contract, customer, product, order);
		provisionContractOperationsDAO.execContractServiceWriteForReactivation3G(contract, customer, product);
		provisionContractOperationsDAO.execContractServiceWriteForReactivationNew(contract, customer, product);

		// No update is sent when the contract carries no services after the three write calls.
		if (contract.getLIST_SERVICE() != null && contract.getLIST_SERVICE().length > 0) {
			provisionContractOperationsDAO.updateContract(contract, customer, product, ctx.getOrder());
		}

	}
}
