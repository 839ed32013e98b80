/*
 * Stand-in for the Toska CRM client library's model class VPNLookUpValue (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.vpn;

public class VPNLookUpValue implements java.io.Serializable {

	private String value;
	private boolean default_;

	public String getValue() {
		return value;
	}

	public boolean isDefault() {
		return default_;
	}
}
