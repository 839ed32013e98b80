package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.model.OfferProvisioningCallBackServiceInput;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

/**
 * The tariff-management flow's callback (TariffProcessForDefiniteStep): on success the product
 * named by the transaction id goes on with its flow, otherwise the error is recorded on it.
 */
public class WebServiceTariffCallBackOperationsBean extends AbiAbstractBean {

	public static final String SUCCESS = "SUCCESS";
	public static final String FAILED = "FAILED";

	public String updateOrderStatus(OfferProvisioningCallBackServiceInput input) throws Exception {
		if (input == null || input.getTransactionId() == null) {
			throw new IllegalArgumentException("transactionId bos olamaz");
		}
		Long productId = WebServiceSupport.productIdFromTransactionId(input.getTransactionId().toString());
		Order order = WebServiceSupport.orderOfProduct(productId);
		Product product = WebServiceSupport.productOf(order, productId);
		if (input.getResultCode() == 0) {
			WebServiceSupport.answer(order, product, WebServiceSupport.FLOW_PROCESSING, null, input.getResultDescription());
			return SUCCESS;
		}
		WebServiceSupport.markProductFailed(order, product, String.valueOf(input.getResultCode()), input.getResultDescription());
		return FAILED;
	}
}
