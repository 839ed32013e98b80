/*
 * Holds a customer's record as a serializable bean: identity, audit stamps, tax and notary data,
 * contact points, addresses and products, a linked order, relation ids, marketing data,
 * preferences and linked personal customers. Nearly every method reads or writes one field with no
 * checks or copying, so callers share the arrays and objects they pass in. Only getCustomerType
 * and getCustomerTypeId compute anything. Each chooses between paired constants by testing whether
 * the runtime object is a CompanyCustomer.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class Customer implements Serializable {

	/**
	 * Label returned by getCustomerType for CompanyCustomer instances; CUSTTYPE_CUSTOMER is
	 * returned for every other instance.
	 */
	public static final String CUSTTYPE_COMPANY = "Şirket";
	public static final String CUSTTYPE_CUSTOMER = "Şahıs";
	
	/**
	 * Numeric counterparts of the two labels, returned by getCustomerTypeId: personal is 1 and
	 * company is 2. getCustomerType and getCustomerTypeId must change together so the label and
	 * the id keep matching.
	 */
	public static final int ABI_PERSONAL_CUSTOMER_REF = 1;
	public static final int ABI_COMPANY_CUSTOMER_REF = 2;
	
	/**
	 * Kept fixed so serialized Customer objects stay readable across builds; changing it makes
	 * earlier serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4502681180073642130L;
	
	private Long id;
    private Date entryDate;
    private User entryUser;
    private Date modifyDate;
    private User modifyUser;
    private Exemption taxExempt;
    /**
     * The setters store these arrays and the getters return the same reference, so a caller that
     * edits a returned array edits this customer's contents.
     */
    private Address[] addresses;
    private Product[] products;
    private String taxOffice;
    private String taxNo;
    /**
     * Telephone, GSM, fax and e-mail are each kept as an Address object rather than as a string.
     */
    private Address telephone;
    private Address gsm;
    private Address fax;
    private Address email;
    private Order order;
    private String notaryName;
    private Date notaryValidationDate;
    private String notaryDocumentNo;
    
    /**
     * The relation ids are Long wrappers, so an unset value is null, and unboxing it to long
     * throws NullPointerException.
     */
    private Long ncstRel;
    private Long parentNcstRel; 
    private Long childNcstRel;
    
	private CustomerMarketingData customerMarketingData;
    
	/**
	 * Typed as PersonalCustomer, so only that type or its subtypes can be set here, whatever the
	 * runtime type of the owning customer.
	 */
	private PersonalCustomer representativeCustomer;
    private PersonalCustomer correctionCustomer;
    
    /**
     * Customer display & provisning ayarlarini barindirir.
     */
    private CustomerPreferences customerPreferences; 
    
    /**
     * Integer rather than int, so null means no value was set; code that compares this value or
     * unboxes it must handle null first.
     */
    private Integer identityVerified;

    public Address[] getAddresses() {
			return addresses;
	}

	public void setAddresses(Address[] addresses) {
		this.addresses = addresses;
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

	public Address getFax() {
			return fax;
	}

	public void setFax(Address fax) {
		this.fax = fax;
	}

	public Address getGsm() {
			return gsm;
	}

	public void setGsm(Address gsm) {
		this.gsm = gsm;
	}

	public Long getId() {
			return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Product[] getProducts() {
			return products;
	}

	public void setProducts(Product[] products) {
		this.products = products;
	}

	public Exemption getTaxExempt() {
			return taxExempt;
	}

	public void setTaxExempt(Exemption taxExempt) {
		this.taxExempt = taxExempt;
	}

	public String getTaxOffice() {
			return taxOffice;
	}

	public void setTaxOffice(String taxOffice) {
		this.taxOffice = taxOffice;
	}

	public Address getTelephone() {
			return telephone;
	}

	public void setTelephone(Address telephone) {
		this.telephone = telephone;
	}

	/**
	 * @return Returns the order.
	 */
	public Order getOrder() {
		return order;
	}

	/**
	 * @param order The order to set.
	 */
	public void setOrder(Order order) {
		this.order = order;
	}

	/**
	 * @return Returns the taxNo.
	 */
	public String getTaxNo() {
		return taxNo;
	}

	/**
	 * @param taxNo The taxNo to set.
	 */
	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	

	/**
	 * @return the identityVerified
	 */
	public Integer getIdentityVerified() {
		return identityVerified;
	}

	/**
	 * @param identityVerified the identityVerified to set
	 */
	public void setIdentityVerified(Integer identityVerified) {
		this.identityVerified = identityVerified;
	}

	/**
	 * Chooses the label by runtime type alone and reads no field: a CompanyCustomer, or any
	 * subclass of it, yields CUSTTYPE_COMPANY, and a plain Customer or any other subclass yields
	 * CUSTTYPE_CUSTOMER.
	 */
	public String  getCustomerType() {
		String custType = CUSTTYPE_CUSTOMER; 
		if( this instanceof CompanyCustomer ) {
			custType = CUSTTYPE_COMPANY;
        }
		return custType;
	}	
	 
	/**
	 * Uses the same instanceof test as getCustomerType but returns the numeric code, e.g. 2 for a
	 * CompanyCustomer and 1 for anything else.
	 */
	public int getCustomerTypeId(){
		int retValue = ABI_PERSONAL_CUSTOMER_REF;
		if( this instanceof CompanyCustomer ) {
			retValue = ABI_COMPANY_CUSTOMER_REF;
        }
		return retValue;
	}

	/**
	 * @return Returns the notaryName.
	 */
	public String getNotaryName() {
		return notaryName;
	}

	/**
	 * @param notaryName The notaryName to set.
	 */
	public void setNotaryName(String notaryName) {
		this.notaryName = notaryName;
	}

	/**
	 * @return Returns the notaryValidationDate.
	 */
	public Date getNotaryValidationDate() {
		return notaryValidationDate;
	}

	/**
	 * @param notaryValidationDate The notaryValidationDate to set.
	 */
	public void setNotaryValidationDate(Date notaryValidationDate) {
		this.notaryValidationDate = notaryValidationDate;
	}

	/**
	 * @return Returns the notaryDocumentNo.
	 */
	public String getNotaryDocumentNo() {
		return notaryDocumentNo;
	}

	/**
	 * @param notaryDocumentNo The notaryDocumentNo to set.
	 */
	public void setNotaryDocumentNo(String notaryDocumentNo) {
		this.notaryDocumentNo = notaryDocumentNo;
	}

	/**
	 * @return the representativeCustomer
	 */
	public PersonalCustomer getRepresentativeCustomer() {
		return representativeCustomer;
	}

	/**
	 * @param representativeCustomer the representativeCustomer to set
	 */
	public void setRepresentativeCustomer(PersonalCustomer representativeCustomer) {
		this.representativeCustomer = representativeCustomer;
	}

	/**
	 * @return the correctionCustomer
	 */
	public PersonalCustomer getCorrectionCustomer() {
		return correctionCustomer;
	}

	/**
	 * @param correctionCustomer the correctionCustomer to set
	 */
	public void setCorrectionCustomer(PersonalCustomer correctionCustomer) {
		this.correctionCustomer = correctionCustomer;
	}

	/**
	 * @return the customerMarketingData
	 */
	public CustomerMarketingData getCustomerMarketingData() {
		return customerMarketingData;
	}

	/**
	 * @param customerMarketingData the customerMarketingData to set
	 */
	public void setCustomerMarketingData(
			CustomerMarketingData customerMarketingData) {
		this.customerMarketingData = customerMarketingData;
	}

	/**
	 * Returns the held preferences object itself, or null when none has been set.
	 */
	public CustomerPreferences getCustomerPreferences() {
		return customerPreferences;
	}

	public void setCustomerPreferences(CustomerPreferences customerPreferences) {
		this.customerPreferences = customerPreferences;
	}

	public Long getNcstRel() {
		return ncstRel;
	}

	public void setNcstRel(Long ncstRel) {
		this.ncstRel = ncstRel;
	}

	public Long getParentNcstRel() {
		return parentNcstRel;
	}

	public void setParentNcstRel(Long parentNcstRel) {
		this.parentNcstRel = parentNcstRel;
	}

	public Long getChildNcstRel() {
		return childNcstRel;
	}

	public void setChildNcstRel(Long childNcstRel) {
		this.childNcstRel = childNcstRel;
	}

	
}
