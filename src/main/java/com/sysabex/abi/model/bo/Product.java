/*
 * Holds one product record as a serializable bean: rate plan, services, campaigns, addresses,
 * numbers, SIM card, statuses, reasons, operators, audit users and dates, and several arrays. Each
 * is reached through a plain getter and setter that stores or returns the reference as given, with
 * no copying or validation. The only logic is getProductType, which reads paymentType and
 * serviceType together and maps the pair to one of the seven public product reference codes. Both
 * ints start at 0, so callers must set them through setPaymentType and setServiceType before
 * asking for the product type, or it throws IllegalStateException.
 */
package com.sysabex.abi.model.bo;

import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.BarCodeInfo;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.Exemption;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.FieldTracking;
import com.sysabex.abi.model.FuzzyMatching;
import com.sysabex.abi.model.Market;
import com.sysabex.abi.model.Operator;
import com.sysabex.abi.model.ProductMarketingData;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.VasCampaign;
import com.sysabex.abi.model.VasService;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization writes every non-transient field, so any object placed in these fields must
 * itself be serializable, or writing the product fails with NotSerializableException.
 */
public class Product implements Serializable {

	/**
	 * Service type codes that getProductType compares with serviceType; they are static but not
	 * final, so code that reassigns one changes which pairs getProductType accepts.
	 */
	protected static int GSM_SERVICETYPE = 1;
	protected static int HSD_SERVICETYPE = 2;
	protected static int GSMPOS_SERVICETYPE = 3;
	protected static int MBB_SERVICETYPE = 4;
	protected static int M2M_SERVICETYPE = 5;
	/**
	 * Payment type codes compared with paymentType; only these two values lead to a product type,
	 * and any other value makes getProductType throw.
	 */
	protected static int POSTPAID_PAYMENTTYPE = 1;
	protected static int PREPAID_PAYMENTTYPE = 2;
	/**
	 * Plain ints default to 0, which matches none of the payment or service codes above, so a
	 * product whose pair was never set makes getProductType throw.
	 */
	protected int paymentType;
	protected int serviceType;

	/**
	 * Public codes returned by getProductType: postpaid pairs give 1, 3, 4, 5 or 7 and prepaid
	 * pairs give 2 or 6; the code is fixed per pair and does not equal the service number, e.g.
	 * postpaid with service 3 gives 4.
	 */
	public static final int ABI_PREPAID_PRODUCT_REF = 2;
	public static final int ABI_POSTPAID_PRODUCT_REF = 1;
	public static final int ABI_POSTPAID_HSDS_PRODUCT_REF = 3;
	public static final int ABI_POSTPAID_GSMPOS_PRODUCT_REF = 4;
	public static final int ABI_POSTPAID_MBB_PRODUCT_REF = 5;

	public static final int ABI_PREPAID_MBB_PRODUCT_REF = 6;

	public static final int ABI_POSTPAID_M2M_PRODUCT_REF = 7;

	/**
	 * Fixed stream identifier; changing it makes instances serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4180734699176305414L;
	private Long id;
	private Long parentProductId;
	private RatePlan ratePlan;
	private VasService vasService;
	private VasCampaign vasCampaign;
	private Equipment equipment;
	/**
	 * Fully qualified because this package has its own Campaign type, which cometCampaign uses, so
	 * the two campaign fields hold different classes.
	 */
	private com.sysabex.abi.model.Campaign campaign;
	/**
	 * Arrays here and below are stored and returned as the same array object, so a caller that
	 * changes an element changes this product's data too.
	 */
	private Address[] addresses;
	private Long gsmno;
	private Long faxno;
	private SimCard simCard;
	private Reason transferReason;
	/**
	 * An int, so it reads 0 until set, and the setter accepts any value.
	 */
	private int isTransferFee;
	private Status status;
	private Status flowStatus;
	private Reason reason;
	/**
	 * Typed as the model-package ProductExternalDetails, not the class of the same name in this
	 * package, so an instance of the bo class cannot be stored here.
	 */
	private com.sysabex.abi.model.ProductExternalDetails productExternalDetails;
	private ProductPreferences productPreferences;
	private Address billingAddress;
	private Integer distributorCode;
	private Address contactTelephone;
	private Address email;
	private Address fixedBillingAddress;
	private Address invoiceEMail;
	private Date entryDate;
	private User entryUser;
	private Date modifyDate;
	private User modifyUser;
	private Exemption taxExempt;
	private Operator receipentOperator;
	private Operator donorOperator;
	private Reason rejectReason;
	private String preferredPortingPeriod;
	private ExternalTransactionInfo[] extTransactionInfo;
	private FieldTracking[] fieldTracking;
	private FuzzyMatching fuzzyMatching;
	private ProductProperty productProperty;
	private FollowUpDate[] followUpDate;
	private ProductMarketingData productMarketingData;
	/**
	 * Holds a PersonalCustomer, not the model User type used by entryUser and modifyUser.
	 */
	private PersonalCustomer user;
	private Document[] documents;
	private Market market;
	/**
	 * Boxed, so null means unset, and unboxing a null value to float throws NullPointerException.
	 */
	private Float initialCounter;

