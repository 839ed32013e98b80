/*
 * Holds the data of one subscribed line as a serializable bean: mostly plain fields with getters
 * and setters, plus two pieces of logic. getProductType turns the paymentType and serviceType
 * codes into one of the ABI product reference numbers, and throws IllegalStateException for any
 * pair it does not map. Rate plans are kept in two views that share state: the ratePlanAll array
 * and the ratePlan field. The rate plan setters copy each change from one view to the other, and
 * ratePlan follows the first array entry whose origin type id is 1. setRatePlanAll(int, RatePlan)
 * edits one origin type at a time by choosing a create, update, delete or extend step.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable, so writing an instance also writes every non-transient field that is
 * set, including the nested Product in transferedGsmNo; each such field's type must itself be
 * serializable.
 */
public class Product implements Serializable {

	/**
	 * Service type codes that getProductType compares serviceType against; six values are
	 * recognised there.
	 */
	protected static int GSM_SERVICETYPE = 1;

	protected static int HSD_SERVICETYPE = 2;

	protected static int GSMPOS_SERVICETYPE = 3;

	protected static int MBB_SERVICETYPE = 4;

	protected static int M2M_SERVICETYPE = 5;

	protected static int VIRTUALGSM_SERVICETYPE = 6;

	/**
	 * Payment type codes; getProductType handles only these two and throws for any other
	 * paymentType.
	 */
	protected static int POSTPAID_PAYMENTTYPE = 1;

	protected static int PREPAID_PAYMENTTYPE = 2;

	public final static int ABI_2G_NETWORK_TYPE_REF = 2;

	public final static int ABI_3G_NETWORK_TYPE_REF = 3;

	/**
	 * Product reference numbers returned by getProductType. Each one stands for one accepted pair
	 * of payment and service type; for example, 6 means prepaid with service type 4.
	 */
	public final static int ABI_PREPAID_PRODUCT_REF = 2;

	public final static int ABI_POSTPAID_PRODUCT_REF = 1;

	public final static int ABI_POSTPAID_HSDS_PRODUCT_REF = 3;

	public final static int ABI_POSTPAID_GSMPOS_PRODUCT_REF = 4;

	public final static int ABI_POSTPAID_MBB_PRODUCT_REF = 5;

	public final static int ABI_PREPAID_MBB_PRODUCT_REF = 6;
	
	public final static int ABI_POSTPAID_M2M_PRODUCT_REF = 7;

	public final static int ABI_POSTPAID_VIRTUALGSM_PRODUCT_REF = 8;

	/**
	 * Step codes that setRatePlanAll(int, RatePlan) picks before its switch. NOTHING means the
	 * call leaves both rate plan views untouched.
	 */
	private static final int NOTHING = -1;

	private static final int CREATE = 0;

	private static final int UPDATE = 1;

	private static final int DELETE = 2;

	private static final int EXTEND = 3;

	/**
	 * Card
	 */
	private Card card;

	/**
	 * CorporateUserInfo
	 */
	private CorporateUserInfo corporateUserInfo;

	/**
	 * BarrDebarrInfo
	 */
	private BarrDebarrInfo barrDebarrInfo;

	/**
	 * VpnInfo
	 */
	private VpnInfo vpnInfo;
	
	/**
	 * CreditCardPackageSaleInfo
	 */
	private CreditCardPackageSaleInfo creditCardPackageSaleInfo;
	/**
	 * InvoiceDetail
	 */
	private InvoiceDetail invoiceDetail;

	/**
	 * Product UsersRole
	 */
	private UsersRole usersRoleId;
	
	/**
	 * Product Wpbx model
	 */
	private WpbxModel wpbxModel;

	/**
	 * 1-Postpaid 2-Prepaid
	 */
	protected int paymentType;

	/**
	 * 1-GSM 2-HSD 3-GSMPOS
	 */
	protected int serviceType;

	/**
	 * 2G:2, 3G:3
	 */
	protected NetworkType networkType;

	/**
	 * Set independently of paymentType; nothing in this class derives one from the other.
	 */
	private String paymentTypeDesc;

	private Long id;

	private Long parentProductId;

