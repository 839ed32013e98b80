/*
 * Stand-in for the Toska CRM client library's model class VPNLookUpValue (outside code, not served anywhere): one value of a VPN look-up list.
 */
package com.sysabex.toska.model.vpn;

public class VPNLookUpValue implements java.io.Serializable {

	private String value;
	private boolean defaultValue;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isDefault() {
		return defaultValue;
	}

	public void setDefault(boolean defaultValue) {
		this.defaultValue = defaultValue;
	}
}
