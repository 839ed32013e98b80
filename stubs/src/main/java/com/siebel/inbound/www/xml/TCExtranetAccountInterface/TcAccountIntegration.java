/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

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

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getId() {
		return id;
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

	public String getSector() {
		return sector;
	}

	public void setSector(String sector) {
		this.sector = sector;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTaxIDNumber() {
		return taxIDNumber;
	}

	public void setTaxIDNumber(String taxIDNumber) {
		this.taxIDNumber = taxIDNumber;
	}

	public String getTaxOffice() {
		return taxOffice;
	}

	public void setTaxOffice(String taxOffice) {
		this.taxOffice = taxOffice;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public TcAccountAddressIntegration[] getListOfTcAccountAddressIntegration() {
		return listOfTcAccountAddressIntegration;
	}

	public void setListOfTcAccountAddressIntegration(TcAccountAddressIntegration[] listOfTcAccountAddressIntegration) {
		this.listOfTcAccountAddressIntegration = listOfTcAccountAddressIntegration;
	}

	public TcContactIntegration[] getListOfTcContactIntegration() {
		return listOfTcContactIntegration;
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
