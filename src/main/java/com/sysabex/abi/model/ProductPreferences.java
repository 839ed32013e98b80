/*
 * Holds one product's preference switches plus a few ids, codes and a firm reference, as a
 * serializable bean with no logic beyond storing and returning values. Most boolean flags have two
 * getter-setter pairs, isX/setX and getIsX/setIsX, that read and write the same field, so a caller
 * or framework using either naming sees the same value, and a write through one is seen through
 * the other. All flags start false and all wrapper and reference fields start null until set.
 * Nothing is validated and nothing ties one field to another.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class ProductPreferences implements Serializable {

    /**
     * Kept constant so that streams written before a compatible change still deserialize; altering
     * it rejects them with InvalidClassException.
     */
    private static final long serialVersionUID = -8212188366557462152L;

    /** Advertisement Preference. */
    private boolean isAdvertisement;
    /** Caller ID Preference. */
    private boolean isClip;
    /** Directory Listing Preference. */
    private boolean isDirectoryListing;
    /** e-Fatura*/
    private boolean isEFatura;
    /** International Calls Preference. */
    private boolean isInternationalCalling;
    /** International Roaming Preference. */
    private boolean isInternationalRoaming;
    /** Invoice Detail Preference. */
    private boolean isInvoiceDetail;
    /** No Bill Preference. */
    private boolean isNoBill;
    /** Service News Communications Preference. */
    private boolean isServiceNews;
    /** Id field */
    private Long id;
    /** Uniqueness reference data. */
    private Long preferenceUniqueId;

    /**
     * Stored as an opaque string; the class does not check its format.
     */
    private String ozelCell;

    /**
     * Both refs are Long, so null stands for no reference; the class does not link them to
     * mimzaCertificateFirm or isMimzaSelected.
     */
    private Long mimzaCertificateRefId;
    private Long mimzaCommunicationRefId;


 // Charging Period
    private Integer chargingPeriod;

    /**
     * Unlike most flags here, this one has a single accessor pair, getSimCardCopySms and
     * setSimCardCopySms, so it exposes only the property name simCardCopySms.
     */
    private boolean simCardCopySms;

    /**
     * isVideoCall has only isVideoCall and setVideoCall, so only the name videoCall is exposed;
     * there is no getIsVideoCall or setIsVideoCall.
     */
    private boolean isVideoCall;

    // Short Code
    private Integer shortCode;
    
    /**
     * These three flags have both accessor styles, declared in two groups further down: isX/setX
     * first, then getIsX/setIsX.
     */
    private boolean isLocInfoShared;
    private boolean isMimzaSelected;
    private boolean isThirdPartyInvoicePerm;

    /**
     * Serializing this object also writes the referenced Firm, so a non-null value must be of a
     * Serializable type or writeObject throws NotSerializableException.
     */
    private Firm mimzaCertificateFirm;
    
    // Service Provider
    private Long serviceProviderCrmNcst;
    /**
     * serviceProviderTypeId is an Integer, so null and 0 are distinct states.
     */
    private Integer serviceProviderTypeId;
    /**
     * It can be read through is900ServicesEnabled or getIs900ServicesEnabled but written only
     * through setIs900ServicesEnabled, so only the getIs/setIs pair forms a read-write bean
     * property.
     */
    private boolean is900ServicesEnabled;

    /**
     * Both data flags, like isSecureInternetEnabled below, are read in both styles but set only
     * through setIsX, so code that writes them must use that name.
     */
    private boolean isCustomerDataSharingEnabled;
    private boolean isCustomerDataProcessingEnabled;

    private boolean isSecureInternetEnabled;
    /**
     * secureInternetOfferId is independent of isSecureInternetEnabled; the class keeps no rule
     * that one is set when the other is.
     */
    private Long secureInternetOfferId;
    
    /**
     * Both APN fields are plain strings stored and returned unchanged.
     */
    private String apnSnCode;
	private String apnIsPaid;
    
    

    /**
     * Boolean getters named isX pair with setX to form the bean property without the is prefix
     * (here advertisement), while getIsAdvertisement and setIsAdvertisement form a second property
     * named isAdvertisement over the same field.
     */
    public boolean isAdvertisement() {
        return isAdvertisement;
    }

    public boolean getIsAdvertisement() {
        return isAdvertisement;
    }

    public void setAdvertisement( boolean isAdvertisement ) {
        this.isAdvertisement = isAdvertisement;
    }


    /**
     * Duplicate setter for the isAdvertisement-style property name; it writes the same field as
     * setAdvertisement, so the last call of either wins.
     */
    public void setIsAdvertisement( boolean isAdvertisement ) {
        this.isAdvertisement = isAdvertisement;
    }

    /**
     * The same four-method pattern repeats for every flag down to isServiceNews: two getters and
     * two setters sharing one field.
     */
    public boolean isClip() {
        return isClip;
    }

    public boolean getIsClip() {
        return isClip;
    }

    public void setClip( boolean isClip ) {
        this.isClip = isClip;
    }

    public void setIsClip( boolean isClip ) {
        this.isClip = isClip;
    }

    public boolean isDirectoryListing() {
        return isDirectoryListing;
    }

    public boolean getIsDirectoryListing() {
        return isDirectoryListing;
    }

    public void setDirectoryListing( boolean isDirectoryListing ) {
        this.isDirectoryListing = isDirectoryListing;
    }

    public void setIsDirectoryListing( boolean isDirectoryListing ) {
        this.isDirectoryListing = isDirectoryListing;
    }

    public boolean isEFatura() {
        return isEFatura;
    }

    public boolean getIsEFatura() {
        return isEFatura;
    }

    public void setEFatura( boolean isEFatura ) {
        this.isEFatura = isEFatura;
    }

    public void setIsEFatura( boolean isEFatura ) {
        this.isEFatura = isEFatura;
    }

    public boolean isInternationalCalling() {
        return isInternationalCalling;
    }

    public boolean getIsInternationalCalling() {
        return isInternationalCalling;
    }

    public void setInternationalCalling( boolean isInternationalCalling ) {
        this.isInternationalCalling = isInternationalCalling;
    }

    public void setIsInternationalCalling( boolean isInternationalCalling ) {
        this.isInternationalCalling = isInternationalCalling;
    }

    public boolean isInternationalRoaming() {
        return isInternationalRoaming;
    }

    public boolean getIsInternationalRoaming() {
        return isInternationalRoaming;
    }

    public void setInternationalRoaming( boolean isInternationalRoaming ) {
        this.isInternationalRoaming = isInternationalRoaming;
    }

    public void setIsInternationalRoaming( boolean isInternationalRoaming ) {
        this.isInternationalRoaming = isInternationalRoaming;
    }

    public boolean isInvoiceDetail() {
        return isInvoiceDetail;
    }

    public boolean getIsInvoiceDetail() {
        return isInvoiceDetail;
    }

    public void setInvoiceDetail( boolean isInvoiceDetail ) {
        this.isInvoiceDetail = isInvoiceDetail;
    }

    public void setIsInvoiceDetail( boolean isInvoiceDetail ) {
        this.isInvoiceDetail = isInvoiceDetail;
    }

    public boolean isNoBill() {
        return isNoBill;
    }

    public boolean getIsNoBill() {
        return isNoBill;
    }

    public void setNoBill( boolean isNoBill ) {
        this.isNoBill = isNoBill;
    }

    public void setIsNoBill( boolean isNoBill ) {
        this.isNoBill = isNoBill;
    }

    public boolean isServiceNews() {
        return isServiceNews;
    }

    public boolean getIsServiceNews() {
        return isServiceNews;
    }

    public void setServiceNews( boolean isServiceNews ) {
        this.isServiceNews = isServiceNews;
    }

    public void setIsServiceNews( boolean isServiceNews ) {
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


    /**
     * id and preferenceUniqueId are separate Long values; nothing here keeps them equal or unique.
     */
    public Long getId() {
        return id;
    }


    public void setId( Long id ) {
        this.id = id;
    }


    public Long getPreferenceUniqueId() {
        return preferenceUniqueId;
    }


    public void setPreferenceUniqueId( Long preferenceUniqueId ) {
        this.preferenceUniqueId = preferenceUniqueId;
    }

    /**
     * chargingPeriod and shortCode are Integer, so an unset value reads back as null, and unboxing
     * it to int throws NullPointerException.
     */
    public Integer getChargingPeriod() {
        return chargingPeriod;
    }

    public void setChargingPeriod(Integer chargingPeriod) {
        this.chargingPeriod = chargingPeriod;
    }

    public boolean getSimCardCopySms() {
        return simCardCopySms;
    }

    public void setSimCardCopySms(boolean simCardCopySms) {
        this.simCardCopySms = simCardCopySms;
    }

    public boolean isVideoCall() {
        return isVideoCall;
    }

    public void setVideoCall(boolean isVideoCall) {
        this.isVideoCall = isVideoCall;
    }

    public Integer getShortCode() {
        return shortCode;
    }

    public void setShortCode(Integer shortCode) {
        this.shortCode = shortCode;
    }

    public boolean isLocInfoShared() {
        return isLocInfoShared;
    }

    public void setLocInfoShared(boolean isLocInfoShared) {
        this.isLocInfoShared = isLocInfoShared;
    }

    public boolean isMimzaSelected() {
        return isMimzaSelected;
    }

    public void setMimzaSelected(boolean isMimzaSelected) {
        this.isMimzaSelected = isMimzaSelected;
    }

    public boolean isThirdPartyInvoicePerm() {
        return isThirdPartyInvoicePerm;
    }

    public void setThirdPartyInvoicePerm(boolean isThirdPartyInvoicePerm) {
        this.isThirdPartyInvoicePerm = isThirdPartyInvoicePerm;
    }

    /**
     * Second-style accessors for the three flags above; they share fields with isLocInfoShared,
     * isMimzaSelected and isThirdPartyInvoicePerm and with their setX methods.
     */
    public boolean getIsLocInfoShared() {
        return isLocInfoShared;
    }

    public void setIsLocInfoShared(boolean isLocInfoShared) {
        this.isLocInfoShared = isLocInfoShared;
    }

    public boolean getIsMimzaSelected() {
        return isMimzaSelected;
    }

    public void setIsMimzaSelected(boolean isMimzaSelected) {
        this.isMimzaSelected = isMimzaSelected;
    }

    public boolean getIsThirdPartyInvoicePerm() {
        return isThirdPartyInvoicePerm;
    }

    public void setIsThirdPartyInvoicePerm(boolean isThirdPartyInvoicePerm) {
        this.isThirdPartyInvoicePerm = isThirdPartyInvoicePerm;
    }

    public Firm getMimzaCertificateFirm() {
        return mimzaCertificateFirm;
    }

    public void setMimzaCertificateFirm(Firm mimzaCertificateFirm) {
        this.mimzaCertificateFirm = mimzaCertificateFirm;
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

    public void setIsCustomerDataSharingEnabled( boolean isCustomerDataSharingEnabled ) {
        this.isCustomerDataSharingEnabled = isCustomerDataSharingEnabled;
    }

    public boolean isCustomerDataProcessingEnabled() {
        return isCustomerDataProcessingEnabled;
    }

    public boolean getIsCustomerDataProcessingEnabled() {
        return isCustomerDataProcessingEnabled;
    }

    public void setIsCustomerDataProcessingEnabled( boolean isCustomerDataProcessingEnabled ) {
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

    public Long getSecureInternetOfferId() {
        return secureInternetOfferId;
    }

    public void setSecureInternetOfferId(Long secureInternetOfferId) {
        this.secureInternetOfferId = secureInternetOfferId;
    }

	public void setApnSnCode( String apnSnCode ) {	
		this.apnSnCode = apnSnCode;
	}

	
	public String getApnSnCode() {
		return apnSnCode;
	}
	
	/**
	 * The parameter name differs from the field, but the value is stored as given; no set of
	 * allowed strings is enforced.
	 */
	public void setApnIsPaid( String apnPaidOrFree ) {	
		this.apnIsPaid = apnPaidOrFree;
	}
	
	public String getApnIsPaid() {
		return apnIsPaid;
	}
}
