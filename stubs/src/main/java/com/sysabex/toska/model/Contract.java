/*
 * Stand-in for the Toska CRM client library's model class Contract (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Contract implements java.io.Serializable {

	private long id;
	private Long bscsCustomerID;
	private ContractStatus contractStatus;

	public Contract() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getBscsCustomerID() {
		return bscsCustomerID;
	}

	public ContractStatus getContractStatus() {
		return contractStatus;
	}

	public void setBscsCustomerID(Long bscsCustomerID) {
		this.bscsCustomerID = bscsCustomerID;
	}

	public void setContractStatus(ContractStatus contractStatus) {
		this.contractStatus = contractStatus;
	}
}
