/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class PortRevRespMsgInputParameterType implements java.io.Serializable {

	private MessageHeaderType messageHeader;
	private PortRevRespMsgType body;
	private KeyValuePairType[] reservedFields;

	public PortRevRespMsgInputParameterType() {
	}

	public MessageHeaderType getMessageHeader() {
		return messageHeader;
	}

	public void setMessageHeader(MessageHeaderType messageHeader) {
		this.messageHeader = messageHeader;
	}

	public PortRevRespMsgType getBody() {
		return body;
	}

	public void setBody(PortRevRespMsgType body) {
		this.body = body;
	}

	public KeyValuePairType[] getReservedFields() {
		return reservedFields;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
