/*
 * Stand-in for the billing gateway's web-service schema class (outside code, not served anywhere):
 * the UCAPI message body: top-level attributes and elements.
 */
package com.dorvavan.www.ucapi.schemas;

public class UcapiPayload implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Attribute[] _Attribute;
	private Element[] _Element;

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
