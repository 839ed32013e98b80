/*
 * Serializable callback input carrying five strings: transaction id, msisdn, original TSO label,
 * extra parameter and owner billing account id. It is filled either by setters after the empty
 * constructor or by the five-argument constructor. equals and hashCode use all five fields; both
 * are synchronized and set an instance marker that stops re-entry while a computation on the same
 * object is running.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * CallBackClientInputType bean'i
 */
public class CallBackClientInputType implements Serializable {
	
	private static final long serialVersionUID = -4435938554900233161L;
	
	private String transactionId;
	
	private String msisdn;
	
	private String originalTsoLabel;
	
	private String extraParam;
	
	private String ownerBillingAccountId;
	
	/**
	 * Constractur metod<br>
	 */
	public CallBackClientInputType() {
		super();
	}
	
	/**
	 * Constractur metod<br>
	 * 
	 * @param transactionId
	 * @param msisdn
	 * @param originalTsoLabel
	 * @param extraParam
	 * @param ownerBillingAccountId
	 */
	public CallBackClientInputType(String transactionId, String msisdn, String originalTsoLabel, String extraParam,
			String ownerBillingAccountId) {
		// Arguments are stored in the order given; a null leaves that field null, which equals and
		// hashCode both accept.
		super();
		this.transactionId = transactionId;
		this.msisdn = msisdn;
		this.originalTsoLabel = originalTsoLabel;
		this.extraParam = extraParam;
		this.ownerBillingAccountId = ownerBillingAccountId;
	}
	
	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}
	
	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	
	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}
	
	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	/**
	 * @return the originalTsoLabel
	 */
	public String getOriginalTsoLabel() {
		return originalTsoLabel;
	}
	
	/**
	 * @param originalTsoLabel the originalTsoLabel to set
	 */
	public void setOriginalTsoLabel(String originalTsoLabel) {
		this.originalTsoLabel = originalTsoLabel;
	}
	
	/**
	 * @return the extraParam
	 */
	public String getExtraParam() {
		return extraParam;
	}
	
	/**
	 * @param extraParam the extraParam to set
	 */
	public void setExtraParam(String extraParam) {
		this.extraParam = extraParam;
	}
	
	/**
	 * @return the ownerBillingAccountId
	 */
	public String getOwnerBillingAccountId() {
		return ownerBillingAccountId;
	}
	
	/**
	 * @param ownerBillingAccountId the ownerBillingAccountId to set
	 */
	public void setOwnerBillingAccountId(String ownerBillingAccountId) {
		this.ownerBillingAccountId = ownerBillingAccountId;
	}
	
	/**
	 * Holds the object being compared; while set, a nested equals on this instance returns true
	 * only for that same object instead of recursing.
	 */
	private Object __equalsCalc = null;
	
	@Override
	public synchronized boolean equals(Object obj) {
		
		// A subclass instance passes this test, so comparison rests on the five fields only, not
		// on the exact class.
		if (!(obj instanceof CallBackClientInputType)) {
			return false;
		}
		CallBackClientInputType other = (CallBackClientInputType) obj;
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (__equalsCalc != null) {
			if (__equalsCalc == obj) {
				return true;
			} else {
				return false;
			}
		}
		// Marking before reading fields makes a re-entrant call from field comparison stop at the
		// check above.
		__equalsCalc = obj;
		
		boolean _equals;
		// A field pair matches when both are null or when this side is non-null and equals the
		// other; null against "5" does not match.
		_equals = ((this.transactionId == null && other.getTransactionId() == null)
				|| (this.transactionId != null && this.transactionId.equals(other.getTransactionId())))
				&& ((this.msisdn == null && other.getMsisdn() == null) || (this.msisdn != null && this.msisdn
						.equals(other.getMsisdn())))
				&& ((this.originalTsoLabel == null && other.getOriginalTsoLabel() == null) || (this.originalTsoLabel != null && this.originalTsoLabel
						.equals(other.getOriginalTsoLabel())))
				&& ((this.extraParam == null && other.getExtraParam() == null) || (this.extraParam != null && this.extraParam
						.equals(other.getExtraParam())))
				&& ((this.ownerBillingAccountId == null && other.getOwnerBillingAccountId() == null) || (this.ownerBillingAccountId != null && this.ownerBillingAccountId
						.equals(other.getOwnerBillingAccountId())));
		// Clearing the marker lets later equals calls compare normally.
		__equalsCalc = null;
		return _equals;
	}
	
	private boolean __hashCodeCalc = false;
	
	@Override
	public synchronized int hashCode() {
		// A nested call made while this hash is being computed returns 0 instead of recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts at 1 and adds each non-null field hash, so null fields add nothing and swapping
		// values between two fields gives the same sum; overflow wraps as int addition.
		int _hashCode = 1;
		if (getTransactionId() != null) {
			_hashCode += getTransactionId().hashCode();
		}
		if (getMsisdn() != null) {
			_hashCode += getMsisdn().hashCode();
		}
		if (getOriginalTsoLabel() != null) {
			_hashCode += getOriginalTsoLabel().hashCode();
		}
		if (getExtraParam() != null) {
			_hashCode += getExtraParam().hashCode();
		}
		if (getOwnerBillingAccountId() != null) {
			_hashCode += getOwnerBillingAccountId().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
	
}
