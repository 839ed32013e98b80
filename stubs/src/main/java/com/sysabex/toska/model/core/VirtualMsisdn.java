/*
 * Stand-in for the Toska CRM client library's model class VirtualMsisdn (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.core;

public class VirtualMsisdn implements java.io.Serializable {

	private String virtualMsisdn;

	public VirtualMsisdn() {
	}

	public String getVirtualMsisdn() {
		return virtualMsisdn;
	}

	public void setVirtualMsisdn(String virtualMsisdn) {
		this.virtualMsisdn = virtualMsisdn;
	}
}
