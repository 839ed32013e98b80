/*
 * Sends a customer-profile update for the context's product through CallGateUtil and turns any
 * result code other than "0" into an AbiException. execute logs the product, calls
 * callUpdateCustomerProfile, then logs the elapsed milliseconds. callUpdateCustomerProfile builds
 * a Header from the order and product, using generateTransactionId for the transaction id, and
 * passes the product's gsmno, the CHANNEL constant and the fixed list from getServiceDetailArray.
 */
package com.sysabex.abi.process.step.portin;

import com.ralvetro.callgatepackage.service.endpoint.Header;
import com.ralvetro.callgatepackage.service.endpoint.ServiceDetail;
import com.ralvetro.callgatepackage.service.endpoint.WsOperationResult;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CallGateUtil;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.text.SimpleDateFormat;

public class CallGateStep extends AbstractStep {

	/**
	 * Used both as the header's application and as its operation name.
	 */
	private static final String OPERATION_NAME = "PORTIN";
	private static final String CHANNEL = "MAYA";

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		Product product = null;

		product = ctx.getProduct();
		log.debug(trxId + "benAradimStep  " + ToStringFacade.toString(ctx.getProduct()));
		boolean isReactivation = OrderUtil.isReactivation(ctx.getOrder(), ctx.getProduct());

		isReactivation = true;
		if (isReactivation) {
			callUpdateCustomerProfile(ctx.getOrder(), ctx.getProduct(), trxId);
		}
		log.debug("" + trxId + "benAradimStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void callUpdateCustomerProfile(Order order, Product product, String trxId) throws AbiException {
		Header callGateHeader = new Header();
		callGateHeader.setApplication(OPERATION_NAME);
		callGateHeader.setOperationName(OPERATION_NAME);
		// the order entry date is sent as the transaction date
		callGateHeader.setTransactionDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getEntryDate()));
		// The numeric product id becomes a fixed-width 19-character transaction id; see
		// generateTransactionId.
		callGateHeader.setTransactionId(generateTransactionId(String.valueOf(product.getId())));
		callGateHeader.setUserId(order.getEntryUser().getUsername());

		WsOperationResult result = CallGateUtil.updateCustomerProfile(callGateHeader, String.valueOf(product.getGsmno()), CHANNEL, order.getEntryUser().getUsername(), getServiceDetailArray());

		// Only the string code "0" counts as success; any other code stops the step with the
		// msisdn, code and description in the message.
		if (!result.getResultCode().equals("0")) {
			throw new AbiException("CallGateStep UpdateCustomerProfile error for msisdn " + product.getGsmno() + " errorCode:" + result.getResultCode() + " - " + result.getResultDescription());
		}
	}

	/**
	 * Left-pads productId with the leading characters of strDefault so the result has 19
	 * characters: for "12345", substring(0, 14) gives "11600000000000" and the id is
	 * "1160000000000012345". An id longer than 19 characters makes the end index negative, and
	 * substring throws StringIndexOutOfBoundsException.
	 */
	public String generateTransactionId(String productId) {
		String strDefault = "1160000000000000000";

		return (strDefault.substring(0, 19 - productId.length())) + productId;
	}

	/**
	 * Builds a new three-element array on each call, for service attribute ids 1, 2 and 5, each
	 * with value "1" and no type or detail.
	 */
	public ServiceDetail[] getServiceDetailArray() {
		ServiceDetail[] serviceList = new ServiceDetail[3];
		serviceList[0] = new ServiceDetail();
		serviceList[0].setServiceAttributeId(1);
		serviceList[0].setValue("1");
		serviceList[0].setType(null);
		serviceList[0].setDetail(null);
		serviceList[1] = new ServiceDetail();
		serviceList[1].setServiceAttributeId(2);
		serviceList[1].setValue("1");
		serviceList[1].setType(null);
		serviceList[1].setDetail(null);
		serviceList[2] = new ServiceDetail();
		serviceList[2].setServiceAttributeId(5);
		serviceList[2].setValue("1");
		serviceList[2].setType(null);
		serviceList[2].setDetail(null);

		return serviceList;
	}
}
