/*
 * Holds one record of pn data on top of AbstractGenericModel: two Integer ids, a fee sequence, an
 * old number, an activation date and an in-month flag. Each accessor only reads or writes its own
 * field, with no checks.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class WpbxPrimeNumberModel extends AbstractGenericModel implements Serializable {

	private static final long serialVersionUID = 8761662620371311240L;

	private Integer pnId;
	
	private Integer serviceNprd;
	
	/**
	 * Kept as text, not a Date, and this class enforces no format on it.
	 */
	private String pnActDate;
	
	private String isPnActInMonth;
	
	private String oldPrimeNumber;
	
	private Integer pnFeeSeq;

	public Integer getPnId() {
		return pnId;
	}

	public void setPnId(Integer pnId) {
		this.pnId = pnId;
	}

	public Integer getServiceNprd() {
		return serviceNprd;
	}

	public void setServiceNprd(Integer serviceNprd) {
		this.serviceNprd = serviceNprd;
	}

	public String getPnActDate() {
		return pnActDate;
	}

	public void setPnActDate(String pnActDate) {
		this.pnActDate = pnActDate;
	}

	public String getOldPrimeNumber() {
		return oldPrimeNumber;
	}

	public void setOldPrimeNumber(String oldPrimeNumber) {
		this.oldPrimeNumber = oldPrimeNumber;
	}

	public Integer getPnFeeSeq() {
		return pnFeeSeq;
	}

	public void setPnFeeSeq(Integer pnFeeSeq) {
		this.pnFeeSeq = pnFeeSeq;
	}

	/**
	 * Returns the stored String unchanged, null included; no conversion to boolean happens here.
	 */
	public String isPnActInMonth() {
		return isPnActInMonth;
	}

	public void setPnActInMonth(String isPnActInMonth) {
		this.isPnActInMonth = isPnActInMonth;
	}
}
