/*
 * Stand-in for the Toska CRM client library's model class TransitionServiceRequest (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.ucge;

public class TransitionServiceRequest implements java.io.Serializable {

	private int id;
	private String status;

	public TransitionServiceRequest() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
