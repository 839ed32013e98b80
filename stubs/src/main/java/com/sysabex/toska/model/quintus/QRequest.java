/*
 * Stand-in for the Toska CRM client library's model class QRequest (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.quintus;

public class QRequest implements java.io.Serializable {

	private String pkey;

	public QRequest() {
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getPkey() {
		return pkey;
	}
}
