package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CallBackClientInputType;
import com.sysabex.abi.model.CallBackClientOutputType;
import com.sysabex.abi.model.Product;

/**
 * The provisioning platform's callback for a TSO request (InformSDPAStep): the transaction id
 * names the product, which goes on from the step where it waited for this answer.
 */
public class WebServiceCallBackOperationsBean extends AbiAbstractBean {

	public CallBackClientOutputType CallBackClient(CallBackClientInputType callBackClienInput) throws Exception {
		CallBackClientOutputType output = new CallBackClientOutputType();
		Long productId;
		try {
			productId = WebServiceSupport.productIdFromTransactionId(callBackClienInput.getTransactionId());
		} catch (AbiException e) {
			output.setResultCode(-1);
			output.setResultDescription(e.getMessage());
			return output;
		}
		OrderManagement om = WebServiceSupport.orderManagement();
		Product product = om.getProductInfo(productId);
		if (product == null || product.getId() == null) {
			output.setResultCode(-2);
			output.setResultDescription(productId + " nolu urun bulunamadi");
			return output;
		}
		if (callBackClienInput.getMsisdn() != null && product.getGsmno() != null
				&& !callBackClienInput.getMsisdn().endsWith(product.getGsmno().toString())) {
			output.setResultCode(-3);
			output.setResultDescription(productId + " nolu urun " + callBackClienInput.getMsisdn() + " numarasina ait degil");
			return output;
		}
		log.info("CallBackClient " + callBackClienInput.getOriginalTsoLabel() + " for product " + productId);
		om.dequeue(productId);
		output.setResultCode(WebServiceSupport.RESULT_SUCCESS);
		output.setResultDescription("OK");
		return output;
	}
}
