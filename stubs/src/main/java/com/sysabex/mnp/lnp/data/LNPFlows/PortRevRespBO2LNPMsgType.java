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

	public java.math.BigInteger getDonor() {
		return donor;
	}

	public void setDonor(java.math.BigInteger donor) {
		this.donor = donor;
	}

	public java.math.BigInteger getRecipient() {
		return recipient;
	}

	public void setRecipient(java.math.BigInteger recipient) {
		this.recipient = recipient;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getRoute() {
		return route;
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

	public KeyValuePairType[] getReservedFields() {
		return reservedFields;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
