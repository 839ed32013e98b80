/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class PortRevRespMsgType implements java.io.Serializable {

	private String referenceNumber;
	private NumRangeTypeWithFlag[] numberRangeFlagged;
	private KeyValuePairType[] reservedFields;

	public PortRevRespMsgType() {
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public NumRangeTypeWithFlag[] getNumberRangeFlagged() {
		return numberRangeFlagged;
	}

	public void setNumberRangeFlagged(NumRangeTypeWithFlag[] numberRangeFlagged) {
		this.numberRangeFlagged = numberRangeFlagged;
	}

	public KeyValuePairType[] getReservedFields() {
		return reservedFields;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
