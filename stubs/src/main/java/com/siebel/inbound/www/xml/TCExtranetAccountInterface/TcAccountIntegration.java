/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

/**
 * Only the name and the opportunities have getters here, so the other properties can't be read
 * back, unlike a generated Axis bean, which has a getter for each property.
 */
public class TcAccountIntegration implements java.io.Serializable {

	private String accountStatus;
	private String dataSource;
	private String id;
	private String name;
	private String sector;
	private String segment;
	private String status;
	private String taxIDNumber;
	private String taxOffice;
	private String type;
	private TcAccountAddressIntegration[] listOfTcAccountAddressIntegration;
	private TcContactIntegration[] listOfTcContactIntegration;
	private TcOpportunityIntegration[] listOfTcOpportunityIntegration;

	public TcAccountIntegration() {
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSector(String sector) {
		this.sector = sector;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaxIDNumber(String taxIDNumber) {
		this.taxIDNumber = taxIDNumber;
	}

	public void setTaxOffice(String taxOffice) {
		this.taxOffice = taxOffice;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setListOfTcAccountAddressIntegration(TcAccountAddressIntegration[] listOfTcAccountAddressIntegration) {
		this.listOfTcAccountAddressIntegration = listOfTcAccountAddressIntegration;
	}

	public void setListOfTcContactIntegration(TcContactIntegration[] listOfTcContactIntegration) {
		this.listOfTcContactIntegration = listOfTcContactIntegration;
	}

	public TcOpportunityIntegration[] getListOfTcOpportunityIntegration() {
		return listOfTcOpportunityIntegration;
	}

	public void setListOfTcOpportunityIntegration(TcOpportunityIntegration[] listOfTcOpportunityIntegration) {
		this.listOfTcOpportunityIntegration = listOfTcOpportunityIntegration;
	}

}
