/*
 * Sends a message to an MSISDN through the Nokta web service, building a new client stub for each
 * call from the configured endpoint URL and timeout.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.exception.AbiException;

import javax.xml.rpc.ServiceException;

import tr.com.sysabex.extranet.webServices.nokta.MsisdnMessageItem;
import tr.com.sysabex.extranet.webServices.nokta.NoktaPortTypePortBindingStub;
import tr.com.sysabex.extranet.webServices.nokta.NoktaWSLocator;
import tr.com.sysabex.extranet.webServices.nokta.OperationResult;

public class NoktaUtil {

	/**
	 * Both settings are read once, when the class initializes. A missing or non-numeric
	 * NOKTA_WS_TIMEOUT makes parseInt throw, and the class then fails to load.
	 */
	private static final int NOKTA_WS_TIMEOUT = Integer.parseInt(AbiConfigurator.getProperty("NOKTA_WS_TIMEOUT"));
	
	private static final String NOKTA_WS_URL = AbiConfigurator.getProperty("NOKTA_WS_URL");
	
	private static NoktaPortTypePortBindingStub getService() throws AbiException, ServiceException {
		NoktaWSLocator wsLocator= new NoktaWSLocator();
		wsLocator.setNoktaPortTypePortEndpointAddress(NOKTA_WS_URL);
		NoktaPortTypePortBindingStub noktaPortTypePortBindingStub = (NoktaPortTypePortBindingStub)wsLocator.getNoktaPortTypePort();
		noktaPortTypePortBindingStub.setTimeout(NOKTA_WS_TIMEOUT);
		return noktaPortTypePortBindingStub;
	}
	
	public static OperationResult sendMessageWithMSISDN(MsisdnMessageItem msgItem) throws AbiException{
		try {
			NoktaPortTypePortBindingStub stub = getService();
			return stub.sendMessageWithMSISDN(msgItem);
		} catch (Exception e) {
			// Any Exception, including one from stub creation, is rethrown as an AbiException.
			throw AbiException.asAbiException(e);
		} 
	}
	
}
