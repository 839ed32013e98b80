/*
 * Stand-in for the Toska CRM client library's model class NetflowProfileModel (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.quintus;

import java.util.ArrayList;

public class NetflowProfileModel implements java.io.Serializable {

	private QContact contact;
	private ArrayList msisdnList;
	private QRequest request;
	private QTask subTask;
	private QTask task;

	public NetflowProfileModel() {
	}

	public void setContact(QContact contact) {
		this.contact = contact;
	}

	public void setMsisdnList(ArrayList msisdnList) {
		this.msisdnList = msisdnList;
	}

	public void setRequest(QRequest request) {
		this.request = request;
	}

	public void setSubTask(QTask subTask) {
		this.subTask = subTask;
	}

	public void setTask(QTask task) {
		this.task = task;
	}

	public QContact getContact() {
		return contact;
	}

	public ArrayList getMsisdnList() {
		return msisdnList;
	}

	public QRequest getRequest() {
		return request;
	}

	public QTask getSubTask() {
		return subTask;
	}

	public QTask getTask() {
		return task;
	}
}
