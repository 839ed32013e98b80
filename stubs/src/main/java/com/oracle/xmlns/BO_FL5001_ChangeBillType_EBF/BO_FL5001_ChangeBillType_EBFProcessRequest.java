/*
 * Stand-in for the back office's change-bill-type flow (outside code): a plain data bean of its SOAP messages.
 */
package com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF;

public class BO_FL5001_ChangeBillType_EBFProcessRequest implements java.io.Serializable {

	private BO_FL5001_ChangeBillType_EBFProcessRequestHeader header;
	private String flowType;
	private String msisdn;
	private String options;
	private int billType;
	private String email;
	private String customerId;
	private int processId;
	private String dealerId;
	private String subDealerId;

	public BO_FL5001_ChangeBillType_EBFProcessRequest(BO_FL5001_ChangeBillType_EBFProcessRequestHeader header, String flowType, String msisdn, String options, int billType, String email, String customerId, int processId, String dealerId, String subDealerId) {
		this.header = header;
		this.flowType = flowType;
		this.msisdn = msisdn;
		this.options = options;
		this.billType = billType;
		this.email = email;
		this.customerId = customerId;
		this.processId = processId;
		this.dealerId = dealerId;
		this.subDealerId = subDealerId;
	}

	public BO_FL5001_ChangeBillType_EBFProcessRequestHeader getHeader() {
		return header;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public int getBillType() {
		return billType;
	}

	public String getEmail() {
		return email;
	}

}
