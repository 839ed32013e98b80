/*
 * Stores the three service fields as given: the id as an Integer, and the description and code as
 * Strings, all null until set.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * A billing service (SN code) with its description and code.
 */
public class Service implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String description;
	/**
	 * The code is a String, so no numeric parsing or range check applies to it here.
	 */
	private String code;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
