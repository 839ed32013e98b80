/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

public class PrePortInRequest implements java.io.Serializable {

	private String referenceId;

	public PrePortInRequest() {
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

}
