/*
 * Holds only a description string, which stays null until setDescription is called and is stored
 * as given.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class VasService implements Serializable {

	private static final long serialVersionUID = 1L;

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
