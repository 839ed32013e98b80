package com.sysabex.abi.model.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Barkod bilgilerini tutan yardimci model
 * 
 */
public class BarCodeInfo implements Serializable {

	private static final long serialVersionUID = -4180734699176305414L;

	private Long barcodeId;
	/**
	 * Status and type are Long codes with no range check; any value, or null, is accepted.
	 */
	private Long barcodeStatus;
	private Long barcodeType;
	private String barcodeValue;
	/**
	 * User has no import here, so it is this package's User, not the com.sysabex.abi.model.User
	 * used by Customer and Document.
	 */
	private User barCodeEntryUser;
	private User barCodeModifyUser;
	/**
	 * The setters store the given Date and the getters hand back the same object, so a caller
	 * changing it changes this record too.
	 */
	private Date barcodeEntryDate;
	private Date barcodeModifyDate;

	/**
	 * @return the barcodeEntryDate
	 */
	public Date getBarcodeEntryDate() {
		return barcodeEntryDate;
	}

	/**
	 * @param barcodeEntryDate
	 *            the barcodeEntryDate to set
	 */
	public void setBarcodeEntryDate(Date barcodeEntryDate) {
		this.barcodeEntryDate = barcodeEntryDate;
	}

	/**
	 * @return the barCodeEntryUser
	 */
	public User getBarCodeEntryUser() {
		return barCodeEntryUser;
	}

	/**
	 * @param barCodeEntryUser
	 *            the barCodeEntryUser to set
	 */
	public void setBarCodeEntryUser(User barCodeEntryUser) {
		this.barCodeEntryUser = barCodeEntryUser;
	}

	/**
	 * @return the barcodeId
	 */
	public Long getBarcodeId() {
		return barcodeId;
	}

	/**
	 * @param barcodeId
	 *            the barcodeId to set
	 */
	public void setBarcodeId(Long barcodeId) {
		this.barcodeId = barcodeId;
	}

	/**
	 * @return the barcodeModifyDate
	 */
	public Date getBarcodeModifyDate() {
		return barcodeModifyDate;
	}

	/**
	 * @param barcodeModifyDate
	 *            the barcodeModifyDate to set
	 */
	public void setBarcodeModifyDate(Date barcodeModifyDate) {
		this.barcodeModifyDate = barcodeModifyDate;
	}

	/**
	 * @return the barCodeModifyUser
	 */
	public User getBarCodeModifyUser() {
		return barCodeModifyUser;
	}

	/**
	 * @param barCodeModifyUser
	 *            the barCodeModifyUser to set
	 */
	public void setBarCodeModifyUser(User barCodeModifyUser) {
		this.barCodeModifyUser = barCodeModifyUser;
	}

	/**
	 * @return the barcodeStatus
	 */
	public Long getBarcodeStatus() {
		return barcodeStatus;
	}

	/**
	 * @param barcodeStatus
	 *            the barcodeStatus to set
	 */
	public void setBarcodeStatus(Long barcodeStatus) {
		this.barcodeStatus = barcodeStatus;
	}

	/**
	 * @return the barcodeType
	 */
	public Long getBarcodeType() {
		return barcodeType;
	}

	/**
	 * @param barcodeType
	 *            the barcodeType to set
	 */
	public void setBarcodeType(Long barcodeType) {
		this.barcodeType = barcodeType;
	}

	/**
	 * @return the barcodeValue
	 */
	public String getBarcodeValue() {
		return barcodeValue;
	}

	/**
	 * @param barcodeValue
	 *            the barcodeValue to set
	 */
	public void setBarcodeValue(String barcodeValue) {
		this.barcodeValue = barcodeValue;
	}
}
