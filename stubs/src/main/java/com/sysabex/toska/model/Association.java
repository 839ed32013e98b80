/*
 * Stand-in for the Toska CRM client library's model class Association (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Association implements java.io.Serializable {

	private int associationCode;

	public int getAssociationCode() {
		return associationCode;
	}

	public void setAssociationCode(int associationCode) {
		this.associationCode = associationCode;
	}
}
