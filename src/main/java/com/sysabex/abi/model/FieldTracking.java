/*
 * Records a change to one field: the FieldType naming it, the old and new values as strings, the
 * customer and product it belongs to, a ratio, a tracking type and its own tracking id. Nothing
 * here compares oldValue with newValue or derives one from the other; callers set each part.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class FieldTracking implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long customerId;

	/**
	 * The FieldType instance is held by reference, so a change made to it through another holder
	 * shows here too.
	 */
	private FieldType fieldInfo;

	private Long fieldTrackingId;

	private String newValue;

	private String oldValue;

	private Long productId;

	private Integer ratio;

	/**
	 * Unlike the boxed ids, this is a primitive long: a new instance reads 0, so an unset type
	 * cannot be told apart from a type of 0.
	 */
	private long trackingType;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public FieldType getFieldInfo() {
		return fieldInfo;
	}

	public void setFieldInfo(FieldType fieldInfo) {
		this.fieldInfo = fieldInfo;
	}

	public Long getFieldTrackingId() {
		return fieldTrackingId;
	}

	public void setFieldTrackingId(Long fieldTrackingId) {
		this.fieldTrackingId = fieldTrackingId;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Integer getRatio() {
		return ratio;
	}

	public void setRatio(Integer ratio) {
		this.ratio = ratio;
	}

	public long getTrackingType() {
		return trackingType;
	}

	public void setTrackingType(long trackingType) {
		this.trackingType = trackingType;
	}
}
