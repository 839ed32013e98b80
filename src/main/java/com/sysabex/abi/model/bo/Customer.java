package com.sysabex.abi.model.bo;

import com.sysabex.abi.model.CustomerMarketingData;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class of CompanyCustomer. The audit users are com.sysabex.abi.model.User, a different
 * class from the User in this package.
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = -4502681180073642130L;

	private Long id;
	
	/**
	 * Dates are stored and returned by reference, so changing one from outside changes this
	 * object.
	 */
	private Date entryDate;
	
	private com.sysabex.abi.model.User entryUser;
	
	private Date modifyDate;
	
	private com.sysabex.abi.model.User modifyUser;
	
	private com.sysabex.abi.model.Exemption taxExempt; // the status of the customer from tax exemption
	
	/**
	 * The setter keeps the array passed in and the getter returns it, so edits to its elements by
	 * a caller show up here. It may be null or empty.
	 */
	private com.sysabex.abi.model.Address[] addresses;
	
	private String taxOffice;
	
	private String taxNo;
	
	/**
	 * Telephone, gsm, fax and email are separate Address fields; nothing here keeps them in line
	 * with the addresses array.
	 */
	private com.sysabex.abi.model.Address telephone;
	
	private com.sysabex.abi.model.Address gsm;
	
	private com.sysabex.abi.model.Address fax;
	
	private com.sysabex.abi.model.Address email;
	
	private CustomerMarketingData customerMarketingData;

	public com.sysabex.abi.model.Address[] getAddresses() {
		return addresses;
	}

	public void setAddresses(com.sysabex.abi.model.Address[] addresses) {
		this.addresses = addresses;
	}

	public com.sysabex.abi.model.Address getEmail() {
		return email;
	}

	public void setEmail(com.sysabex.abi.model.Address email) {
		this.email = email;
	}

	/**
	 * @return the entryDate
	 */
	public Date getEntryDate() {
		return entryDate;
	}

	/**
	 * @param entryDate the entryDate to set
	 */
	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	/**
	 * @return the entryUser
	 */
	public com.sysabex.abi.model.User getEntryUser() {
		return entryUser;
	}

	/**
	 * @param entryUser the entryUser to set
	 */
	public void setEntryUser(com.sysabex.abi.model.User entryUser) {
		this.entryUser = entryUser;
	}

	public com.sysabex.abi.model.Address getFax() {
		return fax;
	}

	public void setFax(com.sysabex.abi.model.Address fax) {
		this.fax = fax;
	}

	public com.sysabex.abi.model.Address getGsm() {
		return gsm;
	}

	public void setGsm(com.sysabex.abi.model.Address gsm) {
		this.gsm = gsm;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the modifyDate
	 */
	public Date getModifyDate() {
		return modifyDate;
	}

	/**
	 * @param modifyDate the modifyDate to set
	 */
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	/**
	 * @return the modifyUser
	 */
	public com.sysabex.abi.model.User getModifyUser() {
		return modifyUser;
	}

	/**
	 * @param modifyUser the modifyUser to set
	 */
	public void setModifyUser(com.sysabex.abi.model.User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public com.sysabex.abi.model.Exemption getTaxExempt() {
		return taxExempt;
	}

	public void setTaxExempt(com.sysabex.abi.model.Exemption taxExempt) {
		this.taxExempt = taxExempt;
	}

	public String getTaxOffice() {
		return taxOffice;
	}

	public void setTaxOffice(String taxOffice) {
		this.taxOffice = taxOffice;
	}

	public com.sysabex.abi.model.Address getTelephone() {
		return telephone;
	}

	public void setTelephone(com.sysabex.abi.model.Address telephone) {
		this.telephone = telephone;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}
	
	 public CustomerMarketingData getCustomerMarketingData() {
		return customerMarketingData;
	}

	public void setCustomerMarketingData(CustomerMarketingData customerMarketingData) {
		this.customerMarketingData = customerMarketingData;
	}


}
