/*
 * Carries a product's external identifiers, codes, segment strings, status and expiry date as a
 * serializable bean with only getters and setters and no logic. Most fields start null, but
 * bscsPrgCode, bscsAreaId, bscsTradeCode, bscsCustDealerId and bscsDealerName start as empty
 * strings. A fresh instance therefore returns an empty string from those five getters and null
 * from all the others.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Product's productExternalDetails field is typed as the model-package class of this name, so
 * instances of this class cannot be assigned to it.
 */
public class ProductExternalDetails implements Serializable {

	/**
	 * Fixed stream identifier; changing it breaks deserialization of instances written before the
	 * change.
	 */
	private static final long serialVersionUID = 8325773222771032409L;
	/**
	 * Several fields share each declaration here; each has its own accessors and starts null.
	 */
	private String bscsCustCode,billCycle;
	/**
	 * Boxed Longs, so an unset id reads null, and unboxing it to long throws NullPointerException.
	 */
	private Long bscsCustIdHigh,bscsCustomerId,bscsContractId,contactId,contactHistoryId,tamDocId,billingTransactionId;
	/**
	 * Integer codes follow the same null rule; the two are set independently and nothing keeps
	 * them in step.
	 */
	private Integer bscsContTMCode,bscsCustTMCode;

	 /**
	  * Boxed, so null until setSimcardType is called.
	  */
	 private Long simcardType;
	 
	 private String productSegment;
	 
	 private String customerSegment;

	 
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


	public String getBillCycle() {
		return billCycle;
	}

	

	public void setBillCycle(String billCycle) {
		this.billCycle = billCycle;
	}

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
	 * Unlike the fields above, these five strings start empty rather than null, so a check for a
	 * missing value must test for both null and empty.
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

	/**
	 * Kept separate from bscsContractId; neither setter reads or changes the other field.
	 */
	private Long transferBscsContractId;
	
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

	public Long getContactHistoryId() {
		return contactHistoryId;
	}

	public void setContactHistoryId(Long contactHistoryId) {
		this.contactHistoryId = contactHistoryId;
	}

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

	public Long getExternalUniqueId() {
		return externalUniqueId;
	}

	public void setExternalUniqueId(Long externalUniqueId) {
		this.externalUniqueId = externalUniqueId;
	}

	public Long getTransferBscsContractId() {
		return transferBscsContractId;
	}

	public void setTransferBscsContractId(Long transferBscsContractId) {
		this.transferBscsContractId = transferBscsContractId;
	}

	private String xboxMinovanStatus;

	/**
	 * Stored and returned as the same Date object, so changing the caller's Date after setting it
	 * also changes the value held here.
	 */
	private Date productExpireDate;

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

	
	
}
