/*
 * Holds a reason as an Integer id with its description; both stay null until set and are stored
 * without checks.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Reason implements Serializable {

	private static final long serialVersionUID = 1L;

	private String description;

	private Integer id;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
