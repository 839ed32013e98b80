/*
 * Stand-in for the Toska CRM client library's model class ContractHistory (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class ContractHistory implements java.io.Serializable {

	private String contractStatus;
	private Reason reason;

	public String getContractStatus() {
		return contractStatus;
	}

	public Reason getReason() {
		return reason;
	}

	public void setContractStatus(String contractStatus) {
		this.contractStatus = contractStatus;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}
}
