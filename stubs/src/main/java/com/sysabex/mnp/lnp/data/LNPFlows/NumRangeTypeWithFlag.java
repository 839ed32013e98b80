/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class NumRangeTypeWithFlag implements java.io.Serializable {

	private String numberFrom;
	private String numberTo;
	private java.math.BigInteger includeFlag;
	private KeyValuePairType[] reservedFields;

	public NumRangeTypeWithFlag() {
	}

	public String getNumberFrom() {
		return numberFrom;
	}

	public void setNumberFrom(String numberFrom) {
		this.numberFrom = numberFrom;
	}

	public void setNumberTo(String numberTo) {
		this.numberTo = numberTo;
	}

	public java.math.BigInteger getIncludeFlag() {
		return includeFlag;
	}

	public void setIncludeFlag(java.math.BigInteger includeFlag) {
		this.includeFlag = includeFlag;
	}

	public void setReservedFields(KeyValuePairType[] reservedFields) {
		this.reservedFields = reservedFields;
	}

}
