/*
 * Stand-in for the Toska CRM client library's model class StreetAddress (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class StreetAddress extends AddressInfo {

	private String address1;
	private String address2;
	private String address3;
	private Integer avenueCode;
	private String avenueName;
	private String blockName;
	private String buildingNumber;
	private Integer cityCode;
	private Integer countryCode;
	private Integer districtCode;
	private String districtName;
	private Integer id;
	private String location;
	private String organization;
	private Integer quarterCode;
	private String siteName;
	private Integer streetCode;
	private String streetName;
	private Integer villageCode;
	private String zipCode;

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getAddress3() {
		return address3;
	}

	public Integer getAvenueCode() {
		return avenueCode;
	}

	public String getAvenueName() {
		return avenueName;
	}

	public String getBlockName() {
		return blockName;
	}

	public String getBuildingNumber() {
		return buildingNumber;
	}

	public Integer getCityCode() {
		return cityCode;
	}

	public Integer getCountryCode() {
		return countryCode;
	}

	public Integer getDistrictCode() {
		return districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public Integer getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public String getOrganization() {
		return organization;
	}

	public Integer getQuarterCode() {
		return quarterCode;
	}

	public String getSiteName() {
		return siteName;
	}

	public Integer getStreetCode() {
		return streetCode;
	}

	public String getStreetName() {
		return streetName;
	}

	public Integer getVillageCode() {
		return villageCode;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public void setCityCode(Integer cityCode) {
		this.cityCode = cityCode;
	}

	public void setCountryCode(Integer countryCode) {
		this.countryCode = countryCode;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
