/*
 * Stand-in for the Toska CRM client library's JAX-WS LoggingHandler (outside code, not served
 * anywhere): logs each message passing through a port to the named log4j logger.
 */
package com.sysabex.toska.webserviceClient.groupMessageCell;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;

import org.apache.log4j.Logger;

public class LoggingHandler implements Handler<MessageContext> {

	private final String service;
	private final Logger log;

	public LoggingHandler(String service, String loggerName) {
		this.service = service;
		this.log = Logger.getLogger(loggerName);
	}

	public boolean handleMessage(MessageContext context) {
		log.debug(service + (Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) ? " request" : " response"));
		return true;
	}

	public boolean handleFault(MessageContext context) {
		log.warn(service + " fault");
		return true;
	}

	public void close(MessageContext context) {
	}
}
