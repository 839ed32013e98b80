/*
 * Stand-in for the Toska CRM client library's model class MsisdnModel (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.dumrul;

public class MsisdnModel implements java.io.Serializable {

	private String msisdn;

	public MsisdnModel() {
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
