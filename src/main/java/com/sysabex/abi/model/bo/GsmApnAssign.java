/*
 * Records one assignment of a GSM number to an APN code, with firm, order, product and customer
 * type ids, an exception, a free-text explanation, entry and modify audit data, and an assignment
 * begin and end date. It is a plain holder: each setter just stores its argument and each getter
 * returns the stored reference. No field is derived from another, and nothing is validated.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * User has no import here, so it resolves to the User in this package, while Order and
 * ExtendedOperationResult use com.sysabex.abi.model.User.
 */
public class GsmApnAssign implements Serializable {
	
	
	/**
	 * Fixed value, so adding compatible fields does not by itself make earlier serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 4485093682850411090L;
	/**
	 * The accessors keep the gsmmNoAppn spelling, so bean-based mapping sees properties named
	 * gsmmNoAppnAssignId, gsmmNoAppnAssignStatus and gsmmNoAppnAssignStatusDesc.
	 */
	private Long gsmmNoAppnAssignId;
	private Long gsmmNoAppnAssignStatus;
	/**
	 * Stored beside the numeric status; nothing keeps the two in step when either one is set.
	 */
	private String gsmmNoAppnAssignStatusDesc;
	/**
	 * Audit fields: no setter fills in a date or a user automatically, so each user and date pair
	 * is only as current as the caller makes it.
	 */
	private User entryUser;
	private User modifyUser;
	/**
	 * Date is mutable and the getter returns this same object, so changing the returned Date
	 * changes this record.
	 */
	private Date entryDate;
	private Date modifyDate;
	private String gsmNo;
	/**
	 * apnCode, apnSPCode and apnSNCode are three independent strings; setting one leaves the
	 * others unchanged.
	 */
	private String apnCode;
	private String apnSPCode;
	private String apnSNCode;
	private Long firmId;
	/**
	 * firmName is not looked up from firmId, and the same holds for the other id and description
	 * pairs here (exceptionId with exceptionDesc, firmType with firmTypeDesc).
	 */
	private String firmName;
	private Long orderTypeId;
	private Long productTypeId;
	private Long customerTypeId;
	private String explanation;
	private Long exceptionId;
	private String exceptionDesc;
	private Long firmType;
	private String firmTypeDesc;
	private Long ncrmNcst;
	private Long productId;
	/**
	 * Nothing checks that the begin date comes before the end date, and either one may be null.
	 */
	private Date assignmentBeginDate;
	private Date assignmentEndDate;
	
	
	public String getApnCode() {
		return apnCode;
	}
	public void setApnCode(String apnCode) {
		this.apnCode = apnCode;
	}
	public Date getEntryDate() {
		return entryDate;
	}
	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}
	public User getEntryUser() {
		return entryUser;
	}
	public void setEntryUser(User entryUser) {
		this.entryUser = entryUser;
	}
	public String getExceptionDesc() {
		return exceptionDesc;
	}
	public void setExceptionDesc(String exceptionDesc) {
		this.exceptionDesc = exceptionDesc;
	}
	public Long getExceptionId() {
		return exceptionId;
	}
	public void setExceptionId(Long exceptionId) {
		this.exceptionId = exceptionId;
	}
	public String getExplanation() {
		return explanation;
	}
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public Long getFirmId() {
		return firmId;
	}
	public void setFirmId(Long firmId) {
		this.firmId = firmId;
	}
	public Long getFirmType() {
		return firmType;
	}
	public void setFirmType(Long firmType) {
		this.firmType = firmType;
	}
	public String getFirmTypeDesc() {
		return firmTypeDesc;
	}
	public void setFirmTypeDesc(String firmTypeDesc) {
		this.firmTypeDesc = firmTypeDesc;
	}
	/**
	 * Identifier of this assignment; it is null until set.
	 */
	public Long getGsmmNoAppnAssignId() {
		return gsmmNoAppnAssignId;
	}
	public void setGsmmNoAppnAssignId(Long gsmmNoAppnAssignId) {
		this.gsmmNoAppnAssignId = gsmmNoAppnAssignId;
	}
	public String getGsmNo() {
		return gsmNo;
	}
	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}
	public Date getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
	public User getModifyUser() {
		return modifyUser;
	}
	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}
	public Long getNcrmNcst() {
		return ncrmNcst;
	}
	public void setNcrmNcst(Long ncrmNcst) {
		this.ncrmNcst = ncrmNcst;
	}
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public Long getCustomerTypeId() {
		return customerTypeId;
	}
	public void setCustomerTypeId(Long customerTypeId) {
		this.customerTypeId = customerTypeId;
	}
	public Long getOrderTypeId() {
		return orderTypeId;
	}
	public void setOrderTypeId(Long orderTypeId) {
		this.orderTypeId = orderTypeId;
	}
	public Long getProductTypeId() {
		return productTypeId;
	}
	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}
	public Long getGsmmNoAppnAssignStatus() {
		return gsmmNoAppnAssignStatus;
	}
	public void setGsmmNoAppnAssignStatus(Long gsmmNoAppnAssignStatus) {
		this.gsmmNoAppnAssignStatus = gsmmNoAppnAssignStatus;
	}
	public String getGsmmNoAppnAssignStatusDesc() {
		return gsmmNoAppnAssignStatusDesc;
	}
	public void setGsmmNoAppnAssignStatusDesc(String gsmmNoAppnAssignStatusDesc) {
		this.gsmmNoAppnAssignStatusDesc = gsmmNoAppnAssignStatusDesc;
	}
	public String getFirmName() {
		return firmName;
	}
	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}
	public Date getAssignmentBeginDate() {
		return assignmentBeginDate;
	}
	public void setAssignmentBeginDate(Date assignmentBeginDate) {
		this.assignmentBeginDate = assignmentBeginDate;
	}
	public Date getAssignmentEndDate() {
		return assignmentEndDate;
	}
	public void setAssignmentEndDate(Date assignmentEndDate) {
		this.assignmentEndDate = assignmentEndDate;
	}
	public String getApnSPCode() {
		return apnSPCode;
	}
	public void setApnSPCode(String apnSPCode) {
		this.apnSPCode = apnSPCode;
	}
	public String getApnSNCode() {
		return apnSNCode;
	}
	public void setApnSNCode(String apnSNCode) {
		this.apnSNCode = apnSNCode;
	}
	
	
}
