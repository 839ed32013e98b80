/*
 * Builds UCAPI request headers and sends auto-send events through the UCAPI EJB looked up by JNDI.
 * The process-context overload derives the MSISDN and contract id from the product and takes the
 * entry user, or else the modify user. It then builds a header and event, sends them and turns a
 * negative status code into an AbiException.
 */
package com.sysabex.abi.utils.toska;

import com.drarimex.ucc.bo.AUTOSENDEVENT;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.naming.NamingException;

public class UcapiOperationsClient {

	private static final String JNDI_EJB = "UCAPIOperationsEJB";

	private static Format FORMAT_yyMMddHHmmss = new SimpleDateFormat("yyMMddHHmmss");

	private UcapiOperationsClient() {
		throw new AssertionError();
	}

	/**
	 * Unlike the send methods, a lookup failure reaches the caller as a raw NamingException.
	 */
	public static UCAPIOperations getUcapiOperations() throws NamingException {
		return (UCAPIOperations) AbiConnectionHelper.getToskaEJB(JNDI_EJB);
	}

	/**
	 * The user must be non-null; the agent id is set only when the user has a channel.
	 */
	public static UcapiHeaderToska getUcapiHeaderToska(String channel, String module, String applicationId, User user, String msisdn) {
		UcapiHeaderToska ucapiHeader = new UcapiHeaderToska();
		ucapiHeader.setChannel(channel);
		ucapiHeader.setUserId(user.getUsername());
		Channel abiChannel = user.getChannel();
		if (abiChannel != null) {
			ucapiHeader.setAgentId(abiChannel.getDealerCode());
		}
		ucapiHeader.setMsisdn(msisdn);
		ucapiHeader.setApplicationId(applicationId);
		// Clones the shared SimpleDateFormat, which is not thread-safe, before formatting.
		// Example: module ABI yields a 12-digit yyMMddHHmmss timestamp followed by ABI.
		ucapiHeader.setTransactionId(new StringBuilder(((Format) FORMAT_yyMMddHHmmss.clone()).format(new Date())).append(module).toString());
		return ucapiHeader;
	}

	public static UcapiResponse sendAutoEvent(AUTOSENDEVENT autoSendEvent, UcapiHeaderToska ucapiHeader) throws AbiException {
		try {
			return getUcapiOperations().autoSendEvent(autoSendEvent, ucapiHeader);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Sets only the event name, contract id, module and the header's user id, with type N and a
	 * null instance, parameter and separator.
	 */
	public static UcapiResponse sendAutoEvent(int contractId, String eventName, String module, UcapiHeaderToska ucapiHeader) throws AbiException {
		AUTOSENDEVENT autoSendEvent = new AUTOSENDEVENT();
		autoSendEvent.setP_EVENTNAME(eventName);
		autoSendEvent.setP_CO_ID(contractId);
		autoSendEvent.setP_MODULE(module);
		autoSendEvent.setP_AEUSER(ucapiHeader.getUserId());
		autoSendEvent.setP_INSTANCE(null);
		autoSendEvent.setP_PARAMETER(null);
		autoSendEvent.setP_PARAMSEP(null);
		autoSendEvent.setP_TYPE("N");
		return sendAutoEvent(autoSendEvent, ucapiHeader);
	}

	public static void sendAutoEvent(ProcessContext ctx, String eventName, String serviceName) throws AbiException {
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());
		int contractId = ProductUtilOperationsClient.msisdn2ContractId(msisdn);
		Order order = ctx.getOrder();
		User user = order.getEntryUser();
		if (user == null) {
			user = order.getModifyUser();
		}
		// The channel is null and the application id joins the event and service names, so X and Y
		// give X_Y; a null event name becomes the text null.
		UcapiHeaderToska ucapiHeader = getUcapiHeaderToska(null, "ABI", new StringBuilder(String.valueOf(eventName)).append("_").append(serviceName).toString(), user, msisdn);
		UcapiResponse ucapiResponse = sendAutoEvent(contractId, eventName, "ABI", ucapiHeader);
		LoggingUtil.log.debug(new StringBuilder("ucapiResponse for ").append(msisdn).append(": ").append(ucapiResponse).toString());
		// Zero and positive status codes count as success.
		if (ucapiResponse.getSTATUS_CODE() < 0) {
			throw new AbiException(ucapiResponse.getRESPONSE_DES());
		}
	}
}
