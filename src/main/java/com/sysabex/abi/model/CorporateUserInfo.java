/*
 * Holds a corporate user's name, surname, title, department, e-mail, tcKimlikNo and a
 * print-to-invoice flag as a serializable bean, and checks none of these values.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class CorporateUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String department;

	private String email;

	private String name;

	/**
	 * This is a primitive, so a new instance reads false, never null, until setPrintToInvoice is
	 * called.
	 */
	private boolean printToInvoice;

	private String surname;

	private String tcKimlikNo;

	private String title;

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrintToInvoice(boolean printToInvoice) {
		this.printToInvoice = printToInvoice;
	}

	/**
	 * With the is-prefix on a boolean getter, JavaBeans introspection sees this as the
	 * printToInvoice property, paired with the setter above.
	 */
	public boolean isPrintToInvoice() {
		return printToInvoice;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getTcKimlikNo() {
		return tcKimlikNo;
	}

	public void setTcKimlikNo(String tcKimlikNo) {
		this.tcKimlikNo = tcKimlikNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
