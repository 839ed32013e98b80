/*
 * Stand-in for the Toska CRM client library's model class ContactHistoryLogDetails (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class ContactHistoryLogDetails implements java.io.Serializable {

	private String newValue;
	private String oldValue;
	private Integer opDtlId;

	public ContactHistoryLogDetails() {
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public void setOpDtlId(Integer opDtlId) {
		this.opDtlId = opDtlId;
	}
}
