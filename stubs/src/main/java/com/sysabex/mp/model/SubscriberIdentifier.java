/*
 * Stand-in for the micropayment platform's subscriber identifier (outside JAX-RPC data class).
 */
package com.sysabex.mp.model;

public class SubscriberIdentifier {
	private double customerId;
	private double limitValue;
	private String msisdn;
	private int oprStatus;

	public double getCustomerId() { return customerId; }
	public void setCustomerId(double customerId) { this.customerId = customerId; }
	public void setLimitValue(double limitValue) { this.limitValue = limitValue; }
	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public void setOprStatus(int oprStatus) { this.oprStatus = oprStatus; }
}
