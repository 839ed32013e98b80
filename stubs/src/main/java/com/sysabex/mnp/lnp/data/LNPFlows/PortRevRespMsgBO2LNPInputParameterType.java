/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class PortRevRespMsgBO2LNPInputParameterType implements java.io.Serializable {

	private MessageHeaderType messageHeader;
	private PortRevRespBO2LNPMsgType body;
	private KeyValuePairType[] reservedFields;

	public PortRevRespMsgBO2LNPInputParameterType() {
	}

	public MessageHeaderType getMessageHeader() {
		return messageHeader;
	}

	public void setMessageHeader(MessageHeaderType messageHeader) {
		this.messageHeader = messageHeader;
	}

	public PortRevRespBO2LNPMsgType getBody() {
		return body;
	}

	public void setBody(PortRevRespBO2LNPMsgType body) {
		this.body = body;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
