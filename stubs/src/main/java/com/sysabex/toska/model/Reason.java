/*
 * Stand-in for the Toska CRM client library's model class Reason (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Reason implements java.io.Serializable {

	private Integer id;
	private String description;

	public Reason() {
	}

	public Reason(int arg0, Object arg1) {
		this.id = Integer.valueOf(arg0);
		this.description = (String) arg1;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
