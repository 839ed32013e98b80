package com.sysabex.abi.model;

import java.io.Serializable;

/** A time slot of the day (TTIME_SLOT): from its start time up to its end time, "HH:mm"; for a channel type, or any when null. */
public class TimeSlot implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	private Integer channelType;

	private String startTime;

	private String endTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getChannelType() {
		return channelType;
	}

	public void setChannelType(Integer channelType) {
		this.channelType = channelType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
