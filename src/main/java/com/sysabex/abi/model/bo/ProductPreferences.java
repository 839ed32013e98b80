/*
 * Holds one product's preference settings as a serializable bean: boolean switches plus nullable
 * Long, Integer and String values, read and written through accessors with no checks or derived
 * logic. Most boolean flags can be reached under two names, isX()/getIsX() for reading and
 * setX()/setIsX() for writing, and each pair touches the same field. Callers using either naming
 * convention therefore see the same state. Unset booleans read false and unset wrapper fields read
 * null.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class ProductPreferences implements Serializable {

	/**
	 * Fixed serialization version identifier. Changing it makes instances serialized earlier fail
	 * to deserialize with an InvalidClassException, so it should only change when the stored form
	 * is meant to break.
	 */
	private static final long serialVersionUID = -8212188366557462152L;

	/**
	 * These are primitive booleans and cannot be null, so a preference that was never set cannot
	 * be told apart from one set to false.
	 */
	private boolean isInternationalRoaming;
	private boolean isInternationalCalling;
	private boolean isInvoiceDetail;
	private boolean isClip;
	private boolean isDirectoryListing;
	private boolean isServiceNews;
	private boolean isAdvertisement;
	/**
	 * id and preferenceUniqueId are separate Long values; nothing here links them or checks that
	 * either is set.
	 */
	private Long id;
	private Long preferenceUniqueId;
	private boolean isNoBill;
	/**
	 * ozelCell is free text with no format check, and it stays null until set.
	 */
	private String ozelCell;
	private boolean isEFatura;
	private Long mimzaCertificateRefId;
	private Long mimzaCommunicationRefId;
	/**
	 * Wrapper types let callers tell "not given" (null) apart from a real value such as zero.
	 */
	private Integer chargingPeriod;
	private Long serviceProviderCrmNcst;
	private Integer serviceProviderTypeId;
	/**
	 * The four flags from here through isSecureInternetEnabled have only a setIs... setter, with
	 * no setX variant like the earlier flags have. Code written against setX names will not find
	 * these four.
	 */
	private boolean is900ServicesEnabled;
	private boolean isCustomerDataSharingEnabled;
	private boolean isCustomerDataProcessingEnabled;
	private boolean isSecureInternetEnabled;
	/**
	 * secureInternetOfferId is not tied to isSecureInternetEnabled in this class; setting one
	 * leaves the other unchanged.
	 */
	private Long secureInternetOfferId;
	
	private String apnSnCode;
	/**
	 * apnIsPaid is a String, not a boolean, so any text, including null, is accepted as given.
	 */
	private String apnIsPaid;

	/**
	 * Reads the same field as getIsAdvertisement(). Both exist so that the is- and getIs- property
	 * names both resolve.
	 */
	public boolean isAdvertisement() {
		return isAdvertisement;
	}

	public boolean getIsAdvertisement() {
		return isAdvertisement;
	}

	/**
	 * Writes the same field as setIsAdvertisement(), so whichever of the two is called last
	 * decides the value.
	 */
	public void setAdvertisement(boolean isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public void setIsAdvertisement(boolean isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public boolean isClip() {
		return isClip;
	}

	public boolean getIsClip() {
		return isClip;
	}

	public void setClip(boolean isClip) {
		this.isClip = isClip;
	}

	public void setIsClip(boolean isClip) {
		this.isClip = isClip;
	}

	public boolean isDirectoryListing() {
		return isDirectoryListing;
	}

	public boolean getIsDirectoryListing() {
		return isDirectoryListing;
	}

	public void setDirectoryListing(boolean isDirectoryListing) {
		this.isDirectoryListing = isDirectoryListing;
	}

	public void setIsDirectoryListing(boolean isDirectoryListing) {
		this.isDirectoryListing = isDirectoryListing;
	}

	public boolean isEFatura() {
		return isEFatura;
	}

	public boolean getIsEFatura() {
		return isEFatura;
	}

	public void setEFatura(boolean isEFatura) {
		this.isEFatura = isEFatura;
	}

	public void setIsEFatura(boolean isEFatura) {
		this.isEFatura = isEFatura;
	}

	public boolean isInternationalCalling() {
		return isInternationalCalling;
	}

	public boolean getIsInternationalCalling() {
		return isInternationalCalling;
	}

	public void setInternationalCalling(boolean isInternationalCalling) {
		this.isInternationalCalling = isInternationalCalling;
	}

	public void setIsInternationalCalling(boolean isInternationalCalling) {
		this.isInternationalCalling = isInternationalCalling;
	}

	public boolean isInternationalRoaming() {
		return isInternationalRoaming;
	}

	public boolean getIsInternationalRoaming() {
		return isInternationalRoaming;
	}

	public void setInternationalRoaming(boolean isInternationalRoaming) {
		this.isInternationalRoaming = isInternationalRoaming;
	}

	public void setIsInternationalRoaming(boolean isInternationalRoaming) {
		this.isInternationalRoaming = isInternationalRoaming;
	}

	public boolean isInvoiceDetail() {
		return isInvoiceDetail;
	}

	public boolean getIsInvoiceDetail() {
		return isInvoiceDetail;
	}

	public void setInvoiceDetail(boolean isInvoiceDetail) {
		this.isInvoiceDetail = isInvoiceDetail;
	}

	public void setIsInvoiceDetail(boolean isInvoiceDetail) {
		this.isInvoiceDetail = isInvoiceDetail;
	}

	public boolean isNoBill() {
		return isNoBill;
	}

	public boolean getIsNoBill() {
		return isNoBill;
	}

	public void setNoBill(boolean isNoBill) {
		this.isNoBill = isNoBill;
	}

	public void setIsNoBill(boolean isNoBill) {
		this.isNoBill = isNoBill;
	}

	public boolean isServiceNews() {
		return isServiceNews;
	}

	public boolean getIsServiceNews() {
		return isServiceNews;
	}

	public void setServiceNews(boolean isServiceNews) {
		this.isServiceNews = isServiceNews;
	}

	public void setIsServiceNews(boolean isServiceNews) {
		this.isServiceNews = isServiceNews;
	}

	public String getOzelCell() {
		return ozelCell;
	}

	public void setOzelCell(String ozelCell) {
		this.ozelCell = ozelCell;
	}

	public Long getMimzaCertificateRefId() {
		return mimzaCertificateRefId;
	}

	public void setMimzaCertificateRefId(Long mimzaCertificateRefId) {
		this.mimzaCertificateRefId = mimzaCertificateRefId;
	}

	public Long getMimzaCommunicationRefId() {
		return mimzaCommunicationRefId;
	}

	public void setMimzaCommunicationRefId(Long mimzaCommunicationRefId) {
		this.mimzaCommunicationRefId = mimzaCommunicationRefId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPreferenceUniqueId() {
		return preferenceUniqueId;
	}

	public void setPreferenceUniqueId(Long preferenceUniqueId) {
		this.preferenceUniqueId = preferenceUniqueId;
	}

	public Integer getChargingPeriod() {
		return chargingPeriod;
	}

	public void setChargingPeriod(Integer chargingPeriod) {
		this.chargingPeriod = chargingPeriod;
	}

	public Long getServiceProviderCrmNcst() {
		return serviceProviderCrmNcst;
	}

	public void setServiceProviderCrmNcst(Long serviceProviderCrmNcst) {
		this.serviceProviderCrmNcst = serviceProviderCrmNcst;
	}

	public Integer getServiceProviderTypeId() {
		return serviceProviderTypeId;
	}

	public void setServiceProviderTypeId(Integer serviceProviderTypeId) {
		this.serviceProviderTypeId = serviceProviderTypeId;
	}

	public boolean is900ServicesEnabled() {
		return is900ServicesEnabled;
	}

	public boolean getIs900ServicesEnabled() {
		return is900ServicesEnabled;
	}

	public void setIs900ServicesEnabled(boolean is900ServicesEnabled) {
		this.is900ServicesEnabled = is900ServicesEnabled;
	}

	public boolean isCustomerDataSharingEnabled() {
		return isCustomerDataSharingEnabled;
	}

	public boolean getIsCustomerDataSharingEnabled() {
		return isCustomerDataSharingEnabled;
	}

	public void setIsCustomerDataSharingEnabled(boolean isCustomerDataSharingEnabled) {
		this.isCustomerDataSharingEnabled = isCustomerDataSharingEnabled;
	}

	public boolean isCustomerDataProcessingEnabled() {
		return isCustomerDataProcessingEnabled;
	}

	public boolean getIsCustomerDataProcessingEnabled() {
		return isCustomerDataProcessingEnabled;
	}

	public void setIsCustomerDataProcessingEnabled(boolean isCustomerDataProcessingEnabled) {
		this.isCustomerDataProcessingEnabled = isCustomerDataProcessingEnabled;
	}

	public boolean isSecureInternetEnabled() {
		return isSecureInternetEnabled;
	}

	public boolean getIsSecureInternetEnabled() {
		return isSecureInternetEnabled;
	}

	public void setIsSecureInternetEnabled(boolean isSecureInternetEnabled) {
		this.isSecureInternetEnabled = isSecureInternetEnabled;
	}

	/**
	 * Returns null until set, even when isSecureInternetEnabled is true.
	 */
	public Long getSecureInternetOfferId() {
		return secureInternetOfferId;
	}

	public void setSecureInternetOfferId(Long secureInternetOfferId) {
		this.secureInternetOfferId = secureInternetOfferId;
	}

	public void setApnSnCode(String apnSnCode) {
		this.apnSnCode = apnSnCode;
	}

	public String getApnSnCode() {
		return apnSnCode;
	}

	public void setApnIsPaid(String apnIsPaid) {
		this.apnIsPaid = apnIsPaid;
	}

	public String getApnIsPaid() {
		return apnIsPaid;
	}


}
