/*
 * Adds a personal customer's details to what Customer holds: first, second and last name, former
 * names, a company name, identity information and three Option-typed attributes for education,
 * title and profession. Each field has a plain getter and setter. The setters store the given
 * reference as it is, including null, and the getters return it unchanged, so callers share the
 * same IdInfo and Option objects. Because the class is Serializable, serialVersionUID must stay
 * fixed for stored or sent instances to deserialize.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Option;

public class PersonalCustomer extends Customer implements Serializable {

	private static final long	serialVersionUID	= 7278942157718696885L;
	private String				firstName;
	private String				secondName;
	private String				lastName;
	private IdInfo				idInfo;
	private Option				education;
	private Option				title;
	private Option				profession;
	private String				companyName;
	/**
	 * previousName and previousLastName are kept apart from firstName and lastName, so setting one
	 * pair never updates the other.
	 */
	private String				previousName;
	private String				previousLastName;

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

	public String getPreviousLastName() {
		return previousLastName;
	}

	public void setPreviousLastName(String previousLastName) {
		this.previousLastName = previousLastName;
	}

	public String getPreviousName() {
		return previousName;
	}

	public void setPreviousName(String previousName) {
		this.previousName = previousName;
	}

}
