/*
 * Gathers one person's identity data: ID type and numbers, birth date and place, parents' names,
 * gender, marital status, nationality, and the aileSiraNo, ciltNo, siraNo, kayitliOlduguIl and
 * kayitliOlduguIlce fields. It is a plain serializable bean; the setters store values as given,
 * with no format checks and no consistency checks between fields such as idType and idNo.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class IdInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String aileSiraNo;

	/**
	 * java.util.Date is mutable, and getBirthDate returns this same object, so a caller that
	 * changes the returned Date changes the value held here.
	 */
	private Date birthDate;

	private String birthPlace;

	private String ciltNo;

	private String fatherName;

	private String gender;

	private String idNo;

	/**
	 * idType and maritalStatus are Integer codes with no meaning defined in this class. Both are
	 * null until set, so unboxing either to int beforehand throws NullPointerException.
	 */
	private Integer idType;

	private String kayitliOlduguIl;

	private String kayitliOlduguIlce;

	private Integer maritalStatus;

	private String motherLName;

	private String motherName;

	private String nationality;

	private String siraNo;

	/**
	 * Held as a Long, so leading zeros are lost: "01234" parsed into it becomes 1234. idNo and
	 * uniqueIdentityNo, as Strings, keep every character.
	 */
	private Long tcCitizenNo;

	private String uniqueIdentityNo;

	public String getAileSiraNo() {
		return aileSiraNo;
	}

	public void setAileSiraNo(String aileSiraNo) {
		this.aileSiraNo = aileSiraNo;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public String getCiltNo() {
		return ciltNo;
	}

	public void setCiltNo(String ciltNo) {
		this.ciltNo = ciltNo;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public Integer getIdType() {
		return idType;
	}

	public void setIdType(Integer idType) {
		this.idType = idType;
	}

	public String getKayitliOlduguIl() {
		return kayitliOlduguIl;
	}

	public void setKayitliOlduguIl(String kayitliOlduguIl) {
		this.kayitliOlduguIl = kayitliOlduguIl;
	}

	public String getKayitliOlduguIlce() {
		return kayitliOlduguIlce;
	}

	public void setKayitliOlduguIlce(String kayitliOlduguIlce) {
		this.kayitliOlduguIlce = kayitliOlduguIlce;
	}

	public Integer getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(Integer maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMotherLName() {
		return motherLName;
	}

	public void setMotherLName(String motherLName) {
		this.motherLName = motherLName;
	}

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getSiraNo() {
		return siraNo;
	}

	public void setSiraNo(String siraNo) {
		this.siraNo = siraNo;
	}

	public Long getTcCitizenNo() {
		return tcCitizenNo;
	}

	public void setTcCitizenNo(Long tcCitizenNo) {
		this.tcCitizenNo = tcCitizenNo;
	}

	public String getUniqueIdentityNo() {
		return uniqueIdentityNo;
	}

	public void setUniqueIdentityNo(String uniqueIdentityNo) {
		this.uniqueIdentityNo = uniqueIdentityNo;
	}
}
