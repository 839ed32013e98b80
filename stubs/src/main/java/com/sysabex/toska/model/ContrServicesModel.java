/*
 * Stand-in for the Toska CRM client library's model class ContrServicesModel (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class ContrServicesModel implements java.io.Serializable {

	private String errorDescription;
	private String outParam1;
	private Long returnCode;

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getOutParam1() {
		return outParam1;
	}

	public Long getReturnCode() {
		return returnCode;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setOutParam1(String outParam1) {
		this.outParam1 = outParam1;
	}

	public void setReturnCode(Long returnCode) {
		this.returnCode = returnCode;
	}
}
