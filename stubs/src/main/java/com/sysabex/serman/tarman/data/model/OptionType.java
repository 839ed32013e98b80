/*
 * Stand-in for the TARMAN tariff manager's option type (outside code, served on the ATOM server):
 * the kind of option a bound service is.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class OptionType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
