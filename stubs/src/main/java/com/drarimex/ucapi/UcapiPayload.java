/*
 * Stand-in for the billing client library's XML-bound (marshalling) twin of the web-service class (outside code, not served anywhere):
 * the UCAPI message body: top-level attributes and elements.
 */
package com.drarimex.ucapi;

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
