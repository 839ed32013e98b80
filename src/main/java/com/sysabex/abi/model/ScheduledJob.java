/*
 * Holds one job's data: its id and type id, the order and product it serves, when it should run, a
 * status, the result text of the run, and who created and last changed it and when. Nothing here
 * changes the status or stamps the dates; callers set each field.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A job the scheduler runs once its execute date has come: a job of a ScheduledJobType, for a
 * product of an order. Status: WAITING until run, then EXECUTED with the result of the run.
 */
public class ScheduledJob implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These are int constants while the status field is an Integer: comparing getStatus() ==
	 * WAITING unboxes the field and throws NullPointerException on a new instance whose status was
	 * never set.
	 */
	public static final int WAITING = 0;
	public static final int EXECUTED = 1;

	private Integer scheduledJobId;
	private Integer scheduledJobTypeId;
	private Integer status;
	/**
	 * executeDate is a mutable Date handed out by reference, so changing the returned object
	 * changes the stored run date without any setter call.
	 */
	private Date executeDate;
	private Long orderId;
	private Long productId;
	/**
	 * Free-form text that stays null until a run's outcome is stored.
	 */
	private String execResult;
	private Date createDate;
	private String createUser;
	private Date modifyDate;
	private String modifyUser;

	public Integer getScheduledJobId() {
		return scheduledJobId;
	}

	public void setScheduledJobId(Integer scheduledJobId) {
		this.scheduledJobId = scheduledJobId;
	}

	public Integer getScheduledJobTypeId() {
		return scheduledJobTypeId;
	}

	public void setScheduledJobTypeId(Integer scheduledJobTypeId) {
		this.scheduledJobTypeId = scheduledJobTypeId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getExecuteDate() {
		return executeDate;
	}

	public void setExecuteDate(Date executeDate) {
		this.executeDate = executeDate;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getExecResult() {
		return execResult;
	}

	public void setExecResult(String execResult) {
		this.execResult = execResult;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}
}
