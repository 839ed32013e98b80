/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, AUTOSENDEVENT, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class AUTOSENDEVENT implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _P_AEUSER;
	private int _P_CO_ID;
	private String _P_EVENTNAME;
	private String _P_INSTANCE;
	private String _P_MODULE;
	private String _P_PARAMETER;
	private String _P_PARAMSEP;
	private String _P_TYPE;

	public String getP_AEUSER() {
		return _P_AEUSER;
	}

	public void setP_AEUSER(String value) {
		this._P_AEUSER = value;
	}

	public int getP_CO_ID() {
		return _P_CO_ID;
	}

	public void setP_CO_ID(int value) {
		this._P_CO_ID = value;
	}

	public String getP_EVENTNAME() {
		return _P_EVENTNAME;
	}

	public void setP_EVENTNAME(String value) {
		this._P_EVENTNAME = value;
	}

	public String getP_INSTANCE() {
		return _P_INSTANCE;
	}

	public void setP_INSTANCE(String value) {
		this._P_INSTANCE = value;
	}

	public String getP_MODULE() {
		return _P_MODULE;
	}

	public void setP_MODULE(String value) {
		this._P_MODULE = value;
	}

	public String getP_PARAMETER() {
		return _P_PARAMETER;
	}

	public void setP_PARAMETER(String value) {
		this._P_PARAMETER = value;
	}

	public String getP_PARAMSEP() {
		return _P_PARAMSEP;
	}

	public void setP_PARAMSEP(String value) {
		this._P_PARAMSEP = value;
	}

	public String getP_TYPE() {
		return _P_TYPE;
	}

	public void setP_TYPE(String value) {
		this._P_TYPE = value;
	}
}
