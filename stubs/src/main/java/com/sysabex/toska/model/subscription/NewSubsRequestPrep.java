/*
 * Stand-in for the Toska CRM client library's model class NewSubsRequestPrep (outside code, not served anywhere): a
 * prepaid new-subscription request, with its number, customer and product.
 */
package com.sysabex.toska.model.subscription;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

public class NewSubsRequestPrep implements java.io.Serializable {

	private String msisdn;
	private Customer customer;
	private Product product;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
