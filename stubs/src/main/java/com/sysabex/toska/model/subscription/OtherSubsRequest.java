/*
 * Stand-in for the Toska CRM client library's model class OtherSubsRequest (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.subscription;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Reason;
import com.sysabex.toska.model.User;

public class OtherSubsRequest implements java.io.Serializable {

	private Customer customer;
	private String description;
	private User entUser;
	private String gsmNo;
	private Operation operation;
	private Reason reason;

	public OtherSubsRequest() {
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEntUser(User entUser) {
		this.entUser = entUser;
	}

	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}
}