	private BarCodeInfo barCodeInfo;

	public Address[] getAddresses() {
		return addresses;
	}

	public void setAddresses(Address[] addresses) {
		this.addresses = addresses;
	}

	public Address getBillingAddress() {
		return billingAddress;
	}

	public void setBillingAddress(Address billingAddress) {
		this.billingAddress = billingAddress;
	}

	public com.sysabex.abi.model.Campaign getCampaign() {
		return campaign;
	}

	public void setCampaign(com.sysabex.abi.model.Campaign campaign) {
		this.campaign = campaign;
	}

	public Address getContactTelephone() {
		return contactTelephone;
	}

	public void setContactTelephone(Address contactTelephone) {
		this.contactTelephone = contactTelephone;
	}

	public Status getFlowStatus() {
		return flowStatus; 
	}

	/**
	 * Writes flowStatus only; the status field stays unchanged despite the parameter name.
	 */
	public void setFlowStatus(Status status) {
		this.flowStatus = status;
	}

	public Integer getDistributorCode() {
		return distributorCode;
	}

	public void setDistributorCode(Integer distributorCode) {
		this.distributorCode = distributorCode;
	}

	public Address getEmail() {
		return email;
	}

	public void setEmail(Address email) {
		this.email = email;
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

	public Equipment getEquipment() {
		return equipment;
	}

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	public Long getFaxno() {
		return faxno;
	}

	public void setFaxno(Long faxno) {
		this.faxno = faxno;
	}

	public Address getFixedBillingAddress() {
		return fixedBillingAddress;
	}

	public void setFixedBillingAddress(Address fixedBillingAddress) {
		this.fixedBillingAddress = fixedBillingAddress;
	}

	public Long getGsmno() {
		return gsmno;
	}

	public void setGsmno(Long gsmno) {
		this.gsmno = gsmno;
	}

	public Address getInvoiceEMail() {
		return invoiceEMail;
	}

	public void setInvoiceEMail(Address invoiceEMail) {
		this.invoiceEMail = invoiceEMail;
	}

	public int getIsTransferFee() {
		return isTransferFee;
	}

	public void setIsTransferFee(int isTransferFee) {
		this.isTransferFee = isTransferFee;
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

	public com.sysabex.abi.model.ProductExternalDetails getProductExternalDetails() {
		return productExternalDetails;
	}

	public void setProductExternalDetails(com.sysabex.abi.model.ProductExternalDetails productExternalDetails) {
		this.productExternalDetails = productExternalDetails;
	}

	public ProductPreferences getProductPreferences() {
		return productPreferences;
	}

	public void setProductPreferences(ProductPreferences productPreferences) {
		this.productPreferences = productPreferences;
	}

	public RatePlan getRatePlan() {
		return ratePlan;
	}

	public void setRatePlan(RatePlan ratePlan) {
		this.ratePlan = ratePlan;
	}

	public Reason getReason() {
		return reason;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}

	public SimCard getSimCard() {
		return simCard;
	}

	public void setSimCard(SimCard simCard) {
		this.simCard = simCard;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Reason getTransferReason() {
		return transferReason;
	}

	public void setTransferReason(Reason transferReason) {
		this.transferReason = transferReason;
	}

	public VasService getVasService() {
		return vasService;
	}

	public void setVasService(VasService vasService) {
		this.vasService = vasService;
	}

	private Long referenceGsmno = null;

	/**
	 * @return Returns the referenceGsmno.
	 */
	public Long getReferenceGsmno() {
		return referenceGsmno;
	}

	/**
	 * @param referenceGsmno The referenceGsmno to set.
	 */
	public void setReferenceGsmno(Long referenceGsmno) {
		this.referenceGsmno = referenceGsmno;
	}

	public Document[] getDocuments() {
		return documents;
	}

	public void setDocuments(Document[] documents) {
		this.documents = documents;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentProductId() {
		return parentProductId;
	}

	public void setParentProductId(Long parentProductId) {
		this.parentProductId = parentProductId;
	}

	public Exemption getTaxExempt() {
		return taxExempt;
	}

	public void setTaxExempt(Exemption taxExempt) {
		this.taxExempt = taxExempt;
	}

	/**
	 * Static, so it returns the class constant without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Market getMarket() {
		return market;
	}

	public void setMarket(Market market) {
		this.market = market;
	}

	public VasCampaign getVasCampaign() {
		return vasCampaign;
	}

	public void setVasCampaign(VasCampaign vasCampaign) {
		this.vasCampaign = vasCampaign;
	}

	public Float getInitialCounter() {
		return initialCounter;
	}

	public void setInitialCounter(Float initialCounter) {
		this.initialCounter = initialCounter;
	}

	

	/**
	 * Set together with serviceType before calling getProductType, since the product type depends
	 * on both.
	 */
	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public Operator getDonorOperator() {
		return donorOperator;
	}

	public void setDonorOperator(Operator donorOperator) {
		this.donorOperator = donorOperator;
	}

	public Reason getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(Reason rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getPreferredPortingPeriod() {
		return preferredPortingPeriod;
	}

	public void setPreferredPortingPeriod(String preferredPortingPeriod) {
		this.preferredPortingPeriod = preferredPortingPeriod;
	}

	public ExternalTransactionInfo[] getExtTransactionInfo() {
		return extTransactionInfo;
	}

	public void setExtTransactionInfo(ExternalTransactionInfo[] extTransactionInfo) {
		this.extTransactionInfo = extTransactionInfo;
	}

	public FuzzyMatching getFuzzyMatching() {
		return fuzzyMatching;
	}

	public void setFuzzyMatching(FuzzyMatching fuzzyMatching) {
		this.fuzzyMatching = fuzzyMatching;
	}

	public ProductProperty getProductProperty() {
		return productProperty;
	}

	public void setProductProperty(ProductProperty productProperty) {
		this.productProperty = productProperty;
	}

	public Operator getReceipentOperator() {
		return receipentOperator;
	}

	public void setReceipentOperator(Operator receipentOperator) {
		this.receipentOperator = receipentOperator;
	}

	public FollowUpDate[] getFollowUpDate() {
		return followUpDate;
	}

	public void setFollowUpDate(FollowUpDate[] followUpDate) {
		this.followUpDate = followUpDate;
	}

	public ProductMarketingData getProductMarketingData() {
		return productMarketingData;
	}

	public void setProductMarketingData(ProductMarketingData productMarketingData) {
		this.productMarketingData = productMarketingData;
	}

	public FieldTracking[] getFieldTracking() {
		return fieldTracking;
	}

	public void setFieldTracking(FieldTracking[] fieldTracking) {
		this.fieldTracking = fieldTracking;
	}

	/**
	 * Derives the product reference code from the paymentType and serviceType pair, checking
	 * payment first and then service. It returns a new Integer on every call, so compare results
	 * with equals or intValue, not ==. For example, payment 1 with service 2 returns 3, payment 2
	 * with service 4 returns 6, and payment 2 with service 3 throws IllegalStateException with a
	 * message ending in 2-3.
	 */
	public Integer getProductType() {
		// Postpaid accepts all five service codes, each mapped to its own reference code.
		if (paymentType == POSTPAID_PAYMENTTYPE) {
			if (serviceType == GSMPOS_SERVICETYPE)
				return new Integer(ABI_POSTPAID_GSMPOS_PRODUCT_REF);
			else if (serviceType == HSD_SERVICETYPE)
				return new Integer(ABI_POSTPAID_HSDS_PRODUCT_REF);
			else if (serviceType == GSM_SERVICETYPE)
				return new Integer(ABI_POSTPAID_PRODUCT_REF);

			else if (serviceType == MBB_SERVICETYPE)
				return new Integer(ABI_POSTPAID_MBB_PRODUCT_REF);
			else if (serviceType == M2M_SERVICETYPE)
				return new Integer(ABI_POSTPAID_M2M_PRODUCT_REF);
			else
				throw new IllegalStateException("Product is not in valid state: " + paymentType + "-" + serviceType);
		} else if (paymentType == PREPAID_PAYMENTTYPE) {
			// Prepaid accepts only service codes 1 and 4; services 2, 3 and 5 throw here even
			// though postpaid allows them.
			if (serviceType == GSM_SERVICETYPE)
				return new Integer(ABI_PREPAID_PRODUCT_REF);
			else if (serviceType == MBB_SERVICETYPE)
				return new Integer(ABI_PREPAID_MBB_PRODUCT_REF);
			else
				throw new IllegalStateException("Product is not in valid state: " + paymentType + "-" + serviceType);
		}

		// Reached when paymentType is neither code, including the unset value 0.
		throw new IllegalStateException("Product is not in valid state: " + paymentType + "-" + serviceType);

	}

	public String getTouchId() {
		return touchId;
	}

	public void setTouchId(String touchId) {
		this.touchId = touchId;
	}

	public BarCodeInfo getBarCodeInfo() {
		return barCodeInfo;
	}

	public void setBarCodeInfo(BarCodeInfo barCodeInfo) {
		this.barCodeInfo = barCodeInfo;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getCallerType() {
		return callerType;
	}

	public void setCallerType(String callerType) {
		this.callerType = callerType;
	}

	public PersonalCustomer getUser() {
		return user;
	}

	public void setUser(PersonalCustomer user) {
		this.user = user;
	}
	
	/**
	 * Resolves to the Campaign type in this package, distinct from the model-package type of the
	 * campaign field.
	 */
	private Campaign cometCampaign;

	public Campaign getCometCampaign() {
		return cometCampaign;
	}

	public void setCometCampaign(Campaign cometCampaign) {
		this.cometCampaign = cometCampaign;
	}

	/**
	 * These fields back accessors defined earlier in the class; Java lets fields be declared after
	 * the methods that use them.
	 */
	private Long sfaDetailId;
	private String touchId;
	private String ipAddress;
	private String callerType;

	public Long getSfaDetailId() {
		return sfaDetailId;
	}

	public void setSfaDetailId(Long sfaDetailId) {
		this.sfaDetailId = sfaDetailId;
	}
}
