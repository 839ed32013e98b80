/*
 * Serializable holder for one barcode record: its id, status, type and string value, plus the
 * users and dates of creation and last change. Each accessor reads or writes a single field with
 * no validation, and setters store the given Date and User references as passed.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Barkod bilgilerini tutan nesne
 */
public class BarCodeInfo implements Serializable {
	
	private static final long serialVersionUID = -4180734699176305414L;
	
	/**
	 * The id, status and type are boxed Long values, so they read as null rather than zero until
	 * set.
	 */
	private Long barcodeId;
	
	private Long barcodeStatus;
	
	private Long barcodeType;
	
	private String barcodeValue;
	
	/** Barkod bilgisini yaratan kullanıcı */
	private User barCodeEntryUser;
	
	/** Barkod bilgisini değiştiren kullanıcı */
	private User barCodeModifyUser;
	
	/**
	 * Entry and modify dates are stored apart from the entry and modify users, and nothing here
	 * keeps a date in step with its user.
	 */
	private Date barcodeEntryDate;
	
	private Date barcodeModifyDate;
	
	public Date getBarcodeEntryDate() {
		return barcodeEntryDate;
	}
	
	public void setBarcodeEntryDate(Date barcodeEntryDate) {
		this.barcodeEntryDate = barcodeEntryDate;
	}
	
	public User getBarCodeEntryUser() {
		return barCodeEntryUser;
	}
	
	public void setBarCodeEntryUser(User barCodeEntryUser) {
		this.barCodeEntryUser = barCodeEntryUser;
	}
	
	public Long getBarcodeId() {
		return barcodeId;
	}
	
	public void setBarcodeId(Long barcodeId) {
		this.barcodeId = barcodeId;
	}
	
	public Date getBarcodeModifyDate() {
		return barcodeModifyDate;
	}
	
	public void setBarcodeModifyDate(Date barcodeModifyDate) {
		this.barcodeModifyDate = barcodeModifyDate;
	}
	
	public User getBarCodeModifyUser() {
		return barCodeModifyUser;
	}
	
	public void setBarCodeModifyUser(User barCodeModifyUser) {
		this.barCodeModifyUser = barCodeModifyUser;
	}
	
	public Long getBarcodeStatus() {
		return barcodeStatus;
	}
	
	public void setBarcodeStatus(Long barcodeStatus) {
		this.barcodeStatus = barcodeStatus;
	}
	
	public Long getBarcodeType() {
		return barcodeType;
	}
	
	public void setBarcodeType(Long barcodeType) {
		this.barcodeType = barcodeType;
	}
	
	public String getBarcodeValue() {
		return barcodeValue;
	}
	
	public void setBarcodeValue(String barcodeValue) {
		this.barcodeValue = barcodeValue;
	}
	
}
