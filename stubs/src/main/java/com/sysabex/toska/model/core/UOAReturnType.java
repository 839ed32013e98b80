/*
 * Stand-in for the Toska CRM client library's model class UOAReturnType (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.core;

import java.util.List;

public class UOAReturnType implements java.io.Serializable {

	private int resultCode;
	private String resultDescription;
	private List uOAPredefinedList;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDescription() {
		return resultDescription;
	}

	public List getUOAPredefinedList() {
		return uOAPredefinedList;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultDescription(String resultDescription) {
		this.resultDescription = resultDescription;
	}

	public void setUOAPredefinedList(List uOAPredefinedList) {
		this.uOAPredefinedList = uOAPredefinedList;
	}
}
