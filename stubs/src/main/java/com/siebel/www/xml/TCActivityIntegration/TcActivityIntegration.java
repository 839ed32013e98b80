/*
 * Stand-in for the sales CRM's activity integration object (outside code): a plain data bean of
 * the MNP status updates sent to its MNP process web service.
 */
package com.siebel.www.xml.TCActivityIntegration;

public class TcActivityIntegration implements java.io.Serializable {

	private String initialContext;
	private String MNPStatus;
	private String referenceId;
	private String transactionId;

	public TcActivityIntegration() {
	}

	public void setInitialContext(String initialContext) {
		this.initialContext = initialContext;
	}

	public String getMNPStatus() {
		return MNPStatus;
	}

	public void setMNPStatus(String MNPStatus) {
		this.MNPStatus = MNPStatus;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
