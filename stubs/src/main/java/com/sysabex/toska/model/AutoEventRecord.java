/*
 * Stand-in for the Toska CRM client library's model class AutoEventRecord (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class AutoEventRecord implements java.io.Serializable {

	private AutoEvent autoEvent;
	private String instanceId;

	public AutoEvent getAutoEvent() {
		return autoEvent;
	}

	public String getInstanceId() {
		return instanceId;
	}
}
