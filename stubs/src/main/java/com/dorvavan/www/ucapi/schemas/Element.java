/*
 * Stand-in for the billing gateway's web-service schema class (outside code, not served anywhere):
 * a named UCAPI message element with attributes and child elements.
 */
package com.dorvavan.www.ucapi.schemas;

public class Element implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _Name;
	private Attribute[] _Attribute;
	private Element[] _Element;

	public String getName() {
		return _Name;
	}

	public void setName(String value) {
		this._Name = value;
	}

	public Attribute[] getAttribute() {
		return _Attribute;
	}

	public void setAttribute(Attribute[] value) {
		this._Attribute = value;
	}

	public Element[] getElement() {
		return _Element;
	}

	public void setElement(Element[] value) {
		this._Element = value;
	}
}
