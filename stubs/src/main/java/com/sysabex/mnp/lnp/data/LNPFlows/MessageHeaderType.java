/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class MessageHeaderType implements java.io.Serializable {

	private String portID;
	private KeyValuePairType[] reservedFields;

	public MessageHeaderType() {
	}

	public String getPortID() {
		return portID;
	}

	public void setPortID(String portID) {
		this.portID = portID;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
