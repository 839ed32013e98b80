/*
 * Stand-in for the Wholesale API addCustomerDiscount response (outside JAX-WS data class): the
 * nested AddCustomerDiscount carries the operation result.
 */
package com.ralvetro.jaxwsclient.wholesaleapi;

public class AddCustomerDiscountResponse {
	private AddCustomerDiscount addCustomerDiscount;

	public AddCustomerDiscount getAddCustomerDiscount() { return addCustomerDiscount; }
	public void setAddCustomerDiscount(AddCustomerDiscount addCustomerDiscount) { this.addCustomerDiscount = addCustomerDiscount; }

	/** The answer part of the response. */
	public static class AddCustomerDiscount {
		private OperationResultType operationResult;

		public OperationResultType getOperationResult() { return operationResult; }
		public void setOperationResult(OperationResultType operationResult) { this.operationResult = operationResult; }
	}
}
