/*
 * A customer who is a person: names, identity info, education, title and profession options, and a
 * company name. isTurkish compares the nationality held in idInfo with NATIONALITY_TURKISH.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * Personal Customer Entity Bean 
 */
public class PersonalCustomer extends Customer implements Serializable {

	private static final long serialVersionUID = 7278942157718696885L;

	/**
	 * A string code that isTurkish compares with equals, so a nationality must be exactly "1" to
	 * match.
	 */
	public static final String NATIONALITY_TURKISH = "1";

    private String firstName;
	
	private String secondName;
	
	private String lastName;
	
	private IdInfo idInfo;
	
	private Option education;
	
	private Option title;
	
	private Option profession;
	
	private String companyName;
	

	public Option getEducation() {
		return education;
	}

	public void setEducation(Option education) {
		this.education = education;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public IdInfo getIdInfo() {
		return idInfo;
	}

	public void setIdInfo(IdInfo idInfo) {
		this.idInfo = idInfo;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Option getProfession() {
		return profession;
	}

	public void setProfession(Option profession) {
		this.profession = profession;
	}

	public Option getTitle() {
		return title;
	}

	public void setTitle(Option title) {
		this.title = title;
	}
	
	public String getSecondName() {
		return secondName;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

    /**
     * Needs idInfo to be set. A null idInfo, or a null nationality, throws NullPointerException
     * because equals is called on the nationality value. Any value not equal to the string "1"
     * returns false.
     */
    public boolean isTurkish() {
        return this.idInfo.getNationality().equals(NATIONALITY_TURKISH);
    }

}
