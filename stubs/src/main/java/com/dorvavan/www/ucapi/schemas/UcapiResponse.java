/*
 * Stand-in for the billing gateway's web-service schema class (outside code, not served anywhere):
 * the status of a processed UCAPI request.
 */
package com.dorvavan.www.ucapi.schemas;

/**
 * Holds the status of a processed request in plain fields, with no checks. FAILED_ELEMENT_INDEX,
 * FAILED_ELEMENT_LOCATION and FAILED_ELEMENT_SUBINDEX have getters but no setters. Nothing in this
 * class assigns them, so on a new object they read null.
 */
public class UcapiResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int _STATUS_CODE;
	private String _RESPONSE_CODE;
	private String _RESPONSE_DES;
	private String _INTERNAL_TRANSACTION_ID;
	private String _FAILED_ELEMENT_TAG;
	private String _FAILED_ELEMENT_INDEX;
	private String _FAILED_ELEMENT_LOCATION;
	private String _FAILED_ELEMENT_SUBINDEX;

	public int getSTATUS_CODE() {
		return _STATUS_CODE;
	}

	public void setSTATUS_CODE(int value) {
		this._STATUS_CODE = value;
	}

	public String getRESPONSE_CODE() {
		return _RESPONSE_CODE;
	}

	public void setRESPONSE_CODE(String value) {
		this._RESPONSE_CODE = value;
	}

	public String getRESPONSE_DES() {
		return _RESPONSE_DES;
	}

	public void setRESPONSE_DES(String value) {
		this._RESPONSE_DES = value;
	}

	public String getINTERNAL_TRANSACTION_ID() {
		return _INTERNAL_TRANSACTION_ID;
	}

	public void setINTERNAL_TRANSACTION_ID(String value) {
		this._INTERNAL_TRANSACTION_ID = value;
	}

	public String getFAILED_ELEMENT_TAG() {
		return _FAILED_ELEMENT_TAG;
	}

	public void setFAILED_ELEMENT_TAG(String value) {
		this._FAILED_ELEMENT_TAG = value;
	}

	public String getFAILED_ELEMENT_INDEX() {
		return _FAILED_ELEMENT_INDEX;
	}

	public String getFAILED_ELEMENT_LOCATION() {
		return _FAILED_ELEMENT_LOCATION;
	}

	public String getFAILED_ELEMENT_SUBINDEX() {
		return _FAILED_ELEMENT_SUBINDEX;
	}
}
