/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

public class TcOpportunityProductIntegration implements java.io.Serializable {

	private String currentProvider;
	private String nrOfLinesTransfer;
	private String product;

	public TcOpportunityProductIntegration() {
	}

	public void setCurrentProvider(String currentProvider) {
		this.currentProvider = currentProvider;
	}

	public void setNrOfLinesTransfer(String nrOfLinesTransfer) {
		this.nrOfLinesTransfer = nrOfLinesTransfer;
	}

	public void setProduct(String product) {
		this.product = product;
	}

}
