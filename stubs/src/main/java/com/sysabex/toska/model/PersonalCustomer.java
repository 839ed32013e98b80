/*
 * Stand-in for the Toska CRM client library's model class PersonalCustomer (outside code, not served anywhere): a
 * private person's customer record.
 */
package com.sysabex.toska.model;

public class PersonalCustomer extends Customer {

	private PersonalInfo personalInfo = new PersonalInfo();

	public PersonalCustomer() {
	}

	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	public void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}
}