	/**
	 * Kept in step with ratePlanAll by the setters, but getRatePlan reads the array rather than
	 * this field.
	 */
	private RatePlan ratePlan;

	private VasService vasService;

	private VasCampaign vasCampaign;

	private Equipment equipment;

	private Campaign campaign;

	private Address[] addresses;

	private Long gsmno;

	private Long faxno;

	private SimCard simCard;

	private Reason transferReason;

	private Product transferedGsmNo; // uzerine GSM register edilerek alinmis hat

	private int isTransferFee; // 0:transferfee yok, 1: transferfyee var(uzerinde gsm kayitli tas hat islemi

	private Status status;

	private Status flowStatus;

	private Reason reason;

	private ProductExternalDetails productExternalDetails;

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
	
	private Document[] documents;
	private Market market;
	 
	private Float initialCounter;

	 
	private Order order;
	
	private BarCodeInfo barCodeInfo;
	
	private FuzzyMatching fuzzyMatching;

	private ExternalTransactionInfo[] extTransactionInfo;	

	private FieldTracking[] fieldTracking;
	
	private PersonalCustomer queryPersonalCustomer;

	private CompanyCustomer queryCompanyCustomer;
	
	private PersonalCustomer user;

	private ProductProperty productProperty ;
	// followupDate property
	private FollowUpDate[] followUpDate;
  	
	// product marketing data
    private ProductMarketingData productMarketingData; 
	
	// rate plan list
	private RatePlan[] ratePlanAll;
	
	// mimza info
	private MimzaInfo mimzaInfo;
	// apn id
	private String apnId;
	
	private Long referenceGsmno;
	
	private String staticIp;
	
	private String touchId;
	
	private String euiId;
	
	/**
	 * cometCampaign
	 */
	private Campaign cometCampaign;
	
	/**
	 * sfaDetailId
	 */
	private Long sfaDetailId;
	
	private String ipAddress;

	private String callerType;
	
	public Campaign getCometCampaign() {
		return cometCampaign;
	}

	public void setCometCampaign(Campaign cometCampaign) {
		this.cometCampaign = cometCampaign;
	}

	public Long getSfaDetailId() {
		return sfaDetailId;
	}

	public void setSfaDetailId(Long sfaDetailId) {
		this.sfaDetailId = sfaDetailId;
	}

	public String getTouchId() {
		return touchId;
	}

	public void setTouchId(String touchId) {
		this.touchId = touchId;
	}
	
	public String getEuiId() {
		return euiId;
	}

	public void setEuiId(String euiId) {
		this.euiId = euiId;
	}


	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getApnId() {
		return apnId;
	}
	
	public void setApnId(String apnId) {
		this.apnId = apnId;
	}
	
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

	public Campaign getCampaign() {
		return campaign;
	}

