/*
 * Stand-in for the Toska CRM client library's model class GSM (outside code, not served anywhere): a GSM line product,
 * with its number and billing contract.
 */
package com.sysabex.toska.model;

public class GSM extends Product implements Contractable {

	private String gsmNumber;
	private Contract contract;
	private Contract baseContract;
	private DirectoryNumber directoryNumber;
	private int paymentType;
	private String campaign;

	public String getGsmNumber() {
		return gsmNumber;
	}

	public void setGsmNumber(String gsmNumber) {
		this.gsmNumber = gsmNumber;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public Contract getBaseContract() {
		return baseContract;
	}

	public void setBaseContract(Contract baseContract) {
		this.baseContract = baseContract;
	}

	public DirectoryNumber getDirectoryNumber() {
		return directoryNumber;
	}

	public void setDirectoryNumber(DirectoryNumber directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	/** The billing system's product: the contract. */
	public Contract getProduct() {
		return contract;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	/** The campaign the line's number was sold with. */
	public String getCampaign() {
		return campaign;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}
}
