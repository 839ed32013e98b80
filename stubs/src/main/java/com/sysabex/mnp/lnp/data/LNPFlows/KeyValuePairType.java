/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class KeyValuePairType implements java.io.Serializable {

	private String key;
	private String value;

	public KeyValuePairType() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
