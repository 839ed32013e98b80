/*
 * Stand-in for the Toska CRM client library's model class SrfMirrorHistoryTO (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.srf;

public class SrfMirrorHistoryTO implements java.io.Serializable {

	private String msisdn;
	private Integer networkId;

	public String getMsisdn() {
		return msisdn;
	}

	public Integer getNetworkId() {
		return networkId;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setNetworkId(Integer networkId) {
		this.networkId = networkId;
	}
}
