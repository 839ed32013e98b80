/*
 * Stand-in for the Toska CRM client library's model class IDInfo (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class IDInfo implements java.io.Serializable {

	private String idNo;
	private short idType;

	public IDInfo() {
	}

	public String getIdNo() {
		return idNo;
	}

	public short getIdType() {
		return idType;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setIdType(short idType) {
		this.idType = idType;
	}
}
