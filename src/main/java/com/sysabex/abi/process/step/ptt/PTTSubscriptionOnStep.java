/*
 * Activates the push-to-talk subscription of the order's product through the SOAP service. It
 * sends the GSM number, the entering user's name, channel "40", the equipment id as the phone
 * value and subscription type "1". A reply without the success prefix ends the step normally with
 * a fatal log, while service or runtime failures become AbiException.
 */
package com.sysabex.abi.process.step.ptt;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.ralvara.ptt.client.SysabexPTTLocator;
import com.ralvara.ptt.client.SysabexPTTPortStub;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class PTTSubscriptionOnStep extends AbstractStep {
	private static String SUCCESS = "e0000";
	private static String WEBSERVICE_URL = "PTT_WS_URL";
	private static String pttServiceUrl = null;
	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		Product product = ctx.getProduct();
		String msisdn = product.getGsmno().toString();

		Order order = ctx.getOrder();
		User user = order.getEntryUser();
		String userId = user.getUsername();
		// Requires an equipment with an id; a missing one throws NullPointerException here,
		// outside the try, so it is not wrapped in AbiException.
		String phone = product.getEquipment().getId().toString();
		String subscriptionType = "1";
		String activationReason = "";

		String trx = ctx.getTrxId();
		String channel = "40";

		String wsdlUrl = getPTTServiceUrl();
		/* Calling webservice. */
		try {
            log.warn(trx + " PTTWebOperations addPTTSubscription starts.. URL : " + wsdlUrl + " trx : " + trx + " channel : " + channel);
			SysabexPTTLocator pttLocator = new SysabexPTTLocator();

			// An invalid configured URL fails here and is rethrown as AbiException by the
			// Throwable handler.
			SysabexPTTPortStub pttObj = (SysabexPTTPortStub) pttLocator.getSysabexPTTPort(new URL(wsdlUrl));

			String addPTTSubscription = null;

			addPTTSubscription = pttObj.addPTTSubscription( msisdn,  userId,  channel,  phone,  subscriptionType, activationReason);

			/* Error checking */
			boolean result = addPTTSubscription.startsWith(SUCCESS);
			if (result) {
				return;
			} else {
				// A rejected activation is only logged with its parameters; no exception reaches
				// the caller.
				log.fatal(trx + " PTT Abonelik kapama isleminde hata! for params msisdn : " + msisdn + "userName : " + userId + "phone : " + phone);
				return;
			}
		} catch (ServiceException serviceException) {
			if (serviceException.getLinkedCause() != null)
				serviceException.getLinkedCause().printStackTrace();
			log.fatal(trx + " JAX-RPC ServiceException caught: ", serviceException);

			throw new AbiException(serviceException.getMessage());

		} catch (Throwable exception) {
			log.fatal(trx + " Exception while calling addPTTSubscription: for params msisdn : " + msisdn + "userName : " + userId + "phone : " + phone + exception.getMessage());
			throw new AbiException(exception);
		}

	}
	/**
	 * Works as in the off step: the PTT_WS_URL property is read on each call while the cached
	 * field is null.
	 */
	private String getPTTServiceUrl(){
		if(pttServiceUrl == null)
			return AbiConfigurator.getProperty(WEBSERVICE_URL);
		return pttServiceUrl;
	}
}
