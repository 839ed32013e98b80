/*
 * Stand-in for the Toska CRM client library's model class KampusCellCustomer (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

import java.util.Date;

public class KampusCellCustomer implements java.io.Serializable {

	private Integer classInfo;
	private String endTerm;
	private Integer interest;
	private Integer otherGsm;
	private String startTerm;
	private Integer university;
	private Integer universityDuration;
	private Integer universityIdentType;
	private Date birthDate;
	private Long citizenshipId;
	private int city;
	private String email;
	private Integer gender;
	private String gsmNo;
	private int nationality;
	private int ownerFlag;
	private String phone;
	private Integer updateFlag;

	public KampusCellCustomer() {
	}

	public Integer getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(Integer classInfo) {
		this.classInfo = classInfo;
	}

	public String getEndTerm() {
		return endTerm;
	}

	public void setEndTerm(String endTerm) {
		this.endTerm = endTerm;
	}

	public Integer getInterest() {
		return interest;
	}

	public void setInterest(Integer interest) {
		this.interest = interest;
	}

	public Integer getOtherGsm() {
		return otherGsm;
	}

	public void setOtherGsm(Integer otherGsm) {
		this.otherGsm = otherGsm;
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
		return universityIdentType;
	}

	public void setUniversityIdentType(Integer universityIdentType) {
		this.universityIdentType = universityIdentType;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public void setCitizenshipId(Long citizenshipId) {
		this.citizenshipId = citizenshipId;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}

	public void setNationality(int nationality) {
		this.nationality = nationality;
	}

	public void setOwnerFlag(int ownerFlag) {
		this.ownerFlag = ownerFlag;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUpdateFlag(Integer updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getGsmNo() {
		return gsmNo;
	}
}
