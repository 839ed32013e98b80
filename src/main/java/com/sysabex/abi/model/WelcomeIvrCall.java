/*
 * Describes one entry of a call list: up to five phone numbers and five common fields as strings,
 * a code, a listKey, a sort value, a call limit, the next call date and an expiry date. The class
 * stores these as given; it does not count calls against callLimit, compare nextCallDate with
 * expiryDate, or require any phone slot to be filled.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Calendar;

public class WelcomeIvrCall implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer callLimit;

	private String code;

	private String commonField1;

	private String commonField2;

	private String commonField3;

	private String commonField4;

	private String commonField5;

	/**
	 * Calendar is mutable and both date getters return the stored instance, so advancing a
	 * returned Calendar with add() also moves this object's date.
	 */
	private Calendar expiryDate;

	/**
	 * This is a primitive int, so it reads 0 until set, unlike the boxed callLimit and sort, which
	 * read null.
	 */
	private int listKey;

	private Calendar nextCallDate;

	/**
	 * The numbered phone slots are independent fields: phone2 may be set while phone1 is null, and
	 * this class treats no slot as primary.
	 */
	private String phone1;

	private String phone2;

	private String phone3;

	private String phone4;

	private String phone5;

	private Integer sort;

	public Integer getCallLimit() {
		return callLimit;
	}

	public void setCallLimit(Integer callLimit) {
		this.callLimit = callLimit;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCommonField1() {
		return commonField1;
	}

	public void setCommonField1(String commonField1) {
		this.commonField1 = commonField1;
	}

	public String getCommonField2() {
		return commonField2;
	}

	public void setCommonField2(String commonField2) {
		this.commonField2 = commonField2;
	}

	public String getCommonField3() {
		return commonField3;
	}

	public void setCommonField3(String commonField3) {
		this.commonField3 = commonField3;
	}

	public String getCommonField4() {
		return commonField4;
	}

	public void setCommonField4(String commonField4) {
		this.commonField4 = commonField4;
	}

	public String getCommonField5() {
		return commonField5;
	}

	public void setCommonField5(String commonField5) {
		this.commonField5 = commonField5;
	}

	public Calendar getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Calendar expiryDate) {
		this.expiryDate = expiryDate;
	}

	public int getListKey() {
		return listKey;
	}

	public void setListKey(int listKey) {
		this.listKey = listKey;
	}

	public Calendar getNextCallDate() {
		return nextCallDate;
	}

	public void setNextCallDate(Calendar nextCallDate) {
		this.nextCallDate = nextCallDate;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getPhone3() {
		return phone3;
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public String getPhone4() {
		return phone4;
	}

	public void setPhone4(String phone4) {
		this.phone4 = phone4;
	}

	public String getPhone5() {
		return phone5;
	}

	public void setPhone5(String phone5) {
		this.phone5 = phone5;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
