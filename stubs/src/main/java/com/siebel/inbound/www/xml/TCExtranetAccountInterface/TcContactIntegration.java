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

	public void setBusinessCard(String businessCard) {
		this.businessCard = businessCard;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitialContext(String initialContext) {
		this.initialContext = initialContext;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setListOfTcContactAddressIntegration(TcContactAddressIntegration[] listOfTcContactAddressIntegration) {
		this.listOfTcContactAddressIntegration = listOfTcContactAddressIntegration;
	}

}
