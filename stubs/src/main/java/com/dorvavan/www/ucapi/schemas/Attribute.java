/*
 * Stand-in for the billing gateway's web-service schema class (outside code, not served anywhere):
 * one name/value pair of a UCAPI message element.
 */
package com.dorvavan.www.ucapi.schemas;

public class Attribute implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _Name;
	private String _Value;

	public String getName() {
		return _Name;
	}

	public void setName(String value) {
		this._Name = value;
	}

	public String getValue() {
		return _Value;
	}

	public void setValue(String value) {
		this._Value = value;
	}
}
