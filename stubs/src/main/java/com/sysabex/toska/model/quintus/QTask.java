/*
 * Stand-in for the Toska CRM client library's model class QTask (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.quintus;

public class QTask implements java.io.Serializable {

	private String taskCreator;
	private String taskName;

	public QTask() {
	}

	public void setTaskCreator(String taskCreator) {
		this.taskCreator = taskCreator;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskCreator() {
		return taskCreator;
	}

	public String getTaskName() {
		return taskName;
	}
}
