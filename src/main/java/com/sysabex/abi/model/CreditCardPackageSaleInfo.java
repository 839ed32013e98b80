package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * Plain carrier for one card-paid package sale. It stores values as given and checks none of them.
 */
public class CreditCardPackageSaleInfo extends AbstractGenericModel implements Serializable{
	
	private static final long serialVersionUID = -5063046828458627839L;
	
	/**
	 * Kept as text, so leading zeros and any separators survive exactly as supplied.
	 */
	private String ccNo;
	private double amount;
	/**
	 * The int fields read 0 until set, here and below. An unset code cannot be told apart from an
	 * explicit 0.
	 */
	private int vposApplCode;
	private String vposChannel;
	private String processType;
	private int breCatalogId;
	private int breChannel;
	
	/**
	 * @return the ccNo
	 */
	public String getCcNo() {
		return ccNo;
	}
	/**
	 * @param ccNo the ccNo to set
	 */
	public void setCcNo(String ccNo) {
		this.ccNo = ccNo;
	}
	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	/**
	 * @return the vposApplCode
	 */
	public int getVposApplCode() {
		return vposApplCode;
	}
	/**
	 * @param vposApplCode the vposApplCode to set
	 */
	public void setVposApplCode(int vposApplCode) {
		this.vposApplCode = vposApplCode;
	}
	/**
	 * @return the vposChannel
	 */
	public String getVposChannel() {
		return vposChannel;
	}
	/**
	 * @param vposChannel the vposChannel to set
	 */
	public void setVposChannel(String vposChannel) {
		this.vposChannel = vposChannel;
	}
	/**
	 * @return the processType
	 */
	public String getProcessType() {
		return processType;
	}
	/**
	 * @param processType the processType to set
	 */
	public void setProcessType(String processType) {
		this.processType = processType;
	}
	/**
	 * @return the breCatalogId
	 */
	public int getBreCatalogId() {
		return breCatalogId;
	}
	/**
	 * @param breCatalogId the breCatalogId to set
	 */
	public void setBreCatalogId(int breCatalogId) {
		this.breCatalogId = breCatalogId;
	}
	/**
	 * @return the breChannel
	 */
	public int getBreChannel() {
		return breChannel;
	}
	/**
	 * @param breChannel the breChannel to set
	 */
	public void setBreChannel(int breChannel) {
		this.breChannel = breChannel;
	}
	
	
}
