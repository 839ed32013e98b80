/*
 * Stand-in for the Toska CRM client library's model class Request (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.contact;

import java.util.ArrayList;
import java.util.List;

public class Request implements java.io.Serializable {

	private String requestId;
	private String applicationId;
	private String authenticationStatus;
	private String buttonForm;
	private String buttonGroup;
	private String buttonName;
	private String contactId;
	private String eventType;
	private List productIdList;
	private ArrayList requestFormList;

	public Request() {
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public void setAuthenticationStatus(String authenticationStatus) {
		this.authenticationStatus = authenticationStatus;
	}

	public void setButtonForm(String buttonForm) {
		this.buttonForm = buttonForm;
	}

	public void setButtonGroup(String buttonGroup) {
		this.buttonGroup = buttonGroup;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setProductIdList(List productIdList) {
		this.productIdList = productIdList;
	}

	public void setRequestFormList(ArrayList requestFormList) {
		this.requestFormList = requestFormList;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
