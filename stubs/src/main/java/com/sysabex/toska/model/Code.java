/*
 * Stand-in for the Toska CRM client library's model class Code (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Code implements java.io.Serializable {

	private String desc;
	private int value;

	public Code(int arg0, String arg1) {
		this.value = arg0;
		this.desc = arg1;
	}

	public String getDesc() {
		return desc;
	}

	public int getValue() {
		return value;
	}
}
