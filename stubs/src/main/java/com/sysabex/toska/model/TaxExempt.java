/*
 * Stand-in for the Toska CRM client library's model class TaxExempt (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

import com.sysabex.toska.model.util.ToskaDate;

public class TaxExempt implements java.io.Serializable {

	private ToskaDate expirationDate;
	private String reason;
	private Double taxExemptLimitNew;
	private Integer taxTypeId;
	private ToskaDate validDate;
	private String taxDesc;

	public TaxExempt() {
	}

	public ToskaDate getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(ToskaDate expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Double getTaxExemptLimitNew() {
		return taxExemptLimitNew;
	}

	public void setTaxExemptLimitNew(Double taxExemptLimitNew) {
		this.taxExemptLimitNew = taxExemptLimitNew;
	}

	public Integer getTaxTypeId() {
		return taxTypeId;
	}

	public void setTaxTypeId(Integer taxTypeId) {
		this.taxTypeId = taxTypeId;
	}

	public ToskaDate getValidDate() {
		return validDate;
	}

	public void setValidDate(ToskaDate validDate) {
		this.validDate = validDate;
	}

	public void setTaxDesc(String taxDesc) {
		this.taxDesc = taxDesc;
	}
}
