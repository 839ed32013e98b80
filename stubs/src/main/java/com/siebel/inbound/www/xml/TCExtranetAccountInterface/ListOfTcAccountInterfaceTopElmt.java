/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

public class ListOfTcAccountInterfaceTopElmt implements java.io.Serializable {

	private TcAccountIntegration[] listOfTcAccountInterface;

	public ListOfTcAccountInterfaceTopElmt() {
	}

	public TcAccountIntegration[] getListOfTcAccountInterface() {
		return listOfTcAccountInterface;
	}

	public void setListOfTcAccountInterface(TcAccountIntegration[] listOfTcAccountInterface) {
		this.listOfTcAccountInterface = listOfTcAccountInterface;
	}

}
