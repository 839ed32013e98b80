/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

public class TcContactIntegration implements java.io.Serializable {

	private String businessCard;
	private String dataSource;
	private String firstName;
	private String id;
	private String initialContext;
	private String lastName;
	private TcContactAddressIntegration[] listOfTcContactAddressIntegration;

	public TcContactIntegration() {
	}

	public String getBusinessCard() {
		return businessCard;
	}

	public void setBusinessCard(String businessCard) {
		this.businessCard = businessCard;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInitialContext() {
		return initialContext;
	}

	public void setInitialContext(String initialContext) {
		this.initialContext = initialContext;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public TcContactAddressIntegration[] getListOfTcContactAddressIntegration() {
		return listOfTcContactAddressIntegration;
	}

	public void setListOfTcContactAddressIntegration(TcContactAddressIntegration[] listOfTcContactAddressIntegration) {
		this.listOfTcContactAddressIntegration = listOfTcContactAddressIntegration;
	}

}
