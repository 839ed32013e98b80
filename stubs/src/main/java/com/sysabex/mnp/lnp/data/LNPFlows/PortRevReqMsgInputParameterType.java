/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class PortRevReqMsgInputParameterType implements java.io.Serializable {

	private MessageHeaderType messageHeader;
	private PortRevReqMsgType body;

	public PortRevReqMsgInputParameterType() {
	}

	public MessageHeaderType getMessageHeader() {
		return messageHeader;
	}

	public void setMessageHeader(MessageHeaderType messageHeader) {
		this.messageHeader = messageHeader;
	}

	public PortRevReqMsgType getBody() {
		return body;
	}

	public void setBody(PortRevReqMsgType body) {
		this.body = body;
	}

}
