/*
 * Stand-in for a billing gateway (UCAPI) message class of the outside billing client library
 * (outside code, not served anywhere): a plain value holder, LIST_ADDRESS, as ABI builds and reads it.
 */
package com.drarimex.ucc.bo;

public class LIST_ADDRESS implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _ADR_FNAME;
	private String _ADR_LNAME;
	private String _ADR_COMPANY;
	private String _ADR_CITY;
	private String _ADR_TAXNO;

	public String getADR_FNAME() {
		return _ADR_FNAME;
	}

	public void setADR_FNAME(String value) {
		this._ADR_FNAME = value;
	}

	public String getADR_LNAME() {
		return _ADR_LNAME;
	}

	public void setADR_LNAME(String value) {
		this._ADR_LNAME = value;
	}

	public String getADR_COMPANY() {
		return _ADR_COMPANY;
	}

	public void setADR_COMPANY(String value) {
		this._ADR_COMPANY = value;
	}

	public String getADR_CITY() {
		return _ADR_CITY;
	}

	public void setADR_CITY(String value) {
		this._ADR_CITY = value;
	}

	public String getADR_TAXNO() {
		return _ADR_TAXNO;
	}

	public void setADR_TAXNO(String value) {
		this._ADR_TAXNO = value;
	}
}
