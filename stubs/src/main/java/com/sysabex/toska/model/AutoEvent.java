/*
 * Stand-in for the Toska CRM client library's model class AutoEvent (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class AutoEvent implements java.io.Serializable {

	private int eventCode;
	private String eventDescription;
	private boolean multipleProcess;
	private int obsoleteEventCode;

	public int getEventCode() {
		return eventCode;
	}

	public String getEventDescription() {
		return eventDescription;
	}


	public int getObsoleteEventCode() {
		return obsoleteEventCode;
	}

	public boolean getMultipleProcess() {
		return multipleProcess;
	}

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public void setMultipleProcess(boolean multipleProcess) {
		this.multipleProcess = multipleProcess;
	}

	public void setObsoleteEventCode(int obsoleteEventCode) {
		this.obsoleteEventCode = obsoleteEventCode;
	}
}
