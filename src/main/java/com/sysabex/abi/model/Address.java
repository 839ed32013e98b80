package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * The <code>Address</code> is a value object class to hold data about address.
 */
public class Address implements Serializable {
	
	/**
	 * Deserialization rejects data written with a different value, so changing it breaks reading
	 * stored or transmitted addresses. The class has no equals or hashCode of its own, so two
	 * addresses compare by identity.
	 */
	private static final long serialVersionUID = -4876436192342116042L;
	
	/** Identification for address. */
	private Long id;
	
	/** Address line 1 */
	private String address1;
	
	/** address line 2 */
	private String address2;
	
	/** address line 3 */
	private String address3;
	
	/** postal code */
	private String postalCode;
	
	/** city */
	private Integer city;
	
	/** country */
	private Integer country;
	
	/** the date when the entry was created */
	private Date entryDate;
	
	/** user who created */
	private User entryUser;
	
	/** the date when the entry was modified */
	private Date modifyDate;
	
	/** user who modified */
	private User modifyUser;
	
	/** address line ref type */
	private Integer addresRefType;
	
	/** address line usage */
	private Integer addressRefUsage;
	
	/** county */
	private Integer county;
	
	/** quarter */
	private Integer quarter;
	
	/** village */
	private Integer village;
	
	/** DistirctName */
	private String districtName;
	
	/** avenue */
	private Integer avenue;
	
	/** avenueName */
	private String avenueName;
	
	/** street */
	private Integer street;
	
	/** streetName */
	private String streetName;
	
	/**
	 * The building site.
	 */
	private String site;
	
	/** location */
	private String location;
	
	/** block name */
	private String blockName;
	
	/** building no */
	private String buildingNo;
	
	/** flattNo */
	private String flatNo;
	
	/** Organzation */
	private String organization;
	
	/** to hold AddressLine4 parameter from mns */
	private String address4;
	
	/** to indicate if address is decoupled address or not */
	private Integer decoupled;
	
	/**
	 * This method returns address1
	 * 
	 * @return String address1
	 */
	public String getAddress1() {
		return address1;
	}
	
	/**
	 * This method sets Address1
	 * 
	 * @param address1 String address line 1
	 */
	public void setAddress1(String address1) {
		// No trimming, length check or null check is done; the string is stored as given.
		this.address1 = address1;
	}
	
	/**
	 * This method returns address2
	 * 
	 * @return String address2
	 */
	public String getAddress2() {
		return address2;
	}
	
	/**
	 * This method sets address2
	 * 
	 * @param address2 String address line 2
	 */
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	
	/**
	 * This method returns address3
	 * 
	 * @return String address3
	 */
	public String getAddress3() {
		return address3;
	}
	
	/**
	 * This method sets address3
	 * 
	 * @param address3 String address line 3
	 */
	public void setAddress3(String address3) {
		this.address3 = address3;
	}
	
	/**
	 * This method returns city
	 * 
	 * @return Integer city
	 */
	public Integer getCity() {
		return city;
	}
	
	/**
	 * This method sets city
	 * 
	 * @param city Integer city
	 */
	public void setCity(Integer city) {
		// Stored as an Integer; any value, including null, is accepted without a range check.
		this.city = city;
	}
	
	/**
	 * 
	 * This method returns country
	 * 
	 * @return Integer country
	 */
	public Integer getCountry() {
		return country;
	}
	
	/**
	 * This method sets country
	 * 
	 * @param country Integer country
	 */
	public void setCountry(Integer country) {
		this.country = country;
	}
	
	/**
	 * This method returns entry date
	 * 
	 * @return Date entry date
	 */
	public Date getEntryDate() {
		return entryDate;
	}
	
	/**
	 * This method sets entry date
	 * 
	 * @param entryDate Date entry date
	 */
	public void setEntryDate(Date entryDate) {
		// The Date is kept by reference, not copied. Later changes to the passed object, or to the
		// one getEntryDate returns, change this address.
		this.entryDate = entryDate;
	}
	
	/**
	 * This method returns entry user
	 * 
	 * @return User entry user
	 */
	public User getEntryUser() {
		return entryUser;
	}
	
	/**
	 * This method sets entryUser
	 * 
	 * @param entryUser User entry user
	 */
	public void setEntryUser(User entryUser) {
		// The field is not transient, so serializing this address also serializes the referenced
		// User. User must then be Serializable whenever an entry user is set.
		this.entryUser = entryUser;
	}
	
	/**
	 * This method returns id
	 * 
	 * @return Long id
	 */
	public Long getId() {
		// Long, null until assigned; nothing here generates or validates it.
		return id;
	}
	
	/**
	 * This method sets id
	 * 
	 * @param id Long id
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * This method returns modify date
	 * 
	 * @return Date modify date
	 */
	public Date getModifyDate() {
		return modifyDate;
	}
	
	/**
	 * This method sets modify date
	 * 
	 * @param modifyDate Date modifyDate
	 */
	public void setModifyDate(Date modifyDate) {
		// As with the entry date, the modify date is shared with the caller, not copied.
		this.modifyDate = modifyDate;
	}
	
	/**
	 * This method returns modify user
	 * 
	 * @return User modifyUser
	 */
	public User getModifyUser() {
		return modifyUser;
	}
	
