/*
 * Stand-in for the Toska CRM client library's model class CompanyCustomer (outside code, not served anywhere): a
 * company's customer record.
 */
package com.sysabex.toska.model;

public class CompanyCustomer extends Customer {

	private CompanyInfo companyInfo = new CompanyInfo();

	public CompanyInfo getCompanyInfo() {
		return companyInfo;
	}
}
