/*
 * Carries one product property record: audit data (creator, creation date, modifier, modification
 * date), the owning product id, and a group of old and operator values. Each value is a nullable
 * field behind a plain getter and setter, with no validation or derived values. Unlike the other
 * beans in this package it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.sysabex.abi.model.bo;

import java.util.Date;

public class ProductProperty{
	
	/**
	 * propertyId and productId are the only Long fields, and both start as null.
	 */
	private Long propertyId;
	/**
	 * Every Integer field here is a wrapper, so null means unset; nothing in this class maps the
	 * numbers to meanings.
	 */
	private Integer status;
	private String createUser;
	/**
	 * The Date setters keep the caller's object itself rather than a copy. Changing that Date
	 * afterwards changes what the getter returns.
	 */
	private Date createDate;
	private String modifyUser;
	private Date modifyDate;
    private Long productId;
	/**
	 * oldSimno is kept as text, so the number's characters, including any leading zeros, are
	 * stored exactly as given.
	 */
	private String oldSimno;
	private Integer oldSimType;
	private Integer oldPaymentType;
	private Integer oldServiceType;
	private Integer preferredProductTypeId;
	private Integer blackListRef;
	private Integer activationTypeRef;
	private Integer slotTimeId;
	private Integer matchingRef;
	private Integer operatorPaymentType;
	private Integer operatorServiceType;
	private Integer oldProductTypeId;
	/**
	 * isDualSimKart is an Integer, not a boolean, so it can hold null or any number and callers
	 * must interpret it.
	 */
	private Integer isDualSimKart;
	private Integer urunCpcmId;
	
	public Integer getUrunCpcmId() {
		return urunCpcmId;
	}
	public void setUrunCpcmId(Integer urunCpcmId) {
		this.urunCpcmId = urunCpcmId;
	}
	public Long getPropertyId() {
		return propertyId;
	}
	/**
	 * The parameter name differs from the field name, but the assignment still targets propertyId
	 * through this.
	 */
	public void setPropertyId(Long propertId) {
		this.propertyId = propertId;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getModifyUser() {
		return modifyUser;
	}
	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}
	public Date getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getOldSimno() {
		return oldSimno;
	}
	public void setOldSimno(String oldSimno) {
		this.oldSimno = oldSimno;
	}
	public Integer getOldSimType() {
		return oldSimType;
	}
	public void setOldSimType(Integer oldSimType) {
		this.oldSimType = oldSimType;
	}
	public Integer getOldPaymentType() {
		return oldPaymentType;
	}
	public void setOldPaymentType(Integer oldPaymentType) {
		this.oldPaymentType = oldPaymentType;
	}
	public Integer getOldServiceType() {
		return oldServiceType;
	}
	public void setOldServiceType(Integer oldServiceType) {
		this.oldServiceType = oldServiceType;
	}
	public Integer getPreferredProductTypeId() {
		return preferredProductTypeId;
	}
	public void setPreferredProductTypeId(Integer preferredProductTypeId) {
		this.preferredProductTypeId = preferredProductTypeId;
	}
	public Integer getBlackListRef() {
		return blackListRef;
	}
	public void setBlackListRef(Integer blackListRef) {
		this.blackListRef = blackListRef;
	}
	public Integer getActivationTypeRef() {
		return activationTypeRef;
	}
	public void setActivationTypeRef(Integer activationTypeRef) {
		this.activationTypeRef = activationTypeRef;
	}
	public Integer getSlotTimeId() {
		return slotTimeId;
	}
	public void setSlotTimeId(Integer slotTimeId) {
		this.slotTimeId = slotTimeId;
	}
	public Integer getMatchingRef() {
		return matchingRef;
	}
	public void setMatchingRef(Integer matchingRef) {
		this.matchingRef = matchingRef;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public Integer getOldProductTypeId() {
		return oldProductTypeId;
	}
	public void setOldProductTypeId(Integer oldProductTypeId) {
		this.oldProductTypeId = oldProductTypeId;
	}
	public Integer getOperatorPaymentType() {
		return operatorPaymentType;
	}
	public void setOperatorPaymentType(Integer operatorPaymentType) {
		this.operatorPaymentType = operatorPaymentType;
	}
	public Integer getOperatorServiceType() {
		return operatorServiceType;
	}
	public void setOperatorServiceType(Integer operatorServiceType) {
		this.operatorServiceType = operatorServiceType;
	}
	/**
	 * The getter uses the get prefix because the value is an Integer. The JavaBeans convention
	 * recognises is-prefixed getters only for boolean properties.
	 */
	public Integer getIsDualSimKart() {
		return isDualSimKart;
	}
	public void setIsDualSimKart(Integer isDualSimKart) {
		this.isDualSimKart = isDualSimKart;
	}
	
	
}
