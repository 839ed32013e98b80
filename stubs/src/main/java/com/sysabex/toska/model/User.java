/*
 * Stand-in for the Toska CRM client library's model class User (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class User implements java.io.Serializable {

	private String bscsUid;
	private Integer channel;
	private String tamCode;
	private Integer tboDealerId;
	private String uid;
	private String contactId;
	private String password;
	private String positionName;

	public User() {
	}

	public User(String arg0, int arg1) {
		this.uid = arg0;
		this.channel = Integer.valueOf(arg1);
	}

	public String getBscsUid() {
		return bscsUid;
	}

	public void setBscsUid(String bscsUid) {
		this.bscsUid = bscsUid;
	}

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public String getTamCode() {
		return tamCode;
	}

	public void setTamCode(String tamCode) {
		this.tamCode = tamCode;
	}

	public Integer getTboDealerId() {
		return tboDealerId;
	}

	public void setTboDealerId(Integer tboDealerId) {
		this.tboDealerId = tboDealerId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
}