	public void setCampaign(Campaign campaign) {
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

	public void setFlowStatus(Status flowStatus) {
		this.flowStatus = flowStatus;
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

	public ProductExternalDetails getProductExternalDetails() {
		return productExternalDetails;
	}

	public void setProductExternalDetails(ProductExternalDetails productExternalDetails) {
		this.productExternalDetails = productExternalDetails;
	}

	public ProductPreferences getProductPreferences() {
		return productPreferences;
	}

	public void setProductPreferences(ProductPreferences productPreferences) {
		this.productPreferences = productPreferences;
	}

	/**
	 * Returns the first entry of ratePlanAll whose origin type id is 1, not the ratePlan field,
	 * and returns null when there is no array or no such entry. Example: setRatePlan with a plan
	 * of origin type 2 and no existing array builds an array holding just that plan, so this
	 * getter then returns null.
	 */
	public RatePlan getRatePlan() {
		return getRatePlanByOriginType(1);
	}

	/**
	 * Stores the field first because setRatePlanAllFromRatePlan reads it to patch or rebuild
	 * ratePlanAll. Passing null also drops the whole array.
	 */
	public void setRatePlan(RatePlan ratePlan) {
		this.ratePlan = ratePlan;
		setRatePlanAllFromRatePlan();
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

	public Product getTransferedGsmNo() {
		return transferedGsmNo;
	}

	public void setTransferedGsmNo(Product transferedGsmNo) {
		this.transferedGsmNo = transferedGsmNo;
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

    public Document[] getDocuments() {
        return documents;
    }

    public void setDocuments(Document[] documents) {
        this.documents = documents;
    }

	  
	public Long getId() {
		return this.id;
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

	private final static long serialVersionUID = -4180734699176305414L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Market getMarket() {
		return market;
	}

	public void setMarket(Market market) {
		this.market = market;
	}
	
	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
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

	public int getPaymentType() {
		return paymentType;
	}

	/**
	 * No check is made here; an unmapped code only fails later, when getProductType is called.
	 */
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

	public String getPaymentTypeDesc() {
		return paymentTypeDesc;
	}

	public void setPaymentTypeDesc(String paymentTypeDesc) {
		this.paymentTypeDesc = paymentTypeDesc;
	}

	/**
	 * @return the card
	 */
	public Card getCard() {
		return this.card;
	}

	/**
	 * @param card
	 *            the card to set
	 */
	public void setCard(Card card) {
		this.card = card;
	}

	public BarCodeInfo getBarCodeInfo() {
		return barCodeInfo;
	}

	public void setBarCodeInfo(BarCodeInfo barCodeInfo) {
		this.barCodeInfo = barCodeInfo;
	}

	public FuzzyMatching getFuzzyMatching() {
		return fuzzyMatching;
	}

	public void setFuzzyMatching(FuzzyMatching fuzzyMatching) {
		this.fuzzyMatching = fuzzyMatching;
	}

	public ExternalTransactionInfo[] getExtTransactionInfo() {
		return extTransactionInfo;
	}

	public void setExtTransactionInfo(ExternalTransactionInfo[] extTransactionInfo) {
		this.extTransactionInfo = extTransactionInfo;
	}

	/**
	 * Maps the payment and service type pair to a product reference. Postpaid accepts service
	 * types 1 to 6, and prepaid accepts only 1 and 4. Example: paymentType 2 with serviceType 4
	 * returns 6, while paymentType 2 with serviceType 2 throws, with a message ending in "2-2".
	 */
	public Integer getProductType() {
		if (paymentType == POSTPAID_PAYMENTTYPE) {
			if (serviceType == GSMPOS_SERVICETYPE) {
				return new Integer(ABI_POSTPAID_GSMPOS_PRODUCT_REF);
			}
			else if (serviceType == HSD_SERVICETYPE) {
				return new Integer(ABI_POSTPAID_HSDS_PRODUCT_REF);
			}
			else if (serviceType == GSM_SERVICETYPE) {
				return new Integer(ABI_POSTPAID_PRODUCT_REF);
			} else if (serviceType == MBB_SERVICETYPE) {
				return new Integer(ABI_POSTPAID_MBB_PRODUCT_REF);
			} else if (serviceType == M2M_SERVICETYPE) {
				return new Integer(ABI_POSTPAID_M2M_PRODUCT_REF);
			}else if (serviceType == VIRTUALGSM_SERVICETYPE) {
				return new Integer(ABI_POSTPAID_VIRTUALGSM_PRODUCT_REF);
			} else {
				throw new IllegalStateException("Product is not in valid state: " + paymentType + "-" + serviceType);
			}
		}
		else if (paymentType == PREPAID_PAYMENTTYPE) {
			if (serviceType == GSM_SERVICETYPE) {
				return new Integer(ABI_PREPAID_PRODUCT_REF);
			} else if (serviceType == MBB_SERVICETYPE) {
				return new Integer(ABI_PREPAID_MBB_PRODUCT_REF);
			} else {
				throw new IllegalStateException("Product is not in valid state: " + paymentType + "-" + serviceType);
			}
		}
		else {
			// Any payment type other than 1 or 2 ends here, including the default 0 of a newly
			// built object.
			throw new IllegalStateException("Product is not in valid state: " + paymentType + "-" + serviceType);
		}
	}

	public PersonalCustomer getQueryPersonalCustomer() {
		return queryPersonalCustomer;
	}

	public void setQueryPersonalCustomer(PersonalCustomer queryPersonalCustomer) {
		this.queryPersonalCustomer = queryPersonalCustomer;
	}

	public CompanyCustomer getQueryCompanyCustomer() {
		return queryCompanyCustomer;
	}

	public void setQueryCompanyCustomer(CompanyCustomer queryCompanyCustomer) {
		this.queryCompanyCustomer = queryCompanyCustomer;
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
	
	public void setFollowUpDate(FollowUpDate[] followUpDate) {
		this.followUpDate = followUpDate;
	}

	public FollowUpDate[] getFollowUpDate() {
		return followUpDate;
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
	
	public CorporateUserInfo getCorporateUserInfo() {
		return corporateUserInfo;
	}

	public void setCorporateUserInfo(CorporateUserInfo corporateUserInfo) {
		this.corporateUserInfo = corporateUserInfo;
	} 
	
	public NetworkType getNetworkType() {
		return networkType;  
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}
	
	public BarrDebarrInfo getBarrDebarrInfo() {
		return barrDebarrInfo;
	}

	public void setBarrDebarrInfo(BarrDebarrInfo barrDebarrInfo) {
		this.barrDebarrInfo = barrDebarrInfo;
	}
	
	public VpnInfo getVpnInfo() {
		return vpnInfo;
	}

	public void setVpnInfo(VpnInfo vpnInfo) {
		this.vpnInfo = vpnInfo;
	}
	public CreditCardPackageSaleInfo getCreditCardPackageSaleInfo() {
		return creditCardPackageSaleInfo;
	}

	public void setCreditCardPackageSaleInfo(CreditCardPackageSaleInfo creditCardPackageSaleInfo) {
		this.creditCardPackageSaleInfo = creditCardPackageSaleInfo;
	}
	
	public InvoiceDetail getInvoiceDetail() {
		return invoiceDetail;
	}

	public void setInvoiceDetail(InvoiceDetail invoiceDetail) {
		this.invoiceDetail = invoiceDetail;
	}
	
	public UsersRole getUsersRoleId() {
		return usersRoleId;
	}

	public void setUsersRoleId(UsersRole usersRoleId) {
		this.usersRoleId = usersRoleId;
	}
	
	public WpbxModel getWpbxModel() {
		return wpbxModel;
	}

	public void setWpbxModel(WpbxModel wpbxModel) {
		this.wpbxModel = wpbxModel;
	}
	
	/**
	 * Returns the stored array itself, so a caller writing into its slots also changes what
	 * getRatePlan and the origin type setters see.
	 */
	public RatePlan[] getRatePlanAll() {
		return ratePlanAll;
	}

	/**
	 * Stores the array reference as given and recomputes ratePlan from it. Passing null, or an
	 * array without an origin type 1 entry, leaves ratePlan null. Three of the private helpers
	 * below finish through this setter so that ratePlan stays current.
	 */
	public void setRatePlanAll(RatePlan[] ratePlanAll) {
		this.ratePlanAll = ratePlanAll;
		this.ratePlan = getRatePlanByOriginType(1);
	}
	
	public MimzaInfo getMimzaInfo() {
		return mimzaInfo;
	}

	public void setMimzaInfo(MimzaInfo mimzaInfo) {
		this.mimzaInfo = mimzaInfo;
	}
	
	/**
	 * Scans ratePlanAll in order and returns the first non-null entry whose origin type id
	 * matches. Every non-null entry it reaches must have an origin type with an id, or the call
	 * throws NullPointerException. With no match, or with a null or empty array, it returns null,
	 * since found stays false.
	 */
	public RatePlan getRatePlanByOriginType(int ratePlanOriginType) {
		boolean found = false;
		if (ratePlanAll != null && ratePlanAll.length > 0) {
			for (int i = 0; i < ratePlanAll.length; i++) {
				if ((ratePlanAll[i] != null) && (ratePlanAll[i].getRatePlanOriginType().getId().intValue() == ratePlanOriginType)) {
					return ratePlanAll[i];
				}
			}
		}
		if (!found)
			return null;
		return ratePlan;

	}

	/**
	 * Needs a non-null plan with a non-null origin type and id. The check at the top of
	 * setRatePlanAll calls isNull before this, so an absent plan never reaches it from there.
	 */
	private boolean equalsOriginType(int controlRatePlanOriginType, RatePlan controlRatePlan) {
		if (controlRatePlan.getRatePlanOriginType().getId().intValue() == controlRatePlanOriginType)
			return true;
		return false;
	}

	/**
	 * Treats a plan as absent when it is null, has no id, or has id 0. setRatePlanAll reads such a
	 * plan as a request to delete.
	 */
	private boolean isNull(RatePlan controlRatePlan) {
		if ((controlRatePlan == null) || (controlRatePlan.getId() == null) || (controlRatePlan.getId().intValue() == 0))
			return true;
		return false;
	}

	/**
	 * An array counts as empty when it is null or has length zero; both cases send setRatePlanAll
	 * down the create path.
	 */
	private boolean isNull(RatePlan[] controlRatePlanAll) {
		if ((controlRatePlanAll == null) || (controlRatePlanAll.length == 0)){
			return true;
		}
		return false;
	}

	/**
	 * Pushes the ratePlan field into ratePlanAll. A non-null plan overwrites every entry whose
	 * origin type id is 1, or becomes the only entry when the array is null or empty. A null plan
	 * drops the array. Every entry is dereferenced, so a null entry throws NullPointerException.
	 * Example: the array [A type 1, B type 2] with new plan C becomes [C, B]; C's own origin type
	 * is not checked.
	 */
	private void setRatePlanAllFromRatePlan() {
		if (ratePlan != null) {
			if ((ratePlanAll != null) && (ratePlanAll.length != 0)) {
				for (int i = 0; i < ratePlanAll.length; i++) {
					if (ratePlanAll[i].getRatePlanOriginType().getId().intValue() == 1) {
						// Writes into the stored array object itself, so a caller still holding
						// the array passed to setRatePlanAll sees the change.
						ratePlanAll[i] = ratePlan;
					}
				}
			} else {
				final RatePlan[] newRatePlanAll = new RatePlan[1];
				newRatePlanAll[0] = (RatePlan) ratePlan;
				ratePlanAll = newRatePlanAll;
			}
		} else {
			if (ratePlanAll != null) {
				ratePlanAll = null;
			}
		}
	}

	/**
	 * Starts a one-element array for the first plan; an absent plan changes nothing.
	 */
	private void createRatePlanAll(RatePlan newRatePlan) {
		if (isNull(newRatePlan)) {
			return;
		}
		final RatePlan[] newRatePlanAll = new RatePlan[1];
		newRatePlanAll[0] = (RatePlan) newRatePlan;
		setRatePlanAll(newRatePlanAll);
	}

	/**
	 * Overwrites the slot that setRatePlanAll found, then refreshes ratePlan directly, because
	 * this path does not go through setRatePlanAll(RatePlan[]).
	 */
	private void updateForRatePlanAll(int index, RatePlan updateRatePlan) {
		if (isNull(updateRatePlan)) {
			return;
		}
		ratePlanAll[index] = (RatePlan) updateRatePlan;
		ratePlan = getRatePlanByOriginType(1);
	}

	/**
	 * Removes the entry at deleteIndex by writing the absent plan passed in into that slot, then
	 * copying only the entries isNull does not flag into an array one shorter. Example: deleting
	 * type 2 from [A type 1, B type 2, C type 3] gives [A, C], and ratePlan stays A. With a single
	 * entry, both the array and ratePlan become null.
	 */
	private void deleteFromRatePlanAll(int deleteIndex, RatePlan deleteRatePlan) {
		int listIndex = ratePlanAll.length - 1;
		if (listIndex == 0) {
			setRatePlanAll(null);
			return;
		}
		// Marking the slot absent guarantees that at least one entry is skipped, so the copy never
		// overflows the shorter array. Any other absent entries leave trailing nulls.
		ratePlanAll[deleteIndex] = deleteRatePlan;
		int index = 0;
		final RatePlan[] newRatePlanAll = new RatePlan[listIndex];
		for (RatePlan newRatePlan : ratePlanAll) {
			if (!isNull(newRatePlan)) {
				newRatePlanAll[index] = (RatePlan) newRatePlan;
				index++;
			}
		}
		setRatePlanAll(newRatePlanAll);
	}

	/**
	 * Copies the existing entries in order into an array one longer and appends the new plan.
	 * ratePlan is then recomputed, so it changes only when no origin type 1 entry existed before
	 * and the new plan has type 1. Runs only when ratePlanAll is non-empty.
	 */
	private void extendForRatePlanAll(RatePlan extendedRatePlan) {
		if (isNull(extendedRatePlan)) {
			return;
		}
		int index = 0;
		final RatePlan[] newRatePlanAll = new RatePlan[ratePlanAll.length + 1];
		for (RatePlan newRatePlan : ratePlanAll) {
			newRatePlanAll[index] = (RatePlan) newRatePlan;
			index++;
		}
		newRatePlanAll[index] = (RatePlan) extendedRatePlan;
		setRatePlanAll(newRatePlanAll);
	}

	/**
	 * Adds, replaces or removes the plan for one origin type. A present plan must carry that
	 * origin type, or IllegalArgumentException is thrown; an absent plan, as isNull judges it,
	 * asks for removal. Example: with [A type 1, B type 2], passing type 2 with plan C of type 2
	 * gives [A, C]. Passing type 3 with D of type 3 gives [A, B, D]. Passing type 2 with null
	 * gives [A].
	 */
	public void setRatePlanAll(int ratePlanOriginType, RatePlan processRatePlan) {
		if ((isNull(processRatePlan)) || (equalsOriginType(ratePlanOriginType, processRatePlan))) {
			// nothing
		} else {
			throw new IllegalArgumentException(
					"RatePlanOriginType bilgisi uyumsuz. Güncelleme yapmak istiyorsanız; işlem yapmak istediğiniz ratePlanOriginType ile ratePlan objesinin origin type bilgisi aynı olmalıdır.");
		}
		int processType = NOTHING;
		int index = 0;
		if (!isNull(ratePlanAll)) {
			// Only the first entry of the matching origin type is acted on, and index then holds
			// its position. Every entry reached must be non-null and have an origin type id.
			for (RatePlan oldRatePlan : ratePlanAll) {
				if (equalsOriginType(ratePlanOriginType, oldRatePlan)) {
					if (isNull(processRatePlan)) {
						processType = DELETE;
					} else {
						processType = UPDATE;
					}
					break;
				}
				index++;
			}
			// No entry of that type plus a present plan means append. An absent plan with no match
			// leaves NOTHING, so deleting a type that is not there does nothing.
			if ((processType == NOTHING) && (!isNull(processRatePlan))) {
				processType = EXTEND;
			}
		} else {
			// With no array, only a present plan creates one; an absent plan again does nothing.
			if (!isNull(processRatePlan)) {
				processType = CREATE;
			}
		}
		switch (processType) {
		case CREATE:
			createRatePlanAll(processRatePlan);
			break;
		case UPDATE:
			updateForRatePlanAll(index, processRatePlan);
			break;
		case DELETE:
			deleteFromRatePlanAll(index, processRatePlan);
			break;
		case EXTEND:
			extendForRatePlanAll(processRatePlan);
			break;
		default:
			break;
		}
	}

	public Long getReferenceGsmno() {
		return referenceGsmno;
	}

	public void setReferenceGsmno(Long referenceGsmno) {
		this.referenceGsmno = referenceGsmno;
	}

	public String getStaticIp() {
		return staticIp;
	}

	public void setStaticIp(String staticIp) {
		this.staticIp = staticIp;
	}

	public String getCallerType() {
		return callerType;
	}

	public void setCallerType(String callerType) {
		this.callerType = callerType;
	}

	/**
	 * Returns the PersonalCustomer stored as user, a field separate from entryUser and modifyUser,
	 * which hold User objects.
	 */
	public PersonalCustomer getUser(){
		return user;
	}
	
	public void setUser(PersonalCustomer user ){
		this.user = user;
	}
}
