package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * <p>
 * The <code>CompanyCustomer</code> is a value object class to hold data about company customers
 */
public class CompanyCustomer extends Customer implements Serializable {
	
	/**
	 * Serializing a company customer also writes the linked PersonalCustomer and Option objects,
	 * which must then be Serializable.
	 */
	private static final long serialVersionUID = 810707700034999839L;
	
	/** Corporate customer's name */
	private String companyName;
	
	/** Authorized person is linked to personal customer */
	private PersonalCustomer authorizedPerson;
	
	/** contact persone is linked to personal customer */
	private PersonalCustomer contactPerson;
	
	/** trade area */
	private Option tradeArea;
	
	/** Corporate customer's registration number */
	private String registrationNo;
	
	/** Corporate customer's registration office */
	private String registrationOffice;
	
	/** employee count */
	private Option employeeCount;
	
	/** branch count */
	private Integer branchCount;
	
	private PersonalCustomer[] specialPassAuthorizedPerson;
	
	/** fieldEmployee */
	private Integer fieldEmployeeCount;
	
	/** officeEmployee */
	private Integer officeEmployeeCount;
	
	/** sahis mı şirket mi */
	private Integer sahisSirket;
	
	/**
	 * This method returns authorized person
	 * 
	 * @return PersonalCustomer authorized person
	 */
	public PersonalCustomer getAuthorizedPerson() {
		return authorizedPerson;
	}
	
	/**
	 * This method sets authorized person
	 * 
	 * @param authorizedPerson PersonalCustomer
	 */
	public void setAuthorizedPerson(PersonalCustomer authorizedPerson) {
		// authorizedPerson and contactPerson are separate references, and the same
		// PersonalCustomer may be set as both.
		this.authorizedPerson = authorizedPerson;
	}
	
	/**
	 * This method returns branch count
	 * 
	 * @return branch count
	 */
	public Integer getBranchCount() {
		return branchCount;
	}
	
	/**
	 * This method sets branch count
	 * 
	 * @param branchCount Integer branch count
	 */
	public void setBranchCount(Integer branchCount) {
		this.branchCount = branchCount;
	}
	
	/**
	 * This method returns company name
	 * 
	 * @return String company name
	 */
	public String getCompanyName() {
		return companyName;
	}
	
	/**
	 * This method sets company name
	 * 
	 * @param companyName Stirng company name
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	/**
	 * This method returns contact person
	 * 
	 * @return PersonalCustomer contact person
	 */
	public PersonalCustomer getContactPerson() {
		return contactPerson;
	}
	
	/**
	 * This method sets contact person
	 * 
	 * @param contactPerson PersonalCustomer contact person
	 */
	public void setContactPerson(PersonalCustomer contactPerson) {
		this.contactPerson = contactPerson;
	}
	
	/**
	 * This method returns employee count
	 * 
	 * @return Option employee count
	 */
	public Option getEmployeeCount() {
		return employeeCount;
	}
	
	/**
	 * This method sets employee count
	 * 
	 * @param employeeCount Option employee count
	 */
	public void setEmployeeCount(Option employeeCount) {
		// employeeCount is an Option, while branchCount and the field and office counts are plain
		// Integers. Nothing keeps the Option in step with those counts.
		this.employeeCount = employeeCount;
	}
	
	/**
	 * This method returns registartion no
	 * 
	 * @return String registration no
	 */
	public String getRegistrationNo() {
		return registrationNo;
	}
	
	/**
	 * This method sets registration no
	 * 
	 * @param registrationNo String registration no
	 */
	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}
	
	/**
	 * This method returns registration office
	 * 
	 * @return String registration office
	 */
	public String getRegistrationOffice() {
		return registrationOffice;
	}
	
	/**
	 * This method sets registration office
	 * 
	 * @param registrationOffice String registration office
	 */
	public void setRegistrationOffice(String registrationOffice) {
		this.registrationOffice = registrationOffice;
	}
	
	/**
	 * This method returns trade area Option trade area
	 */
	public Option getTradeArea() {
		return tradeArea;
	}
	
	/**
	 * This method sets trade area
	 * 
	 * @param tradeArea Option trade area
	 */
	public void setTradeArea(Option tradeArea) {
		this.tradeArea = tradeArea;
	}
	
	/**
	 * This method returns fieldEmployeeCount Integer field employee count
	 */
	public Integer getFieldEmployeeCount() {
		return fieldEmployeeCount;
	}
	
	/**
	 * This method sets field employee field
	 * 
	 * @param fieldEmployeeCount Integer field employee field
	 */
	public void setFieldEmployeeCount(Integer fieldEmployeeCount) {
		this.fieldEmployeeCount = fieldEmployeeCount;
	}
	
	/**
	 * This method returns officeEmployeeCount Integer office employee count
	 */
	public Integer getOfficeEmployeeCount() {
		return officeEmployeeCount;
	}
	
	/**
	 * This method sets office employee count
	 * 
	 * @param officeEmployeeCount Integer office employee count
	 */
	public void setOfficeEmployeeCount(Integer officeEmployeeCount) {
		// No check ties fieldEmployeeCount and officeEmployeeCount to each other or to
		// employeeCount.
		this.officeEmployeeCount = officeEmployeeCount;
	}
	
	/**
	 * @return the specialPassAuthorizedPerson
	 */
	public PersonalCustomer[] getSpecialPassAuthorizedPerson() {
		return specialPassAuthorizedPerson;
	}
	
	/**
	 * @param specialPassAuthorizedPerson the specialPassAuthorizedPerson to set
	 */
	public void setSpecialPassAuthorizedPerson(PersonalCustomer[] specialPassAuthorizedPerson) {
		// The array is stored by reference, not copied. Changing its elements afterwards, or
		// through the returned array, changes this customer. Null and empty arrays are both
		// accepted.
		this.specialPassAuthorizedPerson = specialPassAuthorizedPerson;
	}
	
	public Integer getSahisSirket() {
		return sahisSirket;
	}
	
	public void setSahisSirket(Integer sahisSirket) {
		// Any Integer is stored, including null; isSahisSirket depends on the value stored here.
		this.sahisSirket = sahisSirket;
	}
	
	public boolean isSahisSirket() {
		// True only when sahisSirket is 1; 0, 2 or any other value gives false. A null sahisSirket
		// makes the unboxing throw NullPointerException, so set it before calling.
		if (1 == getSahisSirket().intValue()) {
			return true;
		}
		
		return false;
	}
	
}
