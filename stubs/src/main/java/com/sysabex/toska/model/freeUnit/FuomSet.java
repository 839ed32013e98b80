/*
 * Stand-in for the Toska CRM client library's model class FuomSet (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.freeUnit;

public class FuomSet implements java.io.Serializable {

	private Integer id;

	public FuomSet() {
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
