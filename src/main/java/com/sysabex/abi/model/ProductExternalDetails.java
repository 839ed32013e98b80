/*
 * Carries a product's identifiers, codes, segment labels and a few status values as a mutable,
 * serializable holder with no logic of its own: every getter returns the field as stored and every
 * setter overwrites it without checks. Callers fill it field by field and read it back, so no call
 * order is required. Fields left unset read back as null, except the five string codes that are
 * declared with an empty-string start value. Field declarations are scattered among the accessors,
 * but their position changes neither behaviour nor default serialization, which matches fields by
 * name.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class ProductExternalDetails implements Serializable{

    /**
     * Fixed so that serialized instances stay readable after compatible changes such as adding a
     * field; changing this number makes older streams fail with InvalidClassException on reading.
     */
    private static final long serialVersionUID = 8325773222771032409L;
    
    private String bscsCustCode;
    /**
     * The numeric identifiers use wrapper types, so null means not yet set; unboxing one into a
     * long while it is null throws NullPointerException.
     */
    private Long bscsCustIdHigh;
    private Long bscsCustomerId;
    private Long bscsContractId;
    private Long contactId;
    private Long contactHistoryId;
    private Long tamDocId;
    public String getBillCycle() {
		return billCycle;
	}
	public void setBillCycle(String billCycle) {
		this.billCycle = billCycle;
	}
	private String billCycle;
    
    
	public Long getBscsContractId() {
		return bscsContractId;
	}
	public void setBscsContractId(Long bscsContractId) {
		this.bscsContractId = bscsContractId;
	}
	public Long getBscsCustIdHigh() {
		return bscsCustIdHigh;
	}
	public void setBscsCustIdHigh(Long bscsCustIdHigh) {
		this.bscsCustIdHigh = bscsCustIdHigh;
	}
	public Long getBscsCustomerId() {
		return bscsCustomerId;
	}
	public void setBscsCustomerId(Long bscsCustomerId) {
		this.bscsCustomerId = bscsCustomerId;
	}
    public Long getContactId() {
        return contactId;
    }
     public void setContactId(Long contactId) {
        this.contactId = contactId;
     }
    public Long getTamDocId() {
		return tamDocId;
	}
	public void setTamDocId(Long tamDocId) {
		this.tamDocId = tamDocId;
	}
    
    
    /**
     * These five codes start as empty strings rather than null, so their getters return "" until
     * set; a setter can still store null, so callers that call methods on the result cannot rely
     * on it being non-null.
     */
    private String bscsPrgCode="";
    private String bscsAreaId="";
    private String bscsTradeCode="";
    private String bscsCustDealerId="";
    private String bscsDealerName="";
    private Long crmNcst;
    private Long crmNprd;
    
    private String popCode;
    private Long externalId;
    private Long externalUniqueId;
    
	public Long getExternalUniqueId() {
		return externalUniqueId;
	}
	public void setExternalUniqueId(Long externalUniqueId) {
		this.externalUniqueId = externalUniqueId;
	}
	private Long transferBscsContractId;
	private Long simcardType;
	public Long getSimcardType() {
		return simcardType;
	}
	public void setSimcardType(Long simcardType) {
		this.simcardType = simcardType;
	}
	public String getProductSegment() {
		return productSegment;
	}
	public void setProductSegment(String productSegment) {
		this.productSegment = productSegment;
	}
	public String getCustomerSegment() {
		return customerSegment;
	}
	public void setCustomerSegment(String customerSegment) {
		this.customerSegment = customerSegment;
	}

  

	private String productSegment;
	private String customerSegment;
	public String getBscsAreaId() {
		return bscsAreaId;
	}
	public void setBscsAreaId(String bscsAreaId) {
		this.bscsAreaId = bscsAreaId;
	}
	public String getBscsPrgCode() {
		return bscsPrgCode;
	}
	public void setBscsPrgCode(String bscsPrgCode) {
		this.bscsPrgCode = bscsPrgCode;
	}
	public String getBscsTradeCode() {
		return bscsTradeCode;
	}
	public void setBscsTradeCode(String bscsTradeCode) {
		this.bscsTradeCode = bscsTradeCode;
	}
	/**
	 * Integer, not int, so an unset code reads back as null rather than 0.
	 */
	private Integer bscsContTMCode;
	private Integer bscsCustTMCode;
	
	public Integer getBscsContTMCode() {
		return bscsContTMCode;
	}
	public void setBscsContTMCode(Integer bscsContTMCode) {
		this.bscsContTMCode = bscsContTMCode;
	}
	public Integer getBscsCustTMCode() {
		return bscsCustTMCode;
	}
	public void setBscsCustTMCode(Integer bscsCustTMCode) {
		this.bscsCustTMCode = bscsCustTMCode;
	}
	public String getBscsCustDealerId() {
		return bscsCustDealerId;
	}
	public void setBscsCustDealerId(String bscsCustDealerId) {
		this.bscsCustDealerId = bscsCustDealerId;
	}
	public String getBscsDealerName() {
		return bscsDealerName;
	}
	public void setBscsDealerName(String bscsDealerName) {
		this.bscsDealerName = bscsDealerName;
	}

	
    public String getBscsCustCode() {
        return bscsCustCode;
    }
    public void setBscsCustCode(String bscsCustCode) {
        this.bscsCustCode = bscsCustCode;
    }
	public Long getCrmNcst() {
		return crmNcst;
	}
	public void setCrmNcst(Long crmNcst) {
		this.crmNcst = crmNcst;
	}
	public Long getCrmNprd() {
		return crmNprd;
	}
	public void setCrmNprd(Long crmNprd) {
		this.crmNprd = crmNprd;
	}
	/**
	 * @return the contactHistoryId
	 */
	public Long getContactHistoryId() {
		return contactHistoryId;
	}
	/**
	 * @param contactHistoryId the contactHistoryId to set
	 */
	public void setContactHistoryId(Long contactHistoryId) {
		this.contactHistoryId = contactHistoryId;
	}
    private Long billingTransactionId;

	public String getPopCode() {
		return popCode;
	}
	public void setPopCode(String popCode) {
		this.popCode = popCode;
	}
	public Long getBillingTransactionId() {
		return billingTransactionId;
	}
	public void setBillingTransactionId(Long billingTransactionId) {
		this.billingTransactionId = billingTransactionId;
	}
	public Long getExternalId() {
		return externalId;
	}
	public void setExternalId(Long externalId) {
		this.externalId = externalId;
	}
	public Long getTransferBscsContractId() {
		return transferBscsContractId;
	}
	public void setTransferBscsContractId(Long transferBscsContractId) {
		this.transferBscsContractId = transferBscsContractId;
	}
	/**
	 * Stored as given; no value set here is checked or normalized.
	 */
	private String xboxMinovanStatus;
	/**
	 * The Date is stored and returned as the same object, so a caller that mutates the value it
	 * passed in or got back changes this holder too.
	 */
	private Date productExpireDate;
	/**
	 * vipSubscriber is an Integer, not a boolean, and the class attaches no meaning to its values.
	 */
	private Integer vipSubscriber;

	public String getXboxMinovanStatus() {
		return xboxMinovanStatus;
	}
	public void setXboxMinovanStatus(String xboxMinovanStatus) {
		this.xboxMinovanStatus = xboxMinovanStatus;
	}
	
	public void setProductExpireDate(Date productExpireDate) {
		this.productExpireDate = productExpireDate;
	}
			
	public Date getProductExpireDate() {
		return productExpireDate;
	}
	
	public Integer getVipSubscriber() {
		return vipSubscriber;
	}
	public void setVipSubscriber(Integer vipSubscriber) {
		this.vipSubscriber = vipSubscriber;
	}
		
}
