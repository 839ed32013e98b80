/*
 * Stand-in for the Euro.message member service's key/value pair (outside SOAP data class).
 */
package com.selritix.ws.member;

public class EmKeyValue {
	private String key;
	private String value;

	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
