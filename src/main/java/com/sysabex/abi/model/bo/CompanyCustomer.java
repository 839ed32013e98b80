/*
 * Extends the bo Customer with company data: name, registration number and office, an authorized
 * and a contact person as PersonalCustomer, trade area and employee count as model Option values,
 * Integer branch and staff counts, and the sahisSirket code. The Integer code is exposed twice,
 * raw through getSahisSirket and as a boolean through isSahisSirket.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class CompanyCustomer extends Customer implements Serializable {

	private static final long serialVersionUID = 810707700034999839L;

	private String companyName;
	
	/**
	 * Both persons are held by reference, so the same PersonalCustomer may be set as both
	 * authorized and contact person, and nothing here requires either to be set.
	 */
	private PersonalCustomer authorizedPerson;
	
	private PersonalCustomer contactPerson;
	
	private com.sysabex.abi.model.Option tradeArea;
	
	private String registrationNo;
	
	private String registrationOffice;
	
	/**
	 * An Option, separate from fieldEmployeeCount and officeEmployeeCount; nothing here sums those
	 * counts or checks them against this value.
	 */
	private com.sysabex.abi.model.Option employeeCount;
	
	/**
	 * Boxed counts stay null when unset rather than reading as 0.
	 */
	private Integer branchCount;
	
	private Integer fieldEmployeeCount;
	
	private Integer officeEmployeeCount;
	
	private Integer sahisSirket;

	public PersonalCustomer getAuthorizedPerson() {
		return authorizedPerson;
	}

	public void setAuthorizedPerson(PersonalCustomer authorizedPerson) {
		this.authorizedPerson = authorizedPerson;
	}

	public Integer getBranchCount() {
		return this.branchCount;
	}

	public void setBranchCount(Integer branchCount) {
		this.branchCount = branchCount;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public PersonalCustomer getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(PersonalCustomer contactPerson) {
		this.contactPerson = contactPerson;
	}

	public com.sysabex.abi.model.Option getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(com.sysabex.abi.model.Option employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getRegistrationNo() {
		return registrationNo;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	public String getRegistrationOffice() {
		return registrationOffice;
	}

	public void setRegistrationOffice(String registrationOffice) {
		this.registrationOffice = registrationOffice;
	}

	public com.sysabex.abi.model.Option getTradeArea() {
		return tradeArea;
	}

	public void setTradeArea(com.sysabex.abi.model.Option tradeArea) {
		this.tradeArea = tradeArea;
	}

	/**
	 * @return the fieldEmployeeCount
	 */
	public Integer getFieldEmployeeCount() {
		return fieldEmployeeCount;
	}

	/**
	 * @param fieldEmployeeCount the fieldEmployeeCount to set
	 */
	public void setFieldEmployeeCount(Integer fieldEmployeeCount) {
		this.fieldEmployeeCount = fieldEmployeeCount;
	}

	/**
	 * @return the officeEmployeeCount
	 */
	public Integer getOfficeEmployeeCount() {
		return officeEmployeeCount;
	}

	/**
	 * @param officeEmployeeCount the officeEmployeeCount to set
	 */
	public void setOfficeEmployeeCount(Integer officeEmployeeCount) {
		this.officeEmployeeCount = officeEmployeeCount;
	}
	
	public Integer getSahisSirket() {
		return sahisSirket;
	}

	public void setSahisSirket(Integer sahisSirket) {
		this.sahisSirket = sahisSirket;
	}

	/**
	 * True only when the code is exactly 1: after setSahisSirket(1) it returns true, while null, 0
	 * or 2 all give false.
	 */
	public boolean isSahisSirket() {
		// Null is tested first, so intValue is never called on a missing code, which would throw
		// NullPointerException.
		if (this.getSahisSirket() != null && 1 == this.getSahisSirket().intValue()) {
			return true;
		} else {
			return false;
		}
	}
}
