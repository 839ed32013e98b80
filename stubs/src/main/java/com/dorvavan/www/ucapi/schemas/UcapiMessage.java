/*
 * Stand-in for the billing gateway's web-service schema class (outside code, not served anywhere):
 * a UCAPI request or answer (header, payload, and the response status on answers).
 */
package com.dorvavan.www.ucapi.schemas;

public class UcapiMessage implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private UcapiHeader _UcapiHeader;
	private UcapiPayload _UcapiPayload;
	private UcapiResponse _UcapiResponse;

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

	public UcapiResponse getUcapiResponse() {
		return _UcapiResponse;
	}

	public void setUcapiResponse(UcapiResponse value) {
		this._UcapiResponse = value;
	}
}
