/*
 * Describes one reference entry by an Integer id, a desc text and an Integer status; this class
 * defines no status values and checks none.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Reference implements Serializable {

	private static final long serialVersionUID = 1L;

	private String desc;

	private Integer id;

	private Integer status;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
