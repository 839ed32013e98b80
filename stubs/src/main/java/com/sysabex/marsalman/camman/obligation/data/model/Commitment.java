/*
 * Stand-in for one CAMMAN campaign commitment (outside SOAP data class).
 */
package com.sysabex.marsalman.camman.obligation.data.model;

/**
 * Commitment bean of type, amount, period and period unit, each readable and writable.
 */
public class Commitment {
	private String type;
	private Double amount;
	private Integer period;
	private String periodUnit;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public Double getAmount() { return amount; }
	public void setAmount(Double amount) { this.amount = amount; }
	public Integer getPeriod() { return period; }
	public void setPeriod(Integer period) { this.period = period; }
	public String getPeriodUnit() { return periodUnit; }
	public void setPeriodUnit(String periodUnit) { this.periodUnit = periodUnit; }
}
