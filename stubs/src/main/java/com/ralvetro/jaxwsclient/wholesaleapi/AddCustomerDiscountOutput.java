/*
 * Stand-in for the Wholesale API addCustomerDiscount answer wrapper (outside JAX-WS data class).
 */
package com.ralvetro.jaxwsclient.wholesaleapi;

public class AddCustomerDiscountOutput {
	private AddCustomerDiscountResponse addCustomerDiscountResponse;

	public AddCustomerDiscountResponse getAddCustomerDiscountResponse() { return addCustomerDiscountResponse; }
	public void setAddCustomerDiscountResponse(AddCustomerDiscountResponse addCustomerDiscountResponse) { this.addCustomerDiscountResponse = addCustomerDiscountResponse; }
}
