/*
 * Stand-in for the CAMMAN obligation model's contact information (outside SOAP data class).
 */
package com.sysabex.marsalman.camman.obligation.data.model;

/**
 * Contact bean of eight strings that has setters only.
 */
public class ContactInfo {
	private String address1;
	private String address2;
	private String address3;
	private String city;
	private String companyName;
	private String name;
	private String surName;
	private String zipCode;

	public void setAddress1(String address1) { this.address1 = address1; }
	public void setAddress2(String address2) { this.address2 = address2; }
	public void setAddress3(String address3) { this.address3 = address3; }
	public void setCity(String city) { this.city = city; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	public void setName(String name) { this.name = name; }
	public void setSurName(String surName) { this.surName = surName; }
	public void setZipCode(String zipCode) { this.zipCode = zipCode; }
}
