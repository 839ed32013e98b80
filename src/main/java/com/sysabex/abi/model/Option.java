/*
 * Pairs an Integer id with a description. The two-argument constructor sets both at once; the
 * no-argument constructor leaves both null for filling through the setters.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Option implements Serializable {

	private static final long serialVersionUID = 1L;

	private String description;

	private Integer id;

	public Option() {
	}

	public Option(Integer id, String description) {
		this.id = id;
		this.description = description;
	}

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
