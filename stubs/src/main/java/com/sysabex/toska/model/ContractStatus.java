/*
 * Stand-in for the Toska CRM client library's model class ContractStatus (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class ContractStatus implements java.io.Serializable {

	private String contractStatus;

	public ContractStatus() {
	}

	public String getContractStatus() {
		return contractStatus;
	}

	public void setContractStatus(String contractStatus) {
		this.contractStatus = contractStatus;
	}
}
