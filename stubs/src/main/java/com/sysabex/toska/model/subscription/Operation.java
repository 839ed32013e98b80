/*
 * Stand-in for the Toska CRM client library's model class Operation (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.subscription;

public class Operation implements java.io.Serializable {

	private String code;

	public Operation() {
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
