/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

/**
 * This stub has setters only, so nothing set here can be read back; a bean generated by Axis also
 * has a getter for each property and the type metadata used to serialize it.
 */
public class TcAccountAddressIntegration implements java.io.Serializable {

	private String addressType;
	private String city;
	private String country;
	private String county;
	private String dataSource;
	private String emailAddress;
	private String id;
	private String initialContext;
	private String phoneNumber;
	private String postalCode;
	private String province;
	private String streetAddress;
	private String streetAddress2;
	private String streetAddress3;
	private String subDistrict;
	private String usageType;
	private String village;

	public TcAccountAddressIntegration() {
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitialContext(String initialContext) {
		this.initialContext = initialContext;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public void setStreetAddress2(String streetAddress2) {
		this.streetAddress2 = streetAddress2;
	}

	public void setStreetAddress3(String streetAddress3) {
		this.streetAddress3 = streetAddress3;
	}

	public void setSubDistrict(String subDistrict) {
		this.subDistrict = subDistrict;
	}

	public void setUsageType(String usageType) {
		this.usageType = usageType;
	}

	public void setVillage(String village) {
		this.village = village;
	}

}