	/**
	 * This method sets modify user
	 * 
	 * @param modifyUser User modify user
	 */
	public void setModifyUser(User modifyUser) {
		// Like entryUser, this User is held by reference and serialized with the address.
		this.modifyUser = modifyUser;
	}
	
	/**
	 * This method returns postal code
	 * 
	 * @return String postal code
	 */
	public String getPostalCode() {
		return postalCode;
	}
	
	/**
	 * This method sets postal code
	 * 
	 * @param postalCode String postal code
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	
	/**
	 * This method returns avenue
	 * 
	 * @return Integer avenue
	 */
	public Integer getAvenue() {
		return avenue;
	}
	
	/**
	 * This method sets avenue
	 * 
	 * @param avenue Integer avenue
	 */
	public void setAvenue(Integer avenue) {
		// The avenue code and avenueName are stored independently, and setting one never updates
		// or clears the other. The same holds for street and streetName.
		this.avenue = avenue;
	}
	
	/**
	 * This method returns avenue name
	 * 
	 * @return String avenue name
	 */
	public String getAvenueName() {
		return avenueName;
	}
	
	/**
	 * This method sets avenueName
	 * 
	 * @param avenueName String avenue name
	 */
	public void setAvenueName(String avenueName) {
		this.avenueName = avenueName;
	}
	
	/**
	 * This method returns blockName
	 * 
	 * @return String blockName
	 */
	public String getBlockName() {
		return blockName;
	}
	
	/**
	 * This method sets blockName
	 * 
	 * @param blockName String blockName
	 */
	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}
	
	/**
	 * This method returns buildingNo
	 * 
	 * @return String buildingNo
	 */
	public String getBuildingNo() {
		return buildingNo;
	}
	
	/**
	 * This method sets buildingNo
	 * 
	 * @param buildingNo String buildingNo
	 */
	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}
	
	/**
	 * This method returns county
	 * 
	 * @return Integer county
	 */
	public Integer getCounty() {
		return county;
	}
	
	/**
	 * This method sets county
	 * 
	 * @param county Integer county
	 */
	public void setCounty(Integer county) {
		this.county = county;
	}
	
	/**
	 * This method returns districtName
	 * 
	 * @return String districtName
	 */
	public String getDistrictName() {
		// districtName is free text with no numeric counterpart here, unlike county, quarter and
		// village.
		return districtName;
	}
	
	/**
	 * This method sets districtName
	 * 
	 * @param districtName String districtName
	 */
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	
	/**
	 * This method returns flatNo
	 * 
	 * @return String flatNo
	 */
	public String getFlatNo() {
		return flatNo;
	}
	
	/**
	 * This method sets flatNo
	 * 
	 * @param flatNo String flatNo
	 */
	public void setFlatNo(String flatNo) {
		this.flatNo = flatNo;
	}
	
	/**
	 * This method returns organization String organization
	 */
	public String getOrganization() {
		return organization;
	}
	
	/**
	 * This method sets organization
	 * 
	 * @param organization
	 */
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	
	public Integer getQuarter() {
		return quarter;
	}
	
	public void setQuarter(Integer quarter) {
		this.quarter = quarter;
	}
	
	/**
	 * @return the building site
	 */
	public String getSite() {
		return this.site;
	}
	
	/**
	 * @param string the building site
	 */
	public void setSite(final String string) {
		this.site = string;
	}
	
	public Integer getStreet() {
		return street;
	}
	
	public void setStreet(Integer street) {
		this.street = street;
	}
	
	public String getStreetName() {
		return streetName;
	}
	
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}
	
	public Integer getVillage() {
		return village;
	}
	
	public void setVillage(Integer village) {
		this.village = village;
	}
	
	public Integer getAddresRefType() {
		return addresRefType;
	}
	
	public void setAddresRefType(Integer addresRefType) {
		// The accessor names follow the field spelling addresRefType, which also fixes the
		// JavaBeans property name that reflection-based callers resolve.
		this.addresRefType = addresRefType;
	}
	
	public Integer getAddressRefUsage() {
		return addressRefUsage;
	}
	
	public void setAddressRefUsage(Integer addressRefUsage) {
		this.addressRefUsage = addressRefUsage;
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	/**
	 * this method returns address4 which is retrieved from mns.
	 * 
	 * @return mns den gelen al4 parametresini dondurur.
	 */
	public String getAddress4() {
		return address4;
	}
	
	/**
	 * this method sets address4 which is retrieved from mns.
	 * 
	 * @param address4 address line 4 degerini set eder.
	 */
	public void setAddress4(String address4) {
		// address4 is held apart from address1 to address3; none of the line setters touch each
		// other.
		this.address4 = address4;
	}
	
	/**
	 * Gets decoupled property
	 * 
	 * @return decoupledProperty
	 */
	public Integer getDecoupled() {
		return decoupled;
	}
	
	/**
	 * Sets decoupled property
	 * 
	 * @param decoupledProperty Integer decoupledProperty
	 */
	public void setDecoupled(Integer decoupledProperty) {
		// Any Integer is accepted, including null; the class gives no meaning to particular
		// values.
		decoupled = decoupledProperty;
	}
	
}
