/*
 * Pairs a field's string id with its description. fieldDescription is declared after the fieldId
 * accessors, which changes nothing, since member order has no effect here.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class FieldType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldId;

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	private String fieldDescription;

	public String getFieldDescription() {
		return fieldDescription;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}
}
