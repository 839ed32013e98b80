/*
 * Holds one tax exemption record: type and reason as Option values, a free-text reason, a country
 * reference, a limit, supporting document number and dates, and three independent boolean flags.
 * The accessors store and return fields directly. Nothing checks that the dates are in order or
 * that the flags agree with exemptionType.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class Exemption implements Serializable {

	private static final long serialVersionUID = -7163317157787315743L;
	
	/**
	 * Three distinct int codes, 1 to 3. Nothing in this class compares exemptionType against them,
	 * so any mapping between these codes and Option values happens in callers.
	 */
	public static final int REMOVE_EXEMPTION = 3;
	public static final int KDV_OIV_EXEMPTION = 2;
	public static final int KDV_EXEMPTION = 1;

	private Option exemptionType;
	private Option exemptionReason;
	private String reasonDescription;
	/**
	 * Integer, so null means no country reference was set.
	 */
	private Integer countryRef;
	/**
	 * A primitive double that defaults to 0.0, so an unset limit cannot be told apart from an
	 * explicit zero; as a double, it also carries binary rounding on decimal amounts.
	 */
	private double limit;
	private String documentNo;
	private Date documentActionDate;
	private Date documentEntryDate;
	private Date documentExpiryDate;
	/**
	 * The three flags are primitive booleans that default to false. They are read through
	 * is-prefixed getters, so the bean properties are kdvMuafiyet, oivMuafiyet and kamuMuafiyet.
	 */
	private boolean kdvMuafiyet;
	private boolean oivMuafiyet;
	private String description;
	
	private boolean kamuMuafiyet;
	
	private Long id;

	public Option getExemptionType() {
		return exemptionType;
	}

	public void setExemptionType(Option exemptionType) {
		this.exemptionType = exemptionType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Option getExemptionReason() {
		return exemptionReason;
	}

	public void setExemptionReason(Option exemptionReason) {
		this.exemptionReason = exemptionReason;
	}

	public String getReasonDescription() {
		return reasonDescription;
	}

	public void setReasonDescription(String reasonDescription) {
		this.reasonDescription = reasonDescription;
	}

	public double getLimit() {
		return limit;
	}

	public void setLimit(double limit) {
		this.limit = limit;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}

	public Date getDocumentActionDate() {
		return documentActionDate;
	}

	public void setDocumentActionDate(Date documentActionDate) {
		this.documentActionDate = documentActionDate;
	}

	public Date getDocumentEntryDate() {
		return documentEntryDate;
	}

	public void setDocumentEntryDate(Date documentEntryDate) {
		this.documentEntryDate = documentEntryDate;
	}

	public Integer getCountryRef() {
		return countryRef;
	}

	public void setCountryRef(Integer countryRef) {
		this.countryRef = countryRef;
	}

	public Date getDocumentExpiryDate() {
		return documentExpiryDate;
	}

	public void setDocumentExpiryDate(Date documentExpiryDate) {
		this.documentExpiryDate = documentExpiryDate;
	}

	public boolean isKdvMuafiyet() {
		return kdvMuafiyet;
	}

	public void setKdvMuafiyet(boolean kdvMuafiyet) {
		this.kdvMuafiyet = kdvMuafiyet;
	}

	public boolean isOivMuafiyet() {
		return oivMuafiyet;
	}

	public void setOivMuafiyet(boolean oivMuafiyet) {
		this.oivMuafiyet = oivMuafiyet;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isKamuMuafiyet() {
		return kamuMuafiyet;
	}

	public void setKamuMuafiyet(boolean kamuMuafiyet) {
		this.kamuMuafiyet = kamuMuafiyet;
	}

}
