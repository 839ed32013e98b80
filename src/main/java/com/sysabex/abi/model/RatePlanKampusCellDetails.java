/*
 * Groups the personal, identity, university and contact details attached to a RatePlan through its
 * ratePlanKampusCellDetails field. The class only stores values: each setter assigns and each
 * getter returns the field, with no checks or conversion. Because it is Serializable, it travels
 * inside a serialized RatePlan.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class RatePlanKampusCellDetails implements Serializable{

	private static final long serialVersionUID = 2024020015183199249L;

	private String firstName;
	
	private String lastName;
	
	/**
	 * The primitive fields identityType, key, ownerFlag and citizenshipId default to 0. The
	 * Integer fields default to null, so for these four an unset value cannot be told apart from
	 * an explicit 0.
	 */
	private int identityType;
	
	private String identityNo;
	
	/**
	 * Capitalised field name; setUniversityIdentType assigns it without "this." because its
	 * parameter differs only in case.
	 */
	private Integer UniversityIdentType;
	
	private Integer university;
	
	/**
	 * Terms are kept as free strings and never parsed or compared with endTerm here.
	 */
	private String startTerm;
	
	private String endTerm;
	
	private String email;
	
	private Integer interest;
	
	private Integer otherGsm;
	
	private Integer updateFlag;
	
	private String phone;
	
	private Integer gender;
	
	private Integer requestStatus;
	
	/**
	 * The setter stores the Date reference it is given, so a caller that later mutates that Date
	 * changes this object as well.
	 */
	private Date birthDate;
	
	/**
	 * Plain long with no link to RatePlan ids in this class; it starts at 0 until set.
	 */
	private long key;
	
	private int ownerFlag;

	private Integer needUpdateFlag;
	
	private Integer classInfo; 
	
	private Integer universityDuration;
	
	/**
	 * Held as a long, so leading zeros of a printed number are not kept and an unset value reads
	 * as 0.
	 */
	private long citizenshipId;
	
	
	

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public long getCitizenshipId() {
		return citizenshipId;
	}

	public void setCitizenshipId(long citizenshipId) {
		this.citizenshipId = citizenshipId;
	}

	public Integer getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(Integer classInfo) {
		this.classInfo = classInfo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEndTerm() {
		return endTerm;
	}

	public void setEndTerm(String endTerm) {
		this.endTerm = endTerm;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public int getIdentityType() {
		return identityType;
	}

	public void setIdentityType(int identityType) {
		this.identityType = identityType;
	}

	public Integer getInterest() {
		return interest;
	}

	public void setInterest(Integer interest) {
		this.interest = interest;
	}

	public long getKey() {
		return key;
	}

	public void setKey(long key) {
		this.key = key;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Integer getNeedUpdateFlag() {
		return needUpdateFlag;
	}

	public void setNeedUpdateFlag(Integer needUpdateFlag) {
		this.needUpdateFlag = needUpdateFlag;
	}

	public Integer getOtherGsm() {
		return otherGsm;
	}

	public void setOtherGsm(Integer otherGsm) {
		this.otherGsm = otherGsm;
	}

	public int getOwnerFlag() {
		return ownerFlag;
	}

	public void setOwnerFlag(int ownerFlag) {
		this.ownerFlag = ownerFlag;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(Integer requestStatus) {
		this.requestStatus = requestStatus;
	}

	public String getStartTerm() {
		return startTerm;
	}

	public void setStartTerm(String startTerm) {
		this.startTerm = startTerm;
	}

	public Integer getUniversity() {
		return university;
	}

	public void setUniversity(Integer university) {
		this.university = university;
	}

	public Integer getUniversityDuration() {
		return universityDuration;
	}

	public void setUniversityDuration(Integer universityDuration) {
		this.universityDuration = universityDuration;
	}

	public Integer getUniversityIdentType() {
		return UniversityIdentType;
	}

	public void setUniversityIdentType(Integer universityIdentType) {
		UniversityIdentType = universityIdentType;
	}

	public Integer getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(Integer updateFlag) {
		this.updateFlag = updateFlag;
	}
		
}
