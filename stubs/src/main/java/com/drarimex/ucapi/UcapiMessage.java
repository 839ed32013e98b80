/*
 * Stand-in for the billing client library's XML-bound (marshalling) twin of the web-service class (outside code, not served anywhere):
 * a UCAPI request or answer (header, payload).
 */
package com.drarimex.ucapi;

public class UcapiMessage implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private UcapiHeader _UcapiHeader;
	private UcapiPayload _UcapiPayload;

	public UcapiHeader getUcapiHeader() {
		return _UcapiHeader;
	}

	public void setUcapiHeader(UcapiHeader value) {
		this._UcapiHeader = value;
	}

	public UcapiPayload getUcapiPayload() {
		return _UcapiPayload;
	}

	public void setUcapiPayload(UcapiPayload value) {
		this._UcapiPayload = value;
	}
}
