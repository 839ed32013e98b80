/*
 * Describes a job type by its Integer id, a description and a notificationGroupId.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * A kind of scheduled job, and the notification group told of its jobs.
 */
public class ScheduledJobType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An int constant beside the Integer scheduledJobTypeId. This class never sets the id from it,
	 * and unboxing a null id to compare with it throws NullPointerException.
	 */
	public static final int PORT_OUT = 1;

	private Integer scheduledJobTypeId;
	private String description;
	private Integer notificationGroupId;

	public Integer getScheduledJobTypeId() {
		return scheduledJobTypeId;
	}

	public void setScheduledJobTypeId(Integer scheduledJobTypeId) {
		this.scheduledJobTypeId = scheduledJobTypeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getNotificationGroupId() {
		return notificationGroupId;
	}

	public void setNotificationGroupId(Integer notificationGroupId) {
		this.notificationGroupId = notificationGroupId;
	}
}
