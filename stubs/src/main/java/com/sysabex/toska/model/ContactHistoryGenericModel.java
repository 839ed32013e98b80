/*
 * Stand-in for the Toska CRM client library's model class ContactHistoryGenericModel (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class ContactHistoryGenericModel implements java.io.Serializable {

	private String employeeId;
	private Integer empType;

	public ContactHistoryGenericModel() {
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setEmpType(Integer empType) {
		this.empType = empType;
	}
}
