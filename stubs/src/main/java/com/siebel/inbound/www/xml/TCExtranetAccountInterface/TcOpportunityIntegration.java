/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

/**
 * Only the reference id and the activity list can be read back here; a generated Axis bean has a
 * getter for each property.
 */
public class TcOpportunityIntegration implements java.io.Serializable {

	private String description;
	private String initialContext;
	private String opportunityType;
	private String referenceId;
	private ListOfTcActivityIntegration listOfTcActivityIntegration;
	private TcOpportunityProductIntegration[] listOfTcOpportunityProductIntegration;

	public TcOpportunityIntegration() {
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setInitialContext(String initialContext) {
		this.initialContext = initialContext;
	}

	public void setOpportunityType(String opportunityType) {
		this.opportunityType = opportunityType;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public ListOfTcActivityIntegration getListOfTcActivityIntegration() {
		return listOfTcActivityIntegration;
	}

	public void setListOfTcActivityIntegration(ListOfTcActivityIntegration listOfTcActivityIntegration) {
		this.listOfTcActivityIntegration = listOfTcActivityIntegration;
	}

	public void setListOfTcOpportunityProductIntegration(TcOpportunityProductIntegration[] listOfTcOpportunityProductIntegration) {
		this.listOfTcOpportunityProductIntegration = listOfTcOpportunityProductIntegration;
	}

}
