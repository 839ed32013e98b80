/*
 * Stand-in for the Toska CRM client library's model class DBInfoDataField (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.util;

public class DBInfoDataField implements java.io.Serializable {

	private String columnValue;
	private String fieldDescription;

	public String getColumnValue() {
		return columnValue;
	}

	public String getFieldDescription() {
		return fieldDescription;
	}

	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}
}
