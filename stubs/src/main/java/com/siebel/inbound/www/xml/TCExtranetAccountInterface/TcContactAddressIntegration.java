/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

public class TcContactAddressIntegration implements java.io.Serializable {

	private String addressType;
	private String dataSource;
	private String emailAddress;
	private String id;
	private String phoneNumber;
	private String usageType;

	public TcContactAddressIntegration() {
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUsageType(String usageType) {
		this.usageType = usageType;
	}

}
