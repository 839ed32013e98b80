/*
 * Links a free-form value string to an order: each instance holds its own id, the orderId, a
 * status and four Integer references for source type, system, usage and usage type. All fields are
 * boxed, so null means unset, and this class neither resolves the references nor checks the
 * status.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class ExternalTransactionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Long orderId;

	private Integer sourceTypeRef;

	/**
	 * The status is a bare Integer, and no constants for its values are declared in this class.
	 */
	private Integer status;

	private Integer systemRef;

	private Integer usageRef;

	private Integer usageTypeRef;

	private String value;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Integer getSourceTypeRef() {
		return sourceTypeRef;
	}

	public void setSourceTypeRef(Integer sourceTypeRef) {
		this.sourceTypeRef = sourceTypeRef;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSystemRef() {
		return systemRef;
	}

	public void setSystemRef(Integer systemRef) {
		this.systemRef = systemRef;
	}

	public Integer getUsageRef() {
		return usageRef;
	}

	public void setUsageRef(Integer usageRef) {
		this.usageRef = usageRef;
	}

	public Integer getUsageTypeRef() {
		return usageTypeRef;
	}

	public void setUsageTypeRef(Integer usageTypeRef) {
		this.usageTypeRef = usageTypeRef;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
