package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CallBackClientInputType;
import com.sysabex.abi.model.CallBackClientOutputType;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.CommonStaticCodes;

/**
 * The provisioning platform's callback for a TSO request (InformSDPAStep): the transaction id
 * names the product, which goes on from the step where it waited for this answer; the answer
 * is kept in its history. A line that does not wait is left as it stands and the answer refused.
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
		Order order;
		try {
			order = WebServiceSupport.orderOfProduct(productId);
		} catch (AbiException e) {
			output.setResultCode(-2);
			output.setResultDescription(e.getMessage());
			return output;
		}
		Product product = WebServiceSupport.productOf(order, productId);
		if (callBackClienInput.getMsisdn() != null && product.getGsmno() != null
				&& !callBackClienInput.getMsisdn().endsWith(product.getGsmno().toString())) {
			output.setResultCode(-3);
			output.setResultDescription(productId + " nolu urun " + callBackClienInput.getMsisdn() + " numarasina ait degil");
			return output;
		}
		if (product.getFlowStatus() == null || product.getFlowStatus().getId() == null || product.getFlowStatus().getId().intValue() != CommonStaticCodes.ABI_FLOWSTATUS_ID_WAIT_APRROVE) {
			output.setResultCode(-4);
			output.setResultDescription(productId + " nolu urun bir cevap beklemiyor");
			return output;
		}
		WebServiceSupport.answer(order, product, WebServiceSupport.FLOW_PROCESSING, null,
				callBackClienInput.getOriginalTsoLabel() + " tamamlandi" + (callBackClienInput.getExtraParam() == null ? "" : ": " + callBackClienInput.getExtraParam()));
		output.setResultCode(WebServiceSupport.RESULT_SUCCESS);
		output.setResultDescription("OK");
		return output;
	}
}
