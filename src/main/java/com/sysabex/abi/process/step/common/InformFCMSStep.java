/*
 * Reports a new-line or port-in order of one product to the internal fraud web service, and stops
 * the order only when the service answers with result code "99". process453 fills an
 * InternalFraudInput from the order's entry user, order type and entry date and from the product's
 * number. It attaches a TransactionHeader from setTransactionHeader and calls the stub returned by
 * getFCMSWS. Order type id 1 maps to transaction type 6 and operation YENITESIS; every other type
 * maps to 7 and PORTIN.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;

import java.net.URL;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.axis.client.Service;

import tr.com.sysabex.fcms.internalfraud.InternalFraudInput;
import tr.com.sysabex.fcms.internalfraud.InternalFraudPortBindingStub;
import tr.com.sysabex.fcms.internalfraud.OperationResult;
import tr.com.sysabex.fcms.internalfraud.TransactionHeader;

/**
 * 
 * InformFCMSStep, step that calls the method of ws given by FCMS. It sends given informations for fraud issues.
 * 
 *
 */
public class InformFCMSStep extends AbstractStep {
	/**
	 * Set from configuration on every getFCMSWS call and read only there; as instance fields they
	 * are shared by all executions of this step object.
	 */
	String FCMSUrl;

	String timeout;

	public static int YENI_TESIS = 6;

	public static String YENI_TESIS_OPERATION = "YENITESIS";

	public static int PORTIN = 7;

	public static String PORTIN_OPERATION = "PORTIN";

	public static String application = "ABI";

	public static int FCMS_EXCEPTION_ID = 600;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 453 --> InformFCMSStep ");
		process453(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), trxId);
		log.debug(trxId + "process id 453 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void process453(Customer customer, Product product, Order order, String trxId) throws AbiException {

		// The outer catch logs other exceptions as a warning and does not rethrow them, so only the
		// failure result code from the fraud service stops the order.
		try {
			InternalFraudInput input = new InternalFraudInput();
			String uid = "";

			// With no entry user or username, the user id is sent as an empty string, both in the
			// input and in the header.
			if (order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
				uid = order.getEntryUser().getUsername();
			}

			
			input.setUserId(uid);

			if (order.getEntryUser() != null && order.getEntryUser().getChannel() != null) {
				// The sub-dealer code takes precedence over the dealer code; if neither is set, no
				// dealer code is sent.
				if (order.getEntryUser().getChannel().getSubDealerCode() != null) {
					input.setDealerCode(order.getEntryUser().getChannel().getSubDealerCode());
				} else if (order.getEntryUser().getChannel().getDealerCode() != null) {
					input.setDealerCode(order.getEntryUser().getChannel().getDealerCode());
				}
			}

			if (order.getOrderType().getId().intValue() == 1) {
				input.setTransType(YENI_TESIS);
			} else {
				input.setTransType(PORTIN);
			}
			// Falls back to the current time when the order has no entry date; both branches use
			// yyyyMMddHHmmss, while the header date uses yyyy-MM-dd HH:mm:ss.
			if (order.getEntryDate() != null) {
				input.setTransDate(new SimpleDateFormat("yyyyMMddHHmmss").format(order.getEntryDate()));
			} else {
				input.setTransDate(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			}

			// Msisdn is left unset when the product has no number.
			if (product.getGsmno() != null)
				input.setMsisdn(product.getGsmno().toString());

			TransactionHeader th = setTransactionHeader(uid, order.getOrderType().getId(), generateUniqueOrderID(product.getId().toString()));

			input.setHeader(th);

			try
			{
				InternalFraudPortBindingStub ws = getFCMSWS();
				OperationResult or = ws.contractStatusReasonChangeNotification(input);
				
				// Only result code "99" raises FCMS_EXCEPTION_ID; any other code, including a null
				// one, completes the step.
				if ("99".equals(or.getResultCode())) {
					this.throwAbiExc(FCMS_EXCEPTION_ID);	
				}
			}
			catch (AbiException e)
			{
				throw e;
			}
			catch (Exception ex)
			{
				// Connection failures, including the RemoteException from getFCMSWS, end up here
				// and are only logged, so an unreachable service does not block the order.
				log.warn("Unexpected exception occured in fraud ws call. Do nothing, complete process for orderId = " + 
						order.getId().toString() + " productId = " + product.getId().toString(), ex);
			}
		} catch (AbiException abiExc) {
			throw abiExc;
		} catch (Exception exc) {
			log.warn("Unexpected exception occured in InformFCMSStep. Do nothing, complete process for orderId = " + 
					order.getId().toString() + " productId = " + product.getId().toString(), exc);
		}
	}

	/**
	 * Builds the transaction header which will be sent to FCMS. 
	 * 	
	 * @param userID
	 * @param operationName
	 * @param uniqueID
	 * @return hdr
	 */
	public TransactionHeader setTransactionHeader(String userID, Integer operationName, String uniqueID) throws AbiException {

		TransactionHeader hdr = new TransactionHeader();

		hdr.setTransactionId(uniqueID);
		hdr.setApplication(application);
		hdr.setUserId(userID);
		// Mirrors the transaction type choice in process453: order type 1 is YENITESIS, any other
		// is PORTIN.
		if (operationName.intValue() == 1) {
			hdr.setOperationName(YENI_TESIS_OPERATION);
		} else {
			hdr.setOperationName(PORTIN_OPERATION);
		}
		hdr.setTransactionDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return hdr;
	}

	/**
	 * Left-pads the product id to 19 characters with the "116000..." prefix.
	 * 
	 * @param productId Identifier of product
	 * @return Unique identifier
	 */

	public String generateUniqueOrderID(String productId) {

		String strDefault = "1160000000000000000";

		// Pads with the start of the 19-character prefix: product id 12345 gives 11600000000000 +
		// 12345 = 1160000000000012345. An id longer than 19 characters makes substring throw,
		// which process453 logs as a warning.
		return strDefault.substring(0, 19 - productId.length()) + productId;

	}

	/**
	 * Get internalfraud web service binding
	 * @return InternalFraudPortBindingStub object
	 * @throws RemoteException
	 */
	protected InternalFraudPortBindingStub getFCMSWS() throws RemoteException 
	{
		// Configuration is read on each call, so URL or timeout changes apply to the next request;
		// a malformed URL or non-numeric timeout is logged and rethrown as a RemoteException
		// without the original cause.
		FCMSUrl = AbiConfigurator.getProperty("FCMS_WEBSERVICE_URL");
		timeout = AbiConfigurator.getProperty("FCMS_WEBSERVICE_TIMEOUT");

		InternalFraudPortBindingStub binding = null;
		try 
		{
			binding = new InternalFraudPortBindingStub(new URL(FCMSUrl), new Service());
			binding.setTimeout(Integer.parseInt(timeout));
			return binding;
		} 
		catch (Exception e) 
		{
			log.error("Unexpected exception occured while getting internalFraud webservice binding: "+ e.getMessage(), e);
			throw new RemoteException();
		}
	}

}
