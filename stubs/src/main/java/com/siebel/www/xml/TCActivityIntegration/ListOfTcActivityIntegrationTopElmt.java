/*
 * Stand-in for the sales CRM's activity integration object (outside code): a plain data bean of
 * the MNP status updates sent to its MNP process web service.
 */
package com.siebel.www.xml.TCActivityIntegration;

public class ListOfTcActivityIntegrationTopElmt implements java.io.Serializable {

	private TcActivityIntegration[] listOfTcActivityIntegration;

	public ListOfTcActivityIntegrationTopElmt() {
	}

	public TcActivityIntegration[] getListOfTcActivityIntegration() {
		return listOfTcActivityIntegration;
	}

	public void setListOfTcActivityIntegration(TcActivityIntegration[] listOfTcActivityIntegration) {
		this.listOfTcActivityIntegration = listOfTcActivityIntegration;
	}

}
