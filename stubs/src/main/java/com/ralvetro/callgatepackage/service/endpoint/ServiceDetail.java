/*
 * Stand-in for the CallGate service detail of a profile (outside SOAP data class).
 */
package com.ralvetro.callgatepackage.service.endpoint;

public class ServiceDetail {
	private String detail;
	private int serviceAttributeId;
	private String type;
	private String value;

	public String getDetail() { return detail; }
	public void setDetail(String detail) { this.detail = detail; }
	public int getServiceAttributeId() { return serviceAttributeId; }
	public void setServiceAttributeId(int serviceAttributeId) { this.serviceAttributeId = serviceAttributeId; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
