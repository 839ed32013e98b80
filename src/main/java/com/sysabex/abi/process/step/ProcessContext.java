package com.sysabex.abi.process.step;

import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

/**
 * What a step works on: the product, its order and customer, and the transaction id of the run.
 */
public class ProcessContext {

	private final Product product;

	private final Order order;

	private final Customer customer;

	private final String trxId;

	public ProcessContext(Product product, Order order, Customer customer, String trxId) {
		this.product = product;
		this.order = order;
		this.customer = customer;
		this.trxId = trxId;
	}

	public Product getProduct() {
		return product;
	}

	public Order getOrder() {
		return order;
	}

	public Customer getCustomer() {
		return customer;
	}

	public String getTrxId() {
		return trxId;
	}
}
