/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class PortRevRespBO2LNPMsgType implements java.io.Serializable {

	private String referenceNumber;
	private java.math.BigInteger donor;
	private java.math.BigInteger recipient;
	private String comments;
	private String route;
	private NumRangeTypeWithFlag[] numberRangeFlagged;
	private KeyValuePairType[] reservedFields;

	public PortRevRespBO2LNPMsgType() {
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public void setDonor(java.math.BigInteger donor) {
		this.donor = donor;
	}

	public void setRecipient(java.math.BigInteger recipient) {
		this.recipient = recipient;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public NumRangeTypeWithFlag[] getNumberRangeFlagged() {
		return numberRangeFlagged;
	}

	public void setNumberRangeFlagged(NumRangeTypeWithFlag[] numberRangeFlagged) {
		this.numberRangeFlagged = numberRangeFlagged;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
