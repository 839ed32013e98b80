/*
 * Stand-in for the Toska CRM client library's model class Contact (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.contact;

public class Contact implements java.io.Serializable {

	private String contactId;
	private String appKey;
	private String callType;
	private String channelEnumLabel;
	private String inOutBound;
	private Integer uniqueId;

	public Contact() {
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public void setChannelEnumLabel(String channelEnumLabel) {
		this.channelEnumLabel = channelEnumLabel;
	}

	public void setInOutBound(String inOutBound) {
		this.inOutBound = inOutBound;
	}

	public void setUniqueId(Integer uniqueId) {
		this.uniqueId = uniqueId;
	}
}
