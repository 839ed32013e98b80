/*
 * Stand-in for the billing gateway's web-service schema class (outside code, not served anywhere):
 * the UCAPI request header (what to do, to which element, for whom).
 */
package com.dorvavan.www.ucapi.schemas;

/**
 * Stores each header field exactly as set, with no checks or defaults, and ACTION_PRIORITY starts
 * at 0. This stub gives setters but no getters for MSISDN and AGENT_ID, so those two values cannot
 * be read back through it.
 */
public class UcapiHeader implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _ACTION_NAME;
	private String _ACTION_ELEMENT_TYPE;
	private String _ACTION_REASON;
	private int _ACTION_PRIORITY;
	private String _APPLICATION_ID;
	private String _APPLICATION_NODE_ID;
	private String _CHANNEL;
	private String _MSISDN;
	private String _PROCESS_ROUTING_DESTINATION_ID;
	private String _PROCESS_ROUTING_SOURCE_ID;
	private String _TRANSACTION_ID;
	private String _USER_ID;
	private String _AGENT_ID;
	private String _RETRY_FLAG;
	private String _RETRY_INTERNAL_TRANSACTION_ID;

	public String getACTION_NAME() {
		return _ACTION_NAME;
	}

	public void setACTION_NAME(String value) {
		this._ACTION_NAME = value;
	}

	public String getACTION_ELEMENT_TYPE() {
		return _ACTION_ELEMENT_TYPE;
	}

	public void setACTION_ELEMENT_TYPE(String value) {
		this._ACTION_ELEMENT_TYPE = value;
	}

	public String getACTION_REASON() {
		return _ACTION_REASON;
	}

	public void setACTION_REASON(String value) {
		this._ACTION_REASON = value;
	}

	public int getACTION_PRIORITY() {
		return _ACTION_PRIORITY;
	}

	public void setACTION_PRIORITY(int value) {
		this._ACTION_PRIORITY = value;
	}

	public String getAPPLICATION_ID() {
		return _APPLICATION_ID;
	}

	public void setAPPLICATION_ID(String value) {
		this._APPLICATION_ID = value;
	}

	public String getAPPLICATION_NODE_ID() {
		return _APPLICATION_NODE_ID;
	}

	public void setAPPLICATION_NODE_ID(String value) {
		this._APPLICATION_NODE_ID = value;
	}

	public String getCHANNEL() {
		return _CHANNEL;
	}

	public void setCHANNEL(String value) {
		this._CHANNEL = value;
	}

	public void setMSISDN(String value) {
		this._MSISDN = value;
	}

	public String getPROCESS_ROUTING_DESTINATION_ID() {
		return _PROCESS_ROUTING_DESTINATION_ID;
	}

	public void setPROCESS_ROUTING_DESTINATION_ID(String value) {
		this._PROCESS_ROUTING_DESTINATION_ID = value;
	}

	public String getPROCESS_ROUTING_SOURCE_ID() {
		return _PROCESS_ROUTING_SOURCE_ID;
	}

	public void setPROCESS_ROUTING_SOURCE_ID(String value) {
		this._PROCESS_ROUTING_SOURCE_ID = value;
	}

	public String getTRANSACTION_ID() {
		return _TRANSACTION_ID;
	}

	public void setTRANSACTION_ID(String value) {
		this._TRANSACTION_ID = value;
	}

	public String getUSER_ID() {
		return _USER_ID;
	}

	public void setUSER_ID(String value) {
		this._USER_ID = value;
	}

	public void setAGENT_ID(String value) {
		this._AGENT_ID = value;
	}

	public String getRETRY_FLAG() {
		return _RETRY_FLAG;
	}

	public void setRETRY_FLAG(String value) {
		this._RETRY_FLAG = value;
	}

	public String getRETRY_INTERNAL_TRANSACTION_ID() {
		return _RETRY_INTERNAL_TRANSACTION_ID;
	}

	public void setRETRY_INTERNAL_TRANSACTION_ID(String value) {
		this._RETRY_INTERNAL_TRANSACTION_ID = value;
	}
}
