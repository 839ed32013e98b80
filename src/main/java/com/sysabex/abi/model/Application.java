/*
 * A serializable holder of an application's id, description and module id, read and set through
 * plain accessors; each field is a reference type, so each starts null.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Application implements Serializable {

	private static final long serialVersionUID = 1L;

	private String description;

	private Integer id;

	private Integer moduleId;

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

	public Integer getModuleId() {
		return moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}
}
