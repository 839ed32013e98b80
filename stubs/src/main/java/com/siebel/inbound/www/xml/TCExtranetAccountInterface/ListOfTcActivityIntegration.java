/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

public class ListOfTcActivityIntegration implements java.io.Serializable {

	private TcActivityIntegration tcActivityIntegration;

	public ListOfTcActivityIntegration() {
	}

	public TcActivityIntegration getTcActivityIntegration() {
		return tcActivityIntegration;
	}

	public void setTcActivityIntegration(TcActivityIntegration tcActivityIntegration) {
		this.tcActivityIntegration = tcActivityIntegration;
	}

}
