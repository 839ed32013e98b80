/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class PortRevReqMsgBO2LNPInputParameterType implements java.io.Serializable {

	private MessageHeaderType messageHeader;
	private PortRevReqBO2LNPMsgType body;
	private KeyValuePairType[] reservedFields;

	public PortRevReqMsgBO2LNPInputParameterType() {
	}

	public MessageHeaderType getMessageHeader() {
		return messageHeader;
	}

	public void setMessageHeader(MessageHeaderType messageHeader) {
		this.messageHeader = messageHeader;
	}

	public PortRevReqBO2LNPMsgType getBody() {
		return body;
	}

	public void setBody(PortRevReqBO2LNPMsgType body) {
		this.body = body;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
