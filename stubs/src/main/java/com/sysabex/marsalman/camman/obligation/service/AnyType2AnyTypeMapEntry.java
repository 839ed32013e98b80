/*
 * Stand-in for a key/value entry of a CAMMAN service answer (outside SOAP data class).
 */
package com.sysabex.marsalman.camman.obligation.service;

public class AnyType2AnyTypeMapEntry {
	private Object key;
	private Object value;

	public Object getKey() { return key; }
	public void setKey(Object key) { this.key = key; }
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }
}
